/*
 * Converts any Throwable reaching JAX-RS into a JSON error body with isSuccess false and
 * isException true. A BaseException's code and message are resolved through the Spring-injected
 * MessageCache, which must be set before such an exception arrives. Defaults then fill any value
 * still null.
 */
package com.melmelia.framework.jaxrs.mapper;

import com.melmelia.framework.exception.BaseException;
import com.melmelia.framework.exception.ExceptionEvent;
import com.melmelia.framework.i18n.MessageCache;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ExceptionMapper;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class JsonThrowableMapper implements ExceptionMapper<Throwable> {

	protected final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Autowired
	private MessageCache messageCache;

	@Override
	public Response toResponse(Throwable e) {

		logger.error(e);
		BaseException be = null;
		String message = null;
		String code = null;
		// Only BaseException subtypes carry a code; any other throwable falls through to code
		// "500" and the unknown-error message.
		if (BaseException.class.isAssignableFrom(e.getClass())) {

			be = (BaseException) e;
			code = be.getCode();
			message = be.getErrorMsg();
			if (StringUtils.isNotEmpty(code)) {
				String localMsg = null;
				if (be.getArgs() != null && be.getArgs().length > 0) {
					localMsg = messageCache.getMessage(be.getCode(), be.getArgs());
				} else {
					localMsg = messageCache.getMessage(be.getCode());
				}
				// A lookup that returns the code itself counts as no translation, so the
				// exception's own message is kept and filled with args via String.format.
				if (code.equalsIgnoreCase(localMsg)) {
					if (be.getArgs() != null && be.getArgs().length > 0) {
						message = String.format(message, be.getArgs());
					}
				} else {
					message = localMsg;
				}
				// If the message still equals the code, the code becomes "400": code "Cry1003"
				// with errorMsg "Cry1003" and no translation yields "400".
				if (code.equalsIgnoreCase(message)) {
					code = Status.BAD_REQUEST.getStatusCode() + "";
				}
			}

		}
		// An empty code from a BaseException is not null and stays empty.
		if (code == null)
			code = Status.INTERNAL_SERVER_ERROR.getStatusCode() + "";

		if (message == null)
			message = ExceptionEvent.unKnownErrorCode_message;
		Map<String, Object> errorMap = new HashMap<>();

		errorMap.put("isSuccess", false);
		errorMap.put("isException", true);
		errorMap.put("code", code);
		errorMap.put("message", message);
		if (logger.isDebugEnabled()) {
			errorMap.put("stackTrace", ExceptionUtils.getStackTrace(e));
		}
		// The HTTP status is 500 for every throwable, even when the body code is "400".
		return Response.status(Status.INTERNAL_SERVER_ERROR).type(MediaType.APPLICATION_JSON + "; charset=UTF-8")
				.entity(errorMap).build();
	}

}
