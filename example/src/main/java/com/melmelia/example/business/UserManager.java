/*
 * Binds the library's generic user manager to User by giving it a DAO and a token lifetime.
 */
package com.melmelia.example.business;

import com.melmelia.example.entity.User;
import com.melmelia.framework.dataaccess.mybatis.IMyBatisBaseDao;
import com.melmelia.framework.user.business.impl.AbstractBaseUserManager;

import org.springframework.stereotype.Service;

/**
 * 用户管理
 */
@Service
public class UserManager extends AbstractBaseUserManager<User> {

	@Override
	protected IMyBatisBaseDao<User, Long> getMyBatisDao() {
		// loginUserDbDao is a base-class field; the generic create, update and find calls go
		// through it.
		return loginUserDbDao;
	}

	@Override
	public long getTokenExpire() {
		// The unit is seconds. LoginController puts this value in the Token and in the Redis
		// expiry, and ManagerTest sees a TTL just under 1800.
		return 1800;
	}
}
