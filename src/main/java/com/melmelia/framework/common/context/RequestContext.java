/*
 * Holds the per-request facts the library tracks for a caller. They cover who the caller is (user
 * code, loaded user entity, company code) and how they authenticated (auth key, parsed token).
 * They also cover request metadata: client type, signature, request id and timestamp. It is a
 * plain mutable holder with no checks, and any field stays null until something sets it.
 * ManagerTest sets userCode and userInfo through CurrentContext.getRequestContext before calling
 * the manager.
 */
package com.melmelia.framework.common.context;

import com.melmelia.framework.common.auth.Token;
import com.melmelia.framework.dic.Dictionary;
import com.melmelia.framework.user.entity.BaseUserEntity;

/**
 * 请求上下文信息
 */
public class RequestContext {

	private String userCode;
	private BaseUserEntity userInfo;
	private String cpyCode;
	private String authKey;
	private Token token;
	private Dictionary clientType;
	private String sign;
	private String requestId;
	private String timestamp;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public BaseUserEntity getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(BaseUserEntity userInfo) {
		this.userInfo = userInfo;
	}

	public String getCpyCode() {
		return cpyCode;
	}

	public void setCpyCode(String cpyCode) {
		this.cpyCode = cpyCode;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}

	public Dictionary getClientType() {
		return clientType;
	}

	public void setClientType(Dictionary clientType) {
		this.clientType = clientType;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
