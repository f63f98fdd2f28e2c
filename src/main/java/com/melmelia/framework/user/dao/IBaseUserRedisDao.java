/*
 * Cache contract for login state. It keeps two mappings: auth key to user code, and user code to
 * the cached user entity. It also covers extending the expiry of the auth-key mapping and removing
 * it.
 */
package com.melmelia.framework.user.dao;

import com.melmelia.framework.dataaccess.redis.IRedisDao;
import com.melmelia.framework.user.entity.BaseUserEntity;

public interface IBaseUserRedisDao<T extends BaseUserEntity> extends IRedisDao<T> {
	/**
	 * 获取缓存中用户的userCode
	 */
	String getLoginUserCode(String authKey);
	
	/**
	 * 缓存用户标记
	 */
	void setLoginUserCode(String authKey,String userCode);
	
	/**
	 * 更新用户标记 (缓存延长)
	 */
	void updateAuthKeyExpire(String authKey,long expire);
	
	/**
	 * 缓存用户信息
	 */
	void setUserInfo(String userCode,T user);

	/**
	 * 获取用户的缓存
	 */
	T getUserInfo(String userCode);
	
	
	/**
	 * 删除缓存的用户token
	 */
	void deleteAuthKey(String authKey);
}
