package com.melmelia.framework.common.business;

import com.melmelia.framework.common.context.CurrentContext;
import com.melmelia.framework.common.utils.OperateFillUtils;
import com.melmelia.framework.dataaccess.PageResult;
import com.melmelia.framework.dataaccess.mybatis.IMyBatisBaseDao;
import com.melmelia.framework.entity.BaseEntity;
import com.melmelia.framework.exception.RestBusinessException;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * 管理基础类
 * 
 *
 */
public abstract class AbstractManager<T extends BaseEntity> implements IManager<T> {

	/**
	 * 需要子类提供dao
	 * @return
	 */
	protected abstract IMyBatisBaseDao<T, Long> getMyBatisDao();

	@Override
	public T findOne(String prop, Object value) {
		return getMyBatisDao().selectUniqueByProp(prop, value);
	}

	/**
	 * 根据条件查询，并返回唯一结果
	 * 
	 * @param param
	 * @return
	 */
	@Override
	public T findOne(Map<String, Object> param) {
		return getMyBatisDao().selectUniqueByMap(param);
	}

	/**
	 * 根据条件查询
	 * 
	 * @param param
	 *            检索条件
	 * @return
	 */
	@Override
	public List<T> findByMap(Map<String, Object> param) {
		return getMyBatisDao().selectByMap(param);
	}

	/**
	 * 根据条件查询
	 * 
	 * @param param
	 *            检索条件
	 * @param orderBy
	 *            排序字段
	 * @param isAsc
	 *            升序或者降序
	 * @return
	 */
	@Override
	public List<T> findByMap(Map<String, Object> param, String orderBy, boolean isAsc) {
		return getMyBatisDao().selectByMap(param, orderBy, isAsc);
	}

	/**
	 * 根据检索条件，分页
	 * 
	 * @param param
	 *            检索条件
	 * @param start
	 *            检索开始位置
	 * @param pageSize
	 *            每页查询数
	 * @return
	 */
	@Override
	public PageResult<T> findByMap(Map<String, Object> param, int start, int pageSize) {
		return getMyBatisDao().selectByMap(param, start, pageSize);
	}

	/**
	 * 根据检索条件，分页
	 * 
	 * @param param
	 *            检索条件
	 * @param orderBy
	 *            排序字段
	 * @param isAsc
	 *            升序or 降序
	 * @param start
	 *            检索开始位置
	 * @param pageSize
	 *            每页查询数
	 * @return
	 */
	@Override
	public PageResult<T> findByMap(Map<String, Object> param, int start, int pageSize, String orderBy, boolean isAsc) {
		return getMyBatisDao().selectByMap(param, start, pageSize, orderBy, isAsc);
	}

	/**
	 * 创建
	 * 
	 * @param t
	 * @return
	 */
	@Override
	@Transactional
	public int create(T t) {
		OperateFillUtils.fill(t);
		beforeCreate(t);
		int rs = getMyBatisDao().insert(t);
		afterCreate(t);
		return rs;
	}

	/**
	 * 创建前操作，子类可重写
	 * 
	 * @param t
	 */
	protected void beforeCreate(T t) {
	}

	/**
	 * 创建后操作，子类可重写
	 * 
	 * @param t
	 */
	protected void afterCreate(T t) {
	}

	/**
	 * 更新，填充更新人及更新时间
	 * 
	 * @param t
	 */
	@Override
	@Transactional
	public int update(T t) {
		if (StringUtils.isNotEmpty(CurrentContext.getUserCode())) {
			t.setLastUpdateCode(CurrentContext.getUserCode());
			if (null != CurrentContext.getUserInfo()) {
				t.setLastUpdateName(CurrentContext.getUserInfo().getUserName());
			}
		}
		t.setLastUpdateTime(new Date());
		beforeUpdate(t);
		int rs = getMyBatisDao().update(t);
		afterUpdate(t);
		return rs;
	}

	/**
	 * 更新前操作，子类可重写
	 * 
	 * @param t
	 */
	protected void beforeUpdate(T t) {
		if (t.getId() == null) {
			throw new RestBusinessException("更新数据，ID不能为空");
		}
	}

	/**
	 * 更新后操作，子类可重写
	 * 
	 * @param t
	 */
	protected void afterUpdate(T t) {
	}
}
