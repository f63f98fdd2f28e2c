package com.melmelia.framework.dataaccess;

import com.melmelia.framework.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * DAO 接口
 */
public interface IBaseDao <T extends BaseEntity,PK extends Serializable>{
	
	/**
	 * 插入一条数据
	 * @param entity
	 * @return  影响数
	 */
	public int insert(T entity);

	/**
	 * 批量一次性插入一批数据
	 * @param entities
	 * @return  影响数
	 */
	public int batchInsert(List<T> entities);

	/**
	 * 更新某一条数据
	 * @param entity
	 * @return 影响数
	 */
	public int update(T entity);

	/**
	 * 批量更新
	 * @param entities
	 * @return
	 */
	public int batchUpdate(List<T> entities);

	/**
	 * 根据ID删除记录
	 * @param id
	 * @return
	 */
	public int deleteById(PK id);

	/**
	 * 批量根据ID删除记录
	 * @param ids
	 * @return
	 */
	public int batchDeleteByIds(List<PK> ids);

	/**
	 * 根据主键查询唯一记录
	 *
	 * @param id
	 * @return
	 */
	public T selectById(PK id);

	/**
	 * 查询全部记录
	 * <p>默认排序字段是id</p>
	 *
	 * @return
	 */
	public List<T> selectAll();

	/**
	 * 查询全部记录
	 *
	 * @param orderBy
	 * @param isAsc
	 * @return
	 */
	public List<T> selectAll(String orderBy, boolean isAsc);

	/**
	 * 运行一句sql语句 更新数据库(危险,请慎用)
	 * @param sql
	 * @return
	 */
	public int updateByNativeSql(String sql);

	/**
	 * 运行一句sql语句 查询数据库
	 * @param sql
	 * @return
	 */
	public List<T> selectByNativeSql(String sql);

    /**
     * 运行一句sql语句 查询一条数据库记录
     * @param sql
     * @return
     */
    public T selectOneByNativeSql(String sql);

	/**
	 * 运行一句sql语句 计算数目
	 * @param sql
	 * @return
	 */
	public int countByNativeSql(String sql);

}
