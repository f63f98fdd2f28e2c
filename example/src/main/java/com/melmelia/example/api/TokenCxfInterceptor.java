/*
 * Guards the CXF API by taking the servlet request out of each inbound message and trying to parse
 * its token header. A request whose header is absent or unparseable is stopped with a
 * BusinessException, which the tests see as HTTP 500 with code U1000 and message 用户未登录.
 */
package com.melmelia.example.api;

import com.melmelia.framework.common.auth.Token;
import com.melmelia.framework.common.constants.ContextConstants;
import com.melmelia.framework.common.enums.ResponseMessage;
import com.melmelia.framework.exception.BusinessException;
import com.melmelia.framework.interceptor.AbstractCxfInterceptor;

import javax.servlet.http.HttpServletRequest;

import org.apache.cxf.message.Message;
import org.apache.cxf.transport.http.AbstractHTTPDestination;

/**
 * 拒绝没有可解析 gn_request_token 请求头的 /api 请求
 */
public class TokenCxfInterceptor extends AbstractCxfInterceptor {

	@Override
	public void handle(Message message) throws Exception {
		HttpServletRequest request = (HttpServletRequest) message.get(AbstractHTTPDestination.HTTP_REQUEST);
		if (Token.parseToken(request.getHeader(ContextConstants.request_cookie_token)) == null) {
			throw new BusinessException(ResponseMessage.UserNotLogin);
		}
	}
}
