/*
 * Query contract added on top of IBaseDao for entities extending BaseEntity. It offers single-row
 * lookups by one property or by a map of conditions, and list queries by a condition map with
 * optional ordering. The paged overloads return rows wrapped in PageResult.
 */
package com.melmelia.framework.dataaccess.mybatis;

import com.melmelia.framework.dataaccess.IBaseDao;
import com.melmelia.framework.dataaccess.PageResult;
import com.melmelia.framework.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * MyBatis DAO 接口
 */
public interface IMyBatisBaseDao<T extends BaseEntity, PK extends Serializable> extends IBaseDao<T, PK> {

	public T selectUniqueByProp(String propertyName, Object value);

	public T selectUniqueByMap(Map<String, Object> param);

	public List<T> selectByMap(Map<String, Object> queryParam);

	public List<T> selectByMap(Map<String, Object> queryParam, String orderBy, boolean isAsc);

	public PageResult<T> selectByMap(Map<String, Object> queryParam, int start, int pageSize);

	public PageResult<T> selectByMap(Map<String, Object> queryParam, int start, int pageSize, String orderBy,
			boolean isAsc);
}
