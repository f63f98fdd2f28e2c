/*
 * Gives REST services helpers that stamp an AbstractServiceResponse as success, exception or error
 * and wrap that same object in a ResponseEntity. The shorter overloads delegate to fuller ones
 * with a default message, the cause's message or the shared error code. Every helper returns HTTP
 * 200, so callers tell outcomes apart by isSuccess, isException and code in the body.
 */
package com.melmelia.framework.service;

import com.melmelia.framework.exception.ExceptionEvent;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;
import org.apache.commons.lang3.exception.ExceptionUtils;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public abstract class SpringRestService implements IService {

	protected final Logger logger = LoggerFactory.getLogger(getClass());






	/**
	 * 操作成功 默认提示字符串
	 */
	private static final String SUCCESS_MESSAGE = "操作成功!";



	/**
	 * 设置操作成功 默认操作成功"操作成功!"
	 * 
	 * @param response
	 * @return
	 */
	protected ResponseEntity<IServiceResponse> success(AbstractServiceResponse response) {
		// Supplies the fixed success text as the message.
		return success(response, SUCCESS_MESSAGE);
	}


	/**
	 * 设置操作成功以及自定义提示消息
	 * 
	 * @param response
	 * @param message
	 * @return
	 */
	protected ResponseEntity<IServiceResponse> success(AbstractServiceResponse response, String message) {
		response.setIsSuccess(true);
		response.setMessage(message);

		response.setCode(ExceptionEvent.successCode);

		return new ResponseEntity<IServiceResponse>(response, HttpStatus.OK);
	}

	/**
	 * 设置服务异常以及相应的信息，开发者务必不要使用该方法，这个都是底层代码该自己处理 默认爖300开始
	 * 
	 * @param response
	 * @param cause
	 * @return
	 */
	protected ResponseEntity<IServiceResponse> exception(AbstractServiceResponse response, Throwable cause) {
		// cause must be non-null. When its getMessage returns null, the logged and returned
		// message is null.
		return exception(response, cause.getMessage(), cause);
	}

	/**
	 * 设置服务异常以及相应的信息，开发者务必不要使用该方法，这个都是底层代码该自己处理 默认爖300开始
	 * 
	 * @param response
	 * @param message
	 * @param cause
	 * @return
	 */
	protected ResponseEntity<IServiceResponse> exception(AbstractServiceResponse response, String message, Throwable cause) {
		// Only the message is logged; the stack trace goes into the response body instead.
		logger.error(message);
		response.setIsException(true);
		response.setIsSuccess(false);
		response.setMessage(message);
		response.setCode(ExceptionEvent.exceptionCode);
		// The full trace is always included here, unlike JsonThrowableMapper, which adds it only
		// at debug level.
		response.setStackTrace(ExceptionUtils.getStackTrace(cause));
		// Status stays 200 even for an exception, keeping the error inside the body rather than
		// the HTTP layer.
		return new ResponseEntity<IServiceResponse>(response, HttpStatus.OK);
	}

	/**
	 * 设置错误的请求以及相应的错误信息 默认爖400开始
	 * 
	 * 请根据自定义errorCode 避免与系统再次冲突
	 * 
	 * @param response
	 * @param message
	 * @return
	 */
	protected ResponseEntity<IServiceResponse> error(AbstractServiceResponse response, String message) {

		// Uses the shared commonErrorCode; the three-argument overload lets the caller pick a code
		// instead.
		response.setCode(ExceptionEvent.commonErrorCode);
		logger.error(message);
		response.setIsSuccess(false);
		response.setIsException(false);
		response.setMessage(message);

		return new ResponseEntity<IServiceResponse>(response, HttpStatus.OK);
	}

	/**
	 * 设置错误的请求以及相应的错误信息
	 * 
	 * @param code
	 * @param response
	 * @param message
	 * @return
	 */
	protected ResponseEntity<IServiceResponse> error(AbstractServiceResponse response, String code, String message) {

		// The caller's code is stored as given, with no check against system codes.
		response.setCode(code);
		logger.error(message);
		response.setIsSuccess(false);
		response.setIsException(false);
		response.setMessage(message);

		return new ResponseEntity<IServiceResponse>(response, HttpStatus.OK);
	}

}
