/*
 * Contract for adding, updating and fetching domain entities by id or by criteria. The plain,
 * OrWarn and OrException lookups differ in how an empty result is reported: the test expects null
 * from getByCriteriaOrWarn and AbsentException from the OrException forms.
 */
package vip.isass.core.repository;

import java.io.Serializable;

import vip.isass.core.criteria.ICriteria;
import vip.isass.core.entity.IEntity;

public interface IRepository<E extends IEntity<E>, C extends ICriteria<E, C>> {

	boolean add(E e);

	boolean updateEntityById(E e);

	boolean updateByCriteria(E e, ICriteria<E, C> criteria);

	E getEntityById(Serializable id);

	E getByIdOrException(Serializable id);

	E getByCriteria(ICriteria<E, C> criteria);

	E getByCriteriaOrWarn(ICriteria<E, C> criteria);

	E getByCriteriaOrException(ICriteria<E, C> criteria);
}
