/*
 * Abstract base that binds the MyBatis DAO implementation to the user DAO contract with Long keys.
 */
package com.melmelia.framework.user.dao.impl;

import com.melmelia.framework.dataaccess.mybatis.AbstractMyBatisDao;
import com.melmelia.framework.user.dao.IBaseUserDbDao;
import com.melmelia.framework.user.entity.BaseUserEntity;

public abstract class AbstractBaseUserDbDao<T extends BaseUserEntity> extends AbstractMyBatisDao<T, Long>
		implements IBaseUserDbDao<T> {

}
