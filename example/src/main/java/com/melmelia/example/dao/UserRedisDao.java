/*
 * Names the Redis keys of the login cache: one key per user code for the cached user and one per
 * auth key, both under the example: prefix.
 */
package com.melmelia.example.dao;

import com.melmelia.example.entity.User;
import com.melmelia.framework.user.dao.impl.AbstractBaseUserRedisDao;

import org.springframework.stereotype.Repository;

/**
 * 用户登录缓存
 */
@Repository
public class UserRedisDao extends AbstractBaseUserRedisDao<User> {

	@Override
	public String createUserCodeKey(String userCode) {
		// For example, userCode admin gives example:user:admin, the key ManagerTest checks.
		return "example:user:" + userCode;
	}

	@Override
	public String createAuthKey(String authKey) {
		return "example:auth:" + authKey;
	}
}
