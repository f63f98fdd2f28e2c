/*
 * Resolves the logged-in user for an auth key through a two-level lookup. The Redis DAO maps the
 * auth key to a user code and caches user entities by that code, and the database DAO is consulted
 * only on a cache miss. Subclasses fix the entity type and may override the lookup column and the
 * token expiry.
 */
package com.melmelia.framework.user.business.impl;

import com.melmelia.framework.common.business.AbstractManager;
import com.melmelia.framework.user.business.IBaseUserManager;
import com.melmelia.framework.user.dao.IBaseUserDbDao;
import com.melmelia.framework.user.dao.IBaseUserRedisDao;
import com.melmelia.framework.user.entity.BaseUserEntity;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractBaseUserManager<T extends BaseUserEntity> extends AbstractManager<T>
		implements IBaseUserManager<T> {

	@Autowired
	protected IBaseUserDbDao<T> loginUserDbDao;
	@Autowired
	protected IBaseUserRedisDao<T> loginUserRedisDao;

	protected String getUserCodeFieldName() {
		return "userCode";
	}

	/**
	 * On a cache miss the user is loaded from the database and written back to the cache. If the
	 * database also has no such user, the auth key is deleted, so later calls stop at the first
	 * lookup and return null.
	 */
	public T findUserByAuthKey(String authKey) {
		String userCode = loginUserRedisDao.getLoginUserCode(authKey);
		if (StringUtils.isEmpty(userCode)) {
			return null;
		}
		T user = loginUserRedisDao.getUserInfo(userCode);
		if (user == null) {
			user = findUserByUserCode(userCode);
			if (user == null) {
				loginUserRedisDao.deleteAuthKey(authKey);
				return null;
			} else {
				loginUserRedisDao.setUserInfo(user.getUserCode(), user);
			}
		}

		return user;
	}

	public T findUserByUserCode(String userCode) {

		return this.loginUserDbDao.selectUniqueByProp(getUserCodeFieldName(), userCode);
	}

	/**
	 * Returns 0 here; the shown Redis DAO ignores a non-positive expire, so the key's lifetime
	 * stays unchanged.
	 */
	public long getTokenExpire() {
		return 0;
	}

	public void saveAuthKey(String userCode, String authKey) {
		loginUserRedisDao.setLoginUserCode(authKey, userCode);
	}

	public void updateAuthKeyExpire(String authKey, long expire) {
		loginUserRedisDao.updateAuthKeyExpire(authKey, expire);
	}

	public void deleteUserLoginAuthKey(String authKey) {
		loginUserRedisDao.deleteAuthKey(authKey);
	}

}
