package com.melmelia.framework.dataaccess.mongo;

/**
 * mongoDB访问的dao层顶层接口
 */
public interface IMongoDao {

}
