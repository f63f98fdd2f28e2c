/*
 * Base for Apache CXF phase interceptors that turns any failure in a subclass's handle into a JSON
 * error reply. handleMessage calls handle, and on any Throwable logs it and derives a code and
 * message, localizing BaseException codes through MessageCache. It then writes the HTTP 500 body,
 * with the stack trace added at debug level, and aborts the interceptor chain.
 */
package com.melmelia.framework.interceptor;

import com.melmelia.framework.constants.CommonConstants;
import com.melmelia.framework.exception.BaseException;
import com.melmelia.framework.exception.ExceptionEvent;
import com.melmelia.framework.i18n.MessageCache;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;
import com.melmelia.framework.utils.JsonMapper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.transport.http.AbstractHTTPDestination;
import org.springframework.beans.factory.annotation.Autowired;

/**
* cxf拦截器
 */
public abstract class AbstractCxfInterceptor extends AbstractPhaseInterceptor<Message> {
	protected Logger logger = LoggerFactory.getLogger(getClass());
	
	@Autowired
	private MessageCache messageCache;

	/**
	 * Defaults to the RECEIVE phase.
	 */
	public AbstractCxfInterceptor() {
		super(Phase.RECEIVE);
	}

	public AbstractCxfInterceptor(String phase) {
		super(phase);
	}

	public AbstractCxfInterceptor(String id, String phase) {
		super(id, phase);
	}

	public AbstractCxfInterceptor(String phase, boolean uniqueId) {
		super(phase, uniqueId);
	}

	public AbstractCxfInterceptor(String id, String phase, boolean uniqueId) {
		super(id, phase, uniqueId);
	}

	public void handleMessage(Message message) throws Fault {
		try {
			handle(message);
		} catch (Throwable e) {
			logger.error(e);
			String errorMsg = null;
			String code = null;
			if (BaseException.class.isAssignableFrom(e.getClass())) {
				BaseException be = (BaseException) e;
				code = be.getCode();
				errorMsg = be.getErrorMsg();
				// Example: BaseException("user.missing") sets both code and message to
				// user.missing. If the lookup returns a different text, that text becomes the
				// message and the code is kept. If the lookup returns the code itself, the message
				// still equals the code, so the code becomes 400.
				if (StringUtils.isNotEmpty(code)) {
					String localMsg = null;
					if(be.getArgs()!=null&&be.getArgs().length>0)
						localMsg = messageCache.getMessage(be.getCode(),be.getArgs());
					else
						localMsg = messageCache.getMessage(be.getCode());
					// A null lookup result also differs from the code, so errorMsg becomes null
					// and is later replaced by the exception message.
					if(!code.equalsIgnoreCase(localMsg))
						errorMsg = localMsg;
					if (code.equalsIgnoreCase(errorMsg))
						code = ExceptionEvent.commonErrorCode;
				}
			}
			// Failures that are not BaseExceptions, and BaseExceptions with a null code, report
			// 500.
			if (code == null)
				code = ExceptionEvent.unKnownErrorCode;
			if (errorMsg == null)
				errorMsg = e.getMessage();
			Map<String, Object> errorMap = new HashMap<String, Object>();
			errorMap.put("isSuccess", false);
			errorMap.put("isException", true);
			errorMap.put("code", code);
			errorMap.put("message", errorMsg);
			if (logger.isDebugEnabled())
				errorMap.put("stackTrace", ExceptionUtils.getStackTrace(e));
			HttpServletResponse response = (HttpServletResponse) message.getExchange().getInMessage().get(AbstractHTTPDestination.HTTP_RESPONSE);
			response.setContentType(CommonConstants.JSON_CONTENT_TYPE);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			try {
				response.getOutputStream().write(JsonMapper.nonEmptyMapper().toJson(errorMap).getBytes("UTF-8"));
				response.getOutputStream().flush();
			} catch (Exception e1) {
				logger.error("写出异常返回信息失败", e1);
			}
			// Stops the rest of the chain from running, since the reply has already been written.
			message.getInterceptorChain().abort();
		}

	}

	public abstract void handle(Message message) throws Exception;
}
