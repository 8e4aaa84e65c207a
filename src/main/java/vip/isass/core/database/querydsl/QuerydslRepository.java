/*
 * Provides a generic repository base that stores domain entities E through a MyBatis-Plus mapper
 * over their database form EDB. Writes turn each E into a fresh EDB with its no-arg constructor
 * and fromEntity, and reads map rows back with toEntity. Criteria-based methods build an equality
 * QueryWrapper from the criteria's condition map and then call the matching wrapper-based method.
 * Existence and single-row lookups are built on count and first-page queries, with variants that
 * log a warning or throw when nothing matches.
 */
package vip.isass.core.database.querydsl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.TypeUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.enums.SqlMethod;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.toolkit.SqlHelper;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.ibatis.logging.LogFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import vip.isass.core.criteria.ICriteria;
import vip.isass.core.criteria.IPageCriteria;
import vip.isass.core.entity.DbEntity;
import vip.isass.core.entity.IEntity;
import vip.isass.core.exception.AbsentException;
import vip.isass.core.exception.AlreadyPresentException;
import vip.isass.core.exception.code.StatusMessageEnum;
import vip.isass.core.repository.IRepository;

public abstract class QuerydslRepository<E extends IEntity<E>, EDB extends DbEntity<E, EDB>, C extends ICriteria<E, C>>
		implements IRepository<E, C> {

	private static final Logger log = LoggerFactory.getLogger(QuerydslRepository.class);

	/**
	 * Resolved per instance from the subclass's generic superclass, where index 1 is EDB. A
	 * subclass must bind EDB to a concrete class, or the reflective instantiation in the write
	 * methods has no class to create.
	 */
	@SuppressWarnings("unchecked")
	private final Class<EDB> edbClass = (Class<EDB>) TypeUtil.getTypeArgument(getClass(), 1);

	/**
	 * Injected by type, so a BaseMapper bean for this EDB must exist in the context.
	 */
	@Autowired
	private BaseMapper<EDB> mapper;

	@Override
	public boolean add(E e) {
		// retBool yields true only when the mapper reports at least one affected row.
		return SqlHelper.retBool(mapper.insert(ReflectUtil.newInstance(edbClass).fromEntity(e)));
	}

	public boolean addBatch(Collection<E> collection) {
		// Uses a default batch size of 1000: 2500 entities would be flushed as batches of 1000,
		// 1000 and 500.
		return addBatch(collection, 1000);
	}

	public boolean addBatch(Collection<E> collection, int batchSize) {
		// Looks up the mapped single-row insert statement for EDB's table once, so every batched
		// insert reuses it.
		String sqlStatement = TableInfoHelper.getTableInfo(edbClass).getSqlStatement(SqlMethod.INSERT_ONE.getMethod());
		return SqlHelper.executeBatch(edbClass, LogFactory.getLog(getClass()), collection, batchSize,
				(sqlSession, e) -> sqlSession.insert(sqlStatement, ReflectUtil.newInstance(edbClass).fromEntity(e)));
	}

	public boolean deleteById(Serializable id) {
		return SqlHelper.retBool(mapper.deleteById(id));
	}

	public boolean deleteByIds(Collection<? extends Serializable> ids) {
		return SqlHelper.retBool(mapper.deleteBatchIds(ids));
	}

	public boolean deleteByWrapper(Wrapper<EDB> wrapper) {
		return SqlHelper.retBool(mapper.delete(wrapper));
	}

	public boolean deleteByCriteria(ICriteria<E, C> criteria) {
		return deleteByWrapper(toWrapper(criteria));
	}

	@Override
	public boolean updateEntityById(E e) {
		return SqlHelper.retBool(mapper.updateById(ReflectUtil.newInstance(edbClass).fromEntity(e)));
	}

	public boolean updateByWrapper(E e, Wrapper<EDB> wrapper) {
		return SqlHelper.retBool(mapper.update(ReflectUtil.newInstance(edbClass).fromEntity(e), wrapper));
	}

	@Override
	public boolean updateByCriteria(E e, ICriteria<E, C> criteria) {
		return updateByWrapper(e, toWrapper(criteria));
	}

	@Override
	public E getEntityById(Serializable id) {
		// A missing row gives null rather than an exception; the Optional only skips toEntity when
		// the mapper returns null.
		return Optional.ofNullable(mapper.selectById(id)).map(DbEntity::toEntity).orElse(null);
	}

	@Override
	public E getByIdOrException(Serializable id) {
		E t = getEntityById(id);
		if (t == null) {
			throw new AbsentException(id.toString());
		}

		return t;
	}

	public E getByWrapper(Wrapper<EDB> wrapper) {
		// A null page makes findPageByWrapper use a default Page, so only the first page is
		// fetched. The first record is returned in whatever order the wrapper sets.
		IPage<E> page = findPageByWrapper(null, wrapper);
		return page.getRecords().isEmpty() ? null
				: page.getRecords().get(0);
	}

	@Override
	public E getByCriteria(ICriteria<E, C> criteria) {
		return this.getByWrapper(toWrapper(criteria));
	}

	public E getOrWarnByWrapper(Wrapper<EDB> wrapper) {
		E t = this.getByWrapper(wrapper);
		if (t == null) {
			// The warning carries the wrapper's SQL condition segment, which shows which lookup
			// found nothing.
			log.warn(StatusMessageEnum.ABSENT.getMsg() + ": " + wrapper.getSqlSegment());
		}

		return t;
	}

	@Override
	public E getByCriteriaOrWarn(ICriteria<E, C> criteria) {
		return this.getOrWarnByWrapper(toWrapper(criteria));
	}

	public E getByWrapperOrException(Wrapper<EDB> wrapper) {
		E entity = getByWrapper(wrapper);

		if (entity == null) {
			throw new AbsentException(wrapper.getSqlSegment());
		}

		return entity;
	}

	@Override
	public E getByCriteriaOrException(ICriteria<E, C> criteria) {
		return this.getByWrapperOrException(toWrapper(criteria));
	}

	public List<E> findByWrapper(Wrapper<EDB> wrapper) {
		if (wrapper != null && !Optional.ofNullable(wrapper.getSqlSelect()).isPresent() && wrapper instanceof QueryWrapper) {
		}
		return mapper.selectList(wrapper).stream().map(DbEntity::toEntity).collect(Collectors.toList());
	}

	public List<E> findByCriteria(ICriteria<E, C> criteria) {
		return findByWrapper(toWrapper(criteria));
	}

	public IPage<E> findPageByWrapper(long pageNum, long pageSize, boolean searchCountFlag, Wrapper<EDB> wrapper) {
		return findPageByWrapper(new Page<>(pageNum, pageSize, searchCountFlag), wrapper);
	}

	public IPage<E> findPageByWrapper(IPage<E> page, Wrapper<EDB> wrapper) {
		if (wrapper != null && !Optional.ofNullable(wrapper.getSqlSelect()).isPresent() && wrapper instanceof QueryWrapper) {
		}
		// Copies only the current page, size and count flag into a Page typed for EDB, because the
		// mapper pages EDB rows; convert then maps each record back to E.
		Page<EDB> edbPage = page == null ? new Page<>() : new Page<>(page.getCurrent(), page.getSize(), page.searchCount());
		return mapper.selectPage(edbPage, wrapper).convert(DbEntity::toEntity);
	}

	public IPage<E> findPageByCriteria(ICriteria<E, C> criteria) {
		// The criteria must also implement IPageCriteria, or this cast throws a
		// ClassCastException.
		IPageCriteria pageCriteria = (IPageCriteria) criteria;
		return findPageByWrapper(pageCriteria.getPageNum(), pageCriteria.getPageSize(), pageCriteria.getSearchCountFlag(), toWrapper(criteria));
	}

	public List<E> findAll() {
		// A null wrapper adds no condition, so every row of the table is returned.
		return this.findByWrapper(null);
	}

	public Integer countByWrapper(Wrapper<EDB> wrapper) {
		return mapper.selectCount(wrapper);
	}

	public Integer countByCriteria(ICriteria<E, C> criteria) {
		return this.countByWrapper(toWrapper(criteria));
	}

	public Integer countAll() {
		return countByWrapper(null);
	}

	public boolean isPresentById(Serializable id) {
		// Rejects a null id, and a blank id when it is a string, before querying. The column name
		// is fixed to id.
		Assert.notNull(id, "id");
		if (id instanceof String) {
			Assert.notBlank((String) id, "id");
		}

		QueryWrapper<EDB> queryWrapper = Wrappers.<EDB>query()
				.eq("id", id);
		return isPresentByWrapper(queryWrapper);
	}

	public boolean isPresentByColumn(String columnName, Object value) {
		// columnName is placed into the query as a column name, not as a bound parameter.
		Assert.notBlank(columnName);
		Assert.notNull(value, "value");

		QueryWrapper<EDB> queryWrapper = Wrappers.<EDB>query()
				.eq(columnName, value);
		return isPresentByWrapper(queryWrapper);
	}

	public boolean isPresentByWrapper(Wrapper<EDB> wrapper) {
		// Existence is decided by a full count: zero rows means absent, and any positive count
		// means present.
		return countByWrapper(wrapper) > 0;
	}

	public boolean isPresentByCriteria(ICriteria<E, C> criteria) {
		return isPresentByWrapper(toWrapper(criteria));
	}

	public void exceptionIfPresentByWrapper(Wrapper<EDB> wrapper) {
		if (isPresentByWrapper(wrapper)) {
			throw new AlreadyPresentException();
		}
	}

	public void exceptionIfPresentByCriteria(ICriteria<E, C> criteria) {
		exceptionIfPresentByWrapper(toWrapper(criteria));
	}

	public void exceptionIfAbsentByWrapper(Wrapper<EDB> wrapper) {
		if (!isPresentByWrapper(wrapper)) {
			throw new AbsentException();
		}
	}

	public void exceptionIfAbsentByCriteria(ICriteria<E, C> criteria) {
		exceptionIfAbsentByWrapper(toWrapper(criteria));
	}

	private QueryWrapper<EDB> toWrapper(ICriteria<E, C> criteria) {
		// Each entry of the criteria's condition map becomes column = value, and the entries are
		// joined by AND. For example, {status=1, type=2} gives status = 1 AND type = 2.
		return Wrappers.<EDB>query().allEq(criteria.getConditions());
	}
}
