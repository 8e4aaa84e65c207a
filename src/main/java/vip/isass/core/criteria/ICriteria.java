package vip.isass.core.criteria;

import java.util.Map;

import vip.isass.core.entity.IEntity;

/**
 * Conditions on E: column name to value, each matched for equality.
 */
public interface ICriteria<E extends IEntity<E>, C extends ICriteria<E, C>> {

	Map<String, Object> getConditions();
}
