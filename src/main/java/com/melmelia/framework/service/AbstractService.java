package com.melmelia.framework.service;

import com.melmelia.framework.exception.ExceptionEvent;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;
import org.apache.commons.lang3.exception.ExceptionUtils;

public abstract class AbstractService  implements IService {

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
	protected IServiceResponse success(AbstractServiceResponse response) {
		// Every helper here changes the given response in place and returns the same object.
		return success(response, SUCCESS_MESSAGE);
	}


	/**
	 * 设置操作成功以及自定义提示消息
	 *
	 * @param response
	 * @param message
	 * @return
	 */
	protected IServiceResponse success(AbstractServiceResponse response, String message) {
		// Success always sets code "200" and leaves isException untouched.
		response.setIsSuccess(true);
		response.setMessage(message);

		response.setCode(ExceptionEvent.successCode);

		return response;
	}

	/**
	 * 设置服务异常以及相应的信息，开发者务必不要使用该方法，这个都是底层代码该自己处理
	 *
	 * @param response
	 * @param cause
	 * @return
	 */
	protected IServiceResponse exception(AbstractServiceResponse response, Throwable cause) {
		// Cause must not be null; its message, possibly null, becomes the response message.
		return exception(response, cause.getMessage(), cause);
	}

	/**
	 * 设置服务异常以及相应的信息，开发者务必不要使用该方法，这个都是底层代码该自己处理
	 *
	 * @param response
	 * @param message
	 * @param cause
	 * @return
	 */
	protected IServiceResponse exception(AbstractServiceResponse response, String message, Throwable cause) {
		// Exceptions always get code "300" and carry the full stack trace of the cause in the
		// response.
		response.setIsException(true);
		response.setIsSuccess(false);
		response.setMessage(message);
		response.setCode(ExceptionEvent.exceptionCode);
		response.setStackTrace(ExceptionUtils.getStackTrace(cause));
		return response;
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
	protected IServiceResponse error(AbstractServiceResponse response, String message) {

		// Plain errors get code "400" with isException false, marking an expected failure rather
		// than a crash.
		response.setCode(ExceptionEvent.commonErrorCode);
		response.setIsSuccess(false);
		response.setIsException(false);
		response.setMessage(message);

		return response;
	}

	/**
	 * 设置错误的请求以及相应的错误信息 默认爖400开始
	 * 
	 * @param code
	 * @param response
	 * @param message
	 * @return
	 */
	protected IServiceResponse error(AbstractServiceResponse response, String code, String message) {

		// The caller picks the code; it should not clash with 200, 300 or 400.
		response.setCode(code);
		response.setIsSuccess(false);
		response.setIsException(false);
		response.setMessage(message);

		return response;
	}




}
