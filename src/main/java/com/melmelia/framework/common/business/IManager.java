package com.melmelia.framework.common.business;

import com.melmelia.framework.dataaccess.PageResult;
import com.melmelia.framework.entity.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * 管理基础接口
 * 
 * @param <T>
 */

public interface IManager<T extends BaseEntity> {

    /**
     * 根据一个字段查询唯一结果
     * 
     * @param prop
     * @param value
     * @return
     */
    T findOne(String prop, Object value);

    /**
     * 根据条件查询，并返回唯一结果
     * 
     * @param param
     * @return
     */
    T findOne(Map<String, Object> param);

    /**
     * 根据条件查询
     * 
     * @param param 检索条件
     * @return
     */
    List<T> findByMap(Map<String, Object> param);

    /**
     * 根据条件查询
     * 
     * @param param 检索条件
     * @param orderBy 排序字段
     * @param isAsc 升序或者降序
     * @return
     */
    List<T> findByMap(Map<String, Object> param, String orderBy, boolean isAsc);

    /**
     * 根据检索条件，分页
     * 
     * @param param 检索条件
     * @param start 检索开始位置
     * @param pageSize 每页查询数
     * @return
     */
    PageResult<T> findByMap(Map<String, Object> param, int start, int pageSize);

    /**
     * 根据检索条件，分页
     * 
     * @param param 检索条件
     * @param orderBy 排序字段
     * @param isAsc 升序or 降序
     * @param start 检索开始位置
     * @param pageSize 每页查询数
     * @return
     */
    PageResult<T> findByMap(Map<String, Object> param, int start, int pageSize, String orderBy, boolean isAsc);

    /**
     * 插入
     * 
     * @param t
     * @return int
     */
    int create(T t);

    /**
     * 修改
     * 
     * @param t
     * @return
     */
    int update(T t);

}
