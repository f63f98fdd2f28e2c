/*
 * Adds a password to the base user entity; UserController stores its MD5 hash and LoginController
 * compares against it.
 */
package com.melmelia.example.entity;

import com.melmelia.framework.user.entity.BaseUserEntity;

/**
 * 用户，password 保存 MD5.md5 后的密码
 */
public class User extends BaseUserEntity {

	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
