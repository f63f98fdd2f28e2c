/*
 * Reads and writes the login token cookie used by the authentication interceptor. getCookie finds
 * a cookie by name, addUserLoginTokenToCookie stores a token's Base64 form, and invalidateCookie
 * expires a cookie and ends the session. Both writers set path "/" so the browser replaces the
 * site-wide cookie.
 */
package com.melmelia.framework.common.utils;

import com.melmelia.framework.common.auth.Token;
import com.melmelia.framework.common.constants.ContextConstants;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * 文件名称 : CookieHelper<br>
 * 功能描述 : Cookie操作辅助类<br>
 */
public class CookieHelper {

	private Logger logger = LoggerFactory.getLogger(CookieHelper.class);

	/**
	 * 获取cookie<br>
	 */
	public static Cookie getCookie(HttpServletRequest request, String cookieName) {
		if (StringUtils.isEmpty(cookieName)) {
			return null;
		}

		Cookie ck = null;
		Cookie[] cks = request.getCookies();
		if (cks != null && cks.length > 0) {
			for (Cookie c : cks) {
				// Names match case-insensitively and the loop does not stop, so the last match
				// wins when several share a name.
				if (c.getName().equalsIgnoreCase(cookieName)) {
					ck = c;
				}
			}
		}
		return ck;
	}

	/**
	 * 添加用户登录Token信息
	 */
	public static void addUserLoginTokenToCookie(HttpServletRequest request, HttpServletResponse response,
			Token token) {
		String tkValue = token.toBase64String();
		Cookie ck = getCookie(request, ContextConstants.request_cookie_token);
		if (ck != null) {
			ck.setValue(tkValue);
		} else {
			ck = new Cookie(ContextConstants.request_cookie_token, tkValue);
		}
		ck.setPath("/");
		response.addCookie(ck);
	}

	/**
	 * 功能描述 : 设置登录信息失效
	 */
	public static void invalidateUserLoginTokenCookie(HttpServletRequest request, HttpServletResponse response) {
		invalidateCookie(request, response, ContextConstants.request_cookie_token);
	}

	/**
	 * 设置Cookie超时时候为0， 删除server的session<br>
	 */
	public static void invalidateCookie(HttpServletRequest request, HttpServletResponse response, String cookieName) {
		Cookie ck = getCookie(request, cookieName);
		if (ck != null) {
			// A max-age of 0 tells the browser to delete the cookie; the path must match the one
			// used when it was added.
			ck.setMaxAge(0);
			ck.setPath("/");
			response.addCookie(ck);
		}
		// The session is invalidated even when no cookie was found; getSession() creates one first
		// if none exists.
		request.getSession().invalidate();
	}
}
