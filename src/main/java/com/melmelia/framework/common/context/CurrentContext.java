/*
 * Keeps one RequestContext per thread and offers static getters for the user, codes, keys and
 * token held in it. getRequestContext creates and stores an empty context when none is set. The
 * other null-checked getters return null in that case instead of creating one. clean removes the
 * thread's context, so a later task on the same thread does not see this request's values.
 */
package com.melmelia.framework.common.context;

import com.melmelia.framework.common.auth.Token;
import com.melmelia.framework.dic.Dictionary;
import com.melmelia.framework.user.entity.BaseUserEntity;

import org.springframework.core.NamedThreadLocal;

public class CurrentContext {

	private static final ThreadLocal<RequestContext> requestContextThreadLocal = new NamedThreadLocal<RequestContext>("gn-request-context");

	public static void setRequestContext(RequestContext requestContext) {
		requestContextThreadLocal.set(requestContext);
	}

	public static RequestContext getRequestContext() {
		RequestContext context = requestContextThreadLocal.get();
		// Because of this lazy creation, callers of this method never receive null.
		if (context == null) {
			context = new RequestContext();
			requestContextThreadLocal.set(context);
		}
		return context;
	}

	/**
	 * 清除请求上下文
	 */
	public static void clean() {
		requestContextThreadLocal.remove();
	}

	/**
	 * 获取当前用户信息
	 * 
	 * @return
	 */
	public static BaseUserEntity getUserInfo() {
		return requestContextThreadLocal.get() != null ? requestContextThreadLocal.get().getUserInfo() : null;
	}

	/**
	 * 获取设备类型
	 * 
	 * @return
	 */
	public static Dictionary getDeviceType() {
		return requestContextThreadLocal.get().getClientType();
	}

	/**
	 * 获取当前登录用户的Id
	 * 
	 * @return
	 */
	public static String getUserCode() {

		return requestContextThreadLocal.get() != null ? requestContextThreadLocal.get().getUserCode() : null;
	}

	/**
	 * 获取企业所属Id
	 * 
	 * @return
	 */
	public static String getCpyCode() {
		// The company code comes from the user entity, so it is null when no user info is set,
		// even if a user code is set.
		if (null != getUserInfo()) {
			return getUserInfo().getCpyCode();
		}
		return null;
	}

	/**
	 * 获取授权串
	 * 
	 * @return
	 */
	public static String getAuthKey() {

		return requestContextThreadLocal.get() != null ? requestContextThreadLocal.get().getAuthKey() : null;
	}

	/**
	 * 获取签名串
	 * 
	 * @return
	 */
	public static String getSign() {

		return requestContextThreadLocal.get() != null ? requestContextThreadLocal.get().getSign() : null;
	}

	/**
	 * 获取请求Id,用于链路跟踪，日志、异常等
	 * 
	 * @return
	 */
	public static String getRequestId() {

		return requestContextThreadLocal.get() != null ? requestContextThreadLocal.get().getRequestId() : null;
	}

	/**
	 * 获取时间戳，用于验证失效请求
	 * 
	 * @return
	 */
	public static String getTimestamp() {

		return requestContextThreadLocal.get() != null ? requestContextThreadLocal.get().getTimestamp() : null;
	}

	/**
	 * 获取token，用于验证是否登录
	 * 
	 * @return
	 */
	public static Token getToken() {
		return requestContextThreadLocal.get() != null ? requestContextThreadLocal.get().getToken() : null;
	}

}
