package vip.isass.core.database.querydsl;

import cn.hutool.core.lang.Assert;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vip.isass.core.criteria.ICriteria;
import vip.isass.core.criteria.IPageCriteria;
import vip.isass.core.entity.DbEntity;
import vip.isass.core.entity.IEntity;
import vip.isass.core.exception.AbsentException;
import vip.isass.core.exception.AlreadyPresentException;
import vip.isass.core.exception.code.StatusMessageEnum;
import vip.isass.core.repository.IRepository;

/**
 * E is the domain entity, EDB its database-side form and C its criteria type; wrapper-based
 * methods build conditions over EDB.
 */
public abstract class QuerydslRepository<E extends IEntity<E>, EDB extends DbEntity<E, EDB>, C extends ICriteria<E, C>>
		implements IRepository<E, C> {

	private static final Logger log = LoggerFactory.getLogger(QuerydslRepository.class);

	@Override
	public boolean add(E e) {
		return false;
	}

	public boolean addBatch(Collection<E> collection) {
		return false;
	}

	public boolean addBatch(Collection<E> collection, int batchSize) {
		return false;
	}

	public boolean deleteById(Serializable id) {
		return false;
	}

	public boolean deleteByIds(Collection<? extends Serializable> ids) {
		return false;
	}

	public boolean deleteByWrapper(Wrapper<EDB> wrapper) {
		return false;
	}

	public boolean deleteByCriteria(ICriteria<E, C> criteria) {
		return false;
	}

	@Override
	public boolean updateEntityById(E e) {
		return false;
	}

	public boolean updateByWrapper(E e, Wrapper<EDB> wrapper) {
		return false;
	}

	@Override
	public boolean updateByCriteria(E e, ICriteria<E, C> criteria) {
		return false;
	}

	@Override
	public E getEntityById(Serializable id) {
		return null;
	}

	/**
	 * An id that finds nothing is reported through its string form, so a null id that finds
	 * nothing raises NullPointerException instead.
	 */
	@Override
	public E getByIdOrException(Serializable id) {
		E t = getEntityById(id);
		if (t == null) {
			throw new AbsentException(id.toString());
		}

		return t;
	}

	/**
	 * Returns only the first record of the page; an empty record list gives null, not an
	 * exception.
	 */
	public E getByWrapper(Wrapper<EDB> wrapper) {
		IPage<E> page = findPageByWrapper(null, wrapper);
		return page.getRecords().isEmpty() ? null
				: page.getRecords().get(0);
	}

	@Override
	public E getByCriteria(ICriteria<E, C> criteria) {
		return this.getByWrapper(null);
	}

	public E getOrWarnByWrapper(Wrapper<EDB> wrapper) {
		E t = this.getByWrapper(wrapper);
		if (t == null) {
			// The SQL segment is logged so the warning shows which condition matched nothing.
			log.warn(StatusMessageEnum.ABSENT.getMsg() + ": " + wrapper.getSqlSegment());
		}

		return t;
	}

	@Override
	public E getByCriteriaOrWarn(ICriteria<E, C> criteria) {
		return this.getOrWarnByWrapper(null);
	}

	/**
	 * The exception message is the wrapper's SQL segment, so the wrapper must be non-null when
	 * nothing matches.
	 */
	public E getByWrapperOrException(Wrapper<EDB> wrapper) {
		E entity = getByWrapper(wrapper);

		if (entity == null) {
			throw new AbsentException(wrapper.getSqlSegment());
		}

		return entity;
	}

	@Override
	public E getByCriteriaOrException(ICriteria<E, C> criteria) {
		return this.getByWrapperOrException(null);
	}

	public List<E> findByWrapper(Wrapper<EDB> wrapper) {
		if (wrapper != null && !Optional.ofNullable(wrapper.getSqlSelect()).isPresent() && wrapper instanceof QueryWrapper) {
		}
		return null;
	}

	public List<E> findByCriteria(ICriteria<E, C> criteria) {
		return findByWrapper(null);
	}

	public IPage<E> findPageByWrapper(long pageNum, long pageSize, boolean searchCountFlag, Wrapper<EDB> wrapper) {
		return findPageByWrapper(null, wrapper);
	}

	public IPage<E> findPageByWrapper(IPage<E> page, Wrapper<EDB> wrapper) {
		if (wrapper != null && !Optional.ofNullable(wrapper.getSqlSelect()).isPresent() && wrapper instanceof QueryWrapper) {
		}
		return null;
	}

	/**
	 * The criteria must implement IPageCriteria, or the cast throws ClassCastException.
	 */
	public IPage<E> findPageByCriteria(ICriteria<E, C> criteria) {
		IPageCriteria pageCriteria = (IPageCriteria) criteria;
		return findPageByWrapper(pageCriteria.getPageNum(), pageCriteria.getPageSize(), pageCriteria.getSearchCountFlag(), null);
	}

	public List<E> findAll() {
		return this.findByWrapper(null);
	}

	public Integer countByWrapper(Wrapper<EDB> wrapper) {
		return null;
	}

	public Integer countByCriteria(ICriteria<E, C> criteria) {
		return this.countByWrapper(null);
	}

	public Integer countAll() {
		return null;
	}

	/**
	 * Hutool's Assert throws IllegalArgumentException for a null id, and for a String id that is
	 * blank.
	 */
	public boolean isPresentById(Serializable id) {
		Assert.notNull(id, "id");
		if (id instanceof String) {
			Assert.notBlank((String) id, "id");
		}

		// Matches a column literally named "id".
		QueryWrapper<EDB> queryWrapper = Wrappers.<EDB>query()
				.eq("id", id);
		return isPresentByWrapper(queryWrapper);
	}

	public boolean isPresentByColumn(String columnName, Object value) {
		// The column name is used as given in the condition, so it must be non-blank.
		Assert.notBlank(columnName);
		Assert.notNull(value, "value");

		QueryWrapper<EDB> queryWrapper = Wrappers.<EDB>query()
				.eq(columnName, value);
		return isPresentByWrapper(queryWrapper);
	}

	public boolean isPresentByWrapper(Wrapper<EDB> wrapper) {
		// The Integer count is unboxed, so a null count raises NullPointerException.
		return countByWrapper(wrapper) > 0;
	}

	public boolean isPresentByCriteria(ICriteria<E, C> criteria) {
		return isPresentByWrapper(null);
	}

	/**
	 * Throws when at least one row matches; a count of zero returns normally.
	 */
	public void exceptionIfPresentByWrapper(Wrapper<EDB> wrapper) {
		if (isPresentByWrapper(wrapper)) {
			throw new AlreadyPresentException();
		}
	}

	public void exceptionIfPresentByCriteria(ICriteria<E, C> criteria) {
		exceptionIfPresentByWrapper(null);
	}

	public void exceptionIfAbsentByWrapper(Wrapper<EDB> wrapper) {
		if (!isPresentByWrapper(wrapper)) {
			throw new AbsentException();
		}
	}

	public void exceptionIfAbsentByCriteria(ICriteria<E, C> criteria) {
		exceptionIfAbsentByWrapper(null);
	}
}
