/*
 * Authenticates each request before its handler runs. preInterceptor builds the full request path,
 * and loadUser identifies the caller from a token in a request header or, failing that, from a
 * cookie of the same name. initContext then copies the user and token into the per-request
 * context. When no user is found, the check flag decides how checkOrIgnoreUrl is read: as
 * anonymous-allowed URLs when true, or as the only login-protected URLs when false. A refused
 * request ends in a BusinessException, never a false return.
 */
package com.melmelia.framework.common.interceptor;

import com.melmelia.framework.common.auth.Token;
import com.melmelia.framework.common.constants.ContextConstants;
import com.melmelia.framework.common.context.CurrentContext;
import com.melmelia.framework.common.context.RequestContext;
import com.melmelia.framework.common.enums.ResponseMessage;
import com.melmelia.framework.common.utils.CookieHelper;
import com.melmelia.framework.exception.BusinessException;
import com.melmelia.framework.interceptor.AbstractSpringInterceptor;
import com.melmelia.framework.service.AbstractServiceResponse;
import com.melmelia.framework.user.business.IBaseUserManager;
import com.melmelia.framework.user.entity.BaseUserEntity;

import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.ObjectUtils;

/**
 * 功能描述 : 请求登录认证拦截器<br>
 */
public class AuthenticationInterceptor extends AbstractSpringInterceptor {
	/**
	 * 需检查的URL(check=false)或忽略检查的URL(check=true)
	 */
	public List<String> checkOrIgnoreUrl;
	/**
	 * <pre>
	 * 是否检查(登录) true:检查 false：忽略
	 * </pre>
	 */
	private Boolean check = true;

	@Autowired
	protected IBaseUserManager userManager;

	@Override
	public boolean preInterceptor(HttpServletRequest request, HttpServletResponse response, Object handler) {
		String path = resolvePath(request);

		BaseUserEntity user = loadUser(request, response);

		if (user == null) {
			if (check) {
				// With check=true the list holds exempt URLs: an anonymous request passes only if
				// the list is non-empty and matches, so an empty list demands login everywhere.
				if (ObjectUtils.isEmpty(checkOrIgnoreUrl) || !pathContainsUrl(checkOrIgnoreUrl, path)) {
					throw new BusinessException(ResponseMessage.UserNotLogin);
				}
			} else {
				// With check=false the list holds protected URLs, so an empty list lets every
				// anonymous request through.
				if (!ObjectUtils.isEmpty(checkOrIgnoreUrl) && pathContainsUrl(checkOrIgnoreUrl, path)) {
					throw new BusinessException(ResponseMessage.UserNotLogin);
				}
			}
		}
		return true;
	}

	/**
	 * List entries must include the context path: context "/app", servlet "/api" and path info
	 * "/user/1" give "/app/api/user/1", and null parts become empty strings.
	 */
	private String resolvePath(HttpServletRequest req) {
		// 使用容器解码并规范化后的路径进行匹配
		return StringUtils.defaultString(req.getContextPath()) + StringUtils.defaultString(req.getServletPath())
				+ StringUtils.defaultString(req.getPathInfo());
	}

	protected boolean pathContainsUrl(List<String> urls, String path) {
		for (String url : urls) {
			// A slash is appended before the prefix test, so "/app/login" matches "/app/login" and
			// "/app/login/x" but not "/app/loginx".
			if (path.equals(url) || path.startsWith(StringUtils.appendIfMissing(url, "/")))
				return true;
		}
		return false;
	}

	protected void userNotLogin(HttpServletResponse response) {
		AbstractServiceResponse result = new AbstractServiceResponse();
		result.setCode("0000");
		result.setMessage("用户未登录");
		result.setIsException(false);
		result.setIsSuccess(false);

		writeJsonError(response, result);

	}

	protected BaseUserEntity loadUser(HttpServletRequest request, HttpServletResponse response) {
		BaseUserEntity user = null;
		// The header token is tried first and never refreshed; if it yields a user, the cookie
		// branch is skipped.
		String tk = request.getHeader(ContextConstants.request_cookie_token);
		if (StringUtils.isNotEmpty(tk)) {
			Token token = Token.parseToken(tk);
			if (token != null && !token.isExpired()) {
				user = userManager.findUserByAuthKey(token.getAuthKey());
				this.initContext(token, user);
			}
		}

		// 验证是否登录
		Cookie cookie = CookieHelper.getCookie(request, ContextConstants.request_cookie_token);
		if (cookie != null && user == null) {
			Token token = Token.parseToken(cookie.getValue());

			if (token != null) {
				if (!token.isExpired()) {
					user = userManager.findUserByAuthKey(token.getAuthKey());
					// 上下文Token信息
					this.initContext(token, user);

					// An unexpired cookie token gets a sliding expiry written back to both the
					// cookie and the stored auth key, even when the key found no user.
					token.reloadExpireTime(userManager.getTokenExpire());
					CookieHelper.addUserLoginTokenToCookie(request, response, token);

					userManager.updateAuthKeyExpire(token.getAuthKey(), userManager.getTokenExpire());
				} else {
					// An expired cookie token removes the stored key, clears the cookie and ends
					// the HTTP session.
					userManager.deleteUserLoginAuthKey(token.getAuthKey());
					CookieHelper.invalidateUserLoginTokenCookie(request, response);
				}
			}
		}
		return user;
	}

	/**
	 * Does nothing unless both token and user are present, so an unknown key leaves the context
	 * untouched.
	 */
	protected void initContext(Token token, BaseUserEntity user) {
		if (user != null && token != null) {
			RequestContext req = CurrentContext.getRequestContext();
			// 上下文用户信息
			req.setCpyCode(user.getCpyCode());
			req.setUserInfo(user);
			req.setUserCode(user.getUserCode());

			req.setAuthKey(token.getAuthKey());
			req.setToken(token);
		}
	}

	public List<String> getCheckOrIgnoreUrl() {
		return checkOrIgnoreUrl;
	}

	public void setCheckOrIgnoreUrl(List<String> checkOrIgnoreUrl) {
		this.checkOrIgnoreUrl = checkOrIgnoreUrl;
	}

	public IBaseUserManager getUserManager() {
		return userManager;
	}

	public void setUserManager(IBaseUserManager userManager) {
		this.userManager = userManager;
	}

	public Boolean getCheck() {
		return check;
	}

	public void setCheck(Boolean check) {
		this.check = check;
	}
}
