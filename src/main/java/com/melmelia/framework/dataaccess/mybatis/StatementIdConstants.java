package com.melmelia.framework.dataaccess.mybatis;

/**
 * 常用的statementId常量类
 */
public interface StatementIdConstants {

	/** 新增 **/
	public static final String BATCH_INSERT = "batchInsert";
	
	/** 更新 **/
	public static final String BATCH_UPDATE = "batchUpdate";
	/** 运行Sql语句 **/
	public static final String UPDATE_BY_NATIVE_SQL = "updateByNativeSql";

	/** 删除 **/
	/** 批量删除,根据ID **/
	public static final String BATCH_DELETE_BY_IDS = "batchDeleteByIds";

	/** 查询 **/
	/** 查询,执行sql语句 **/
	public static final String SELECT_BY_NATIVE_SQL = "selectByNativeSql";

	/** 查询,获取一条记录 **/
	public static final String SELECT_ONE_BY_NATIVE_SQL = "selectOneByNativeSql";

	/** 查询,获取数目 **/
	public static final String COUNT_BY_NATIVE_SQL = "countByNativeSql";

	/** 查询,根据属性名称(单属性) **/
	public static final String SELECT_UNIQUE_BY_PROP = "selectUniqueByProp";
	// *********************************************************************************************
	/** 查询,根据过滤条件Map **/
	public static final String SELECT_BY_MAP = "selectByMap";
	/** 查询,根据过滤条件获取数目 **/
	public static final String COUNT_BY_MAP = "countByMap";
}
