/*
 * Adds a user code and name to BaseEntity. Per CommonTest, OperateFillUtils copies these into an
 * entity's creator and last-updater fields.
 */
package com.melmelia.framework.user.entity;

import com.melmelia.framework.entity.BaseEntity;

/**
 * 用户实体基类
 */
public class BaseUserEntity extends BaseEntity {

	private String userCode;
	private String userName;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
