/*
 * Provides generic CRUD and paging for MyBatis by turning each call into a mapper statement id:
 * mapperNamespace, the class name of the subclass's generic entity type plus a dot, followed by a
 * constant from StatementIdConstants. Single-item insert, update and delete wrap the item in a
 * one-element list and delegate to the batch methods. The batch methods reject null lists and
 * return 0 for empty ones without touching the database. Paging first runs a count statement, then
 * fetches one page through either mapper-side offset and limit or RowBounds.
 */
package com.melmelia.framework.dataaccess.mybatis;

import com.melmelia.framework.dataaccess.PageResult;
import com.melmelia.framework.dataaccess.enums.DataAccessErrorMsg;
import com.melmelia.framework.entity.BaseEntity;
import com.melmelia.framework.exception.IllegalArgsException;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;
import com.melmelia.framework.utils.GenericsUtils;
import com.melmelia.framework.utils.ValidateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.support.SqlSessionDaoSupport;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @param <T>
 *            实体类
 * @param <PK>
 *            主键类型
 */
public class AbstractMyBatisDao<T extends BaseEntity, PK extends Serializable> extends SqlSessionDaoSupport
		implements IMyBatisBaseDao<T, PK> {

	/**
	 * getClass() gives the runtime subclass, so log output carries the concrete DAO's name.
	 */
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	// 当前泛型真实类型
	protected String mapperNamespace = GenericsUtils.getSuperClassGenricType(getClass()).getName() + ".";

	/**
	 * Optional autowiring lets Spring inject whichever of the factory or the template is
	 * configured; getSqlSession needs one of them before any query runs.
	 */
	@Override
	@Autowired(required = false)
	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		super.setSqlSessionFactory(sqlSessionFactory);
	}

	@Override
	@Autowired(required = false)
	public void setSqlSessionTemplate(SqlSessionTemplate sqlSessionTemplate) {
		super.setSqlSessionTemplate(sqlSessionTemplate);
	}

	// 插入一条数据
	public int insert(T entity) {
		// Rejects null with InsertArgsEmpty, then reuses the batch path, so the mapper only needs
		// a batchInsert statement.
		ValidateUtils.notNull(entity, DataAccessErrorMsg.InsertArgsEmpty);
		List<T> entities = new ArrayList<T>();
		entities.add(entity);
		return batchInsert(entities);
	}

	// 批量一次性插入一批数据
	public int batchInsert(List<T> entities) {
		ValidateUtils.notNull(entities, DataAccessErrorMsg.InsertArgsEmpty);
		// An empty list returns 0 without calling the mapper.
		if(entities.size() < 1) {
			return 0;
		}
		return getSqlSession().insert(this.mapperNamespace + StatementIdConstants.BATCH_INSERT, entities);
	}

	public int update(T entity) {
		ValidateUtils.notNull(entity, DataAccessErrorMsg.UpdateArgsEmpty);
		List<T> entities = new ArrayList<T>();
		entities.add(entity);
		return batchUpdate(entities);
	}

	public int batchUpdate(List<T> entities) {
		ValidateUtils.notNull(entities, DataAccessErrorMsg.UpdateArgsEmpty);
		if(entities.size() < 1) {
			return 0;
		}
		return getSqlSession().update(this.mapperNamespace + StatementIdConstants.BATCH_UPDATE, entities);
	}

	/**
	 * The SQL text is handed over as the whole parameter object; what runs depends on the mapper's
	 * updateByNativeSql statement.
	 */
	public int updateByNativeSql(String sql) {
		return getSqlSession().update(this.mapperNamespace + StatementIdConstants.UPDATE_BY_NATIVE_SQL, sql);
	}

	public List<T> selectByNativeSql(String sql) {

		return getSqlSession().selectList(this.mapperNamespace + StatementIdConstants.SELECT_BY_NATIVE_SQL, sql);
	}

	public T selectOneByNativeSql(String sql) {
		return getSqlSession().selectOne(this.mapperNamespace + StatementIdConstants.SELECT_ONE_BY_NATIVE_SQL, sql);
	}

	public int countByNativeSql(String sql) {
		// The mapper result must be an Integer.
		return getSqlSession().selectOne(this.mapperNamespace + StatementIdConstants.COUNT_BY_NATIVE_SQL, sql);
	}

	// ---------------------------------根据传递参数查询唯一记录----------------------------------------------//

	public T selectUniqueByProp(String propertyName, Object value) {
		// Both the property name and its value must be non-null; they become the single entry of
		// the map used by selectUniqueByProp.
		ValidateUtils.notNull(propertyName, DataAccessErrorMsg.SelectArgsEmpty);
		ValidateUtils.notNull(value, DataAccessErrorMsg.SelectArgsEmpty);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put(propertyName, value);

		return selectUniqueByMap(param);
	}

	/**
	 * selectOne returns null when no row matches and throws when more than one does.
	 */
	public T selectUniqueByMap(Map<String, Object> param) {
		return getSqlSession().selectOne(this.mapperNamespace + StatementIdConstants.SELECT_UNIQUE_BY_PROP, param);
	}

	// ---------------------------------删除数据----------------------------------------------//

	// 删除某一条数据
	public int deleteById(PK id) {
		ValidateUtils.notNull(id, DataAccessErrorMsg.DeleteArgsEmpty);
		List<PK> ids = new ArrayList<PK>();
		ids.add(id);
		return batchDeleteByIds(ids);
	}

	public int batchDeleteByIds(List<PK> ids) {
		ValidateUtils.notNull(ids, DataAccessErrorMsg.DeleteArgsEmpty);
		if(ids.size() < 1) {
			return 0;
		}
		return getSqlSession().delete(this.mapperNamespace + StatementIdConstants.BATCH_DELETE_BY_IDS, ids);
	}

	// ---------------------------------查询数据----------------------------------------------//

	// 根据主键查询唯一记录
	public T selectById(PK id) {
		ValidateUtils.notNull(id, DataAccessErrorMsg.SelectArgsEmpty);

		// The map key is getIdColumnName(), "id" by default, so the selectUniqueByProp mapper must
		// read the value under that name.
		return selectUniqueByProp(this.getIdColumnName(), id);
	}


	public int countByMap(Map<String, Object> param){
		// A null map becomes empty, so the count statement always gets a parameter object.
		if(null == param){
			param = new HashMap<String, Object>();
		}
		return selectCount(StatementIdConstants.COUNT_BY_MAP, param);
	}

	// 根据任意传递的参数Map统计记录数
	public int selectCount(String statement, Map<String, Object> param) {
		if (null == param) {
			param = new HashMap<String, Object>();
		}
		return getSqlSession().selectOne(this.mapperNamespace + statement, param);
	}

	public List<T> selectByMap(Map<String, Object> queryParam) {
		return selectByStatement(StatementIdConstants.SELECT_BY_MAP, queryParam);
	}

	public List<T> selectByMap(Map<String, Object> queryParam, String orderBy, boolean isAsc) {
		return selectByStatement(StatementIdConstants.SELECT_BY_MAP, queryParam, orderBy, isAsc);
	}

	// 分页查询传递参数Map
	public PageResult<T> selectByMap(Map<String, Object> queryParam, int start, int pageSize) {
		// Defaults to ordering by the id column in the direction from getDefaultAsc, which is
		// ascending unless overridden.
		return selectByMap(queryParam, start, pageSize, this.getIdColumnName(), this.getDefaultAsc());
	}

	// 分页查询传递参数Map
	public PageResult<T> selectByMap(Map<String, Object> queryParam, int start, int pageSize, String orderBy,
			boolean isAsc) {
		return selectByStatement(StatementIdConstants.SELECT_BY_MAP, queryParam, start, pageSize, orderBy, isAsc);
	}

	// 根据任意传递的参数Map查询多条记录
	public List<T> selectByStatement(String statement, Map<String, Object> queryParam) {
		return getSqlSession().selectList(this.mapperNamespace + statement, queryParam);
	}

	// 根据任意传递的查询对象查询多条记录(多字段排序用逗号分隔)
	public List<T> selectByStatement(String statement, Map<String, Object> queryParam, String orderBy, boolean isAsc) {
		// getParam writes orderBy and order into queryParam itself when it is non-null, so the
		// caller's map is changed.
		Map<String, Object> param = getParam(queryParam, orderBy, isAsc);
		return getSqlSession().selectList(this.mapperNamespace + statement, param);
	}

	// 分页查询传递参数Map
	public PageResult<T> selectByStatement(String statement, Map<String, Object> queryParam, int start, int pageSize) {
		return selectByStatement(statement, queryParam, start, pageSize, this.getIdColumnName(), this.getDefaultAsc());
	}

	/**
	 * 分页查询传递参数Map 规定参数中有self_page:表示自实现分页
	 */
	public PageResult<T> selectByStatement(String statement, Map<String, Object> queryParam, int start, int pageSize,
			String orderBy, boolean isAsc) {
		// A pageSize below 1 or a negative start throws IllegalArgsException before any query
		// runs.
		if(pageSize < 1){
			throw new IllegalArgsException("分页pageSize参数必须大于等于1");
		}
		if(start < 0){
			throw new IllegalArgsException("分页start参数必须大于等于0");
		}
		// 过滤掉in查询
		queryParam = this.filterMap(queryParam);
		// filterMap just above returned a fresh copy, so the orderBy and order keys added later do
		// not touch the caller's map. The count runs statement + "Count", e.g. selectByMap becomes
		// selectByMapCount, so each paged statement needs a matching count statement.
		int count = selectCount(statement + "Count", queryParam);
		// With no matching rows, the page is returned with null data and the list query is
		// skipped.
		if (count < 1) {
			return new PageResult<T>(start, count, pageSize, null);
		}
		Map<String, Object> param = getParam(queryParam, orderBy, isAsc);
		List<T> data = null;
		// 自实现分页
		if (param.containsKey("self_page")) {
			// A self_page key, whatever its value, makes the mapper statement page by itself using
			// the offset and limit entries.
			param.put("offset", start);
			param.put("limit", pageSize);
			data = getSqlSession().selectList(this.mapperNamespace + statement, param);
		} else {
			// Otherwise MyBatis applies the window through RowBounds, e.g. start 20 and pageSize
			// 10 skip 20 rows and return up to 10.
			data = getSqlSession().selectList(this.mapperNamespace + statement, param, new RowBounds(start, pageSize));
		}

		return new PageResult<T>(start, count, pageSize, data);
	}

	/**
	 * 封装一个param
	 * 
	 * @param queryParam
	 * @param orderBy
	 * @param isAsc
	 * @return
	 */
	protected Map<String, Object> getParam(Map<String, Object> queryParam, String orderBy, boolean isAsc) {
		// Returns the given map itself when it is non-null; orderBy is added only when non-empty,
		// while order is always set to ASC or DESC.
		Map<String, Object> param = queryParam;
		if (null == param) {
			param = new HashMap<String, Object>();
		}
		if (!StringUtils.isEmpty(orderBy)) {
			param.put("orderBy", orderBy);
		}
		if (isAsc) {
			param.put("order", "ASC");
		} else {
			param.put("order", "DESC");
		}
		return param;
	}

	public List<T> selectAll() {

		// Sorts by the id column descending, independent of getDefaultAsc.
		return selectAll(this.getIdColumnName(), false);
	}

	public List<T> selectAll(String orderBy, boolean isAsc) {

		return selectByMap(null, orderBy, isAsc);
	}

	/**
	 * 可以复写这个方法，确定id名称
	 * 
	 * @return
	 */
	protected String getIdColumnName() {
		return "id";
	}
	
	/**
	 * 可以复写这个方法，确定是升序还是降序，默认是true 升序
	 * 
	 * @return
	 */
	protected Boolean getDefaultAsc() {
		return true;
	}

	/**
	 * 过滤List<>动态sql，支持动态sql的in查询，
	 * 可以传入List<Integer> List<String>，String值会用单引号包起来
	 * 
	 * @param map
	 * @return
	 */
	protected Map<String, Object> filterMap(Map<String, Object> map) {
		// Copies every entry. For each List value it also adds a key with an underscore prefix
		// that holds a comma-joined string for IN clauses. Strings are single-quoted with inner
		// quotes doubled, nulls and empty strings are dropped, and other values use toString. E.g.
		// {status=[1,2], name=["a'b", ""]} gains _status=1,2 and _name='a''b'.
		Map<String, Object> temp = new HashMap<String, Object>();
		if (null != map) {
			for (String key : map.keySet()) {
				// 备份原先key-value
				Object obj = map.get(key);
				temp.put(key, obj);
				// 过滤将List转成字符串 以逗号连接 已备in查询
				if (obj instanceof List) {
					List list = (List) obj;
					String vls = "";
					for (Object s : list) {
						if (s != null) {
							if (s instanceof String) {
								String t = (String) s;
								if (StringUtils.isNotEmpty(t)) {
									// 转义单引号，避免破坏sql字符串
									vls += "'" + t.replace("'", "''") + "',";
								}
							} else {
								vls += s + ",";
							}
						}
					}
					// A list that yields nothing (empty, or only null or empty entries) gets no
					// underscore key; otherwise the trailing comma is cut off.
					if (StringUtils.isNotEmpty(vls)) {
						vls = vls.substring(0, vls.length() - 1);
						temp.put("_" + key, vls);
					}
				}
			}
		}
		return temp;
	}
}
