/*
 * Implements the user cache over Redis. Auth keys map to user codes through valueOps, and user
 * codes map to entities through saveEntity and parseEntity. Subclasses define the key layout via
 * createAuthKey and createUserCodeKey, which each concrete method applies before reaching Redis.
 */
package com.melmelia.framework.user.dao.impl;

import com.melmelia.framework.dataaccess.redis.AbstractRedisDao;
import com.melmelia.framework.user.dao.IBaseUserRedisDao;
import com.melmelia.framework.user.entity.BaseUserEntity;

import java.util.concurrent.TimeUnit;

public abstract class AbstractBaseUserRedisDao<T extends BaseUserEntity> extends AbstractRedisDao<T>
		implements IBaseUserRedisDao<T> {

	/**
	 * 获取用户信息的缓存key
	 */
	public abstract String createUserCodeKey(String userCode);

	public abstract String createAuthKey(String authKey);

	public String getLoginUserCode(String authKey) {
		return this.valueOps.get(createAuthKey(authKey));
	}

	public void setLoginUserCode(String authKey, String userCode) {
		// No expiry is passed here; a lifetime is set only through updateAuthKeyExpire.
		this.valueOps.set(createAuthKey(authKey), userCode);
	}

	public void setUserInfo(String userCode, T user) {
		// Cache write failures are logged and swallowed, so a failed write never fails the caller.
		try {
			this.saveEntity(createUserCodeKey(userCode), user);
		} catch (Exception e) {
			logger.error("saveUser error ", e);
		}
	}

	public T getUserInfo(String userCode) {
		// Read failures return null, which the manager treats as a miss and answers from the
		// database.
		try {
			return parseEntity(createUserCodeKey(userCode));
		} catch (Exception e) {
			logger.error("findUserByUserCode from redis error", e);
			return null;
		}
	}

	public void updateAuthKeyExpire(String authKey, long expire) {
		// Zero or negative values leave the key's current lifetime untouched; a positive value is
		// taken as seconds.
		if (expire > 0L) {
			this.template.expire(createAuthKey(authKey), expire, TimeUnit.SECONDS);
		}
	}

	public void deleteAuthKey(String authKey) {
		this.template.delete(createAuthKey(authKey));
	}

}
