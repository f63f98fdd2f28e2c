/*
 * Database DAO contract for user entities with Long ids, adding nothing to the MyBatis base DAO.
 */
package com.melmelia.framework.user.dao;

import com.melmelia.framework.dataaccess.mybatis.IMyBatisBaseDao;
import com.melmelia.framework.user.entity.BaseUserEntity;

public interface IBaseUserDbDao<T extends BaseUserEntity> extends IMyBatisBaseDao<T, Long> {

}
