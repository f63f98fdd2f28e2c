/*
 * Adds no state or behaviour to BaseException. Each constructor forwards its arguments unchanged
 * to the matching BaseException constructor, so the interceptors treat it like any BaseException,
 * and a catch clause can still match it by its own type.
 */
package com.melmelia.framework.exception;

/**接口请求出现异常
 */
public class RestBusinessException extends BaseException {

	public RestBusinessException(ExceptionEvent event) {
		super(event);
	}

	public RestBusinessException(String codeOrMsg) {
		super(codeOrMsg);
	}

	public RestBusinessException(String code, String errorMsg) {
		super(code, errorMsg);
	}

	public RestBusinessException(String code, String errorMsg, Throwable cause) {
		super(code, errorMsg, cause);
	}

	public RestBusinessException(String code, String[] args) {
		super(code, args);
	}

	public RestBusinessException(String codeOrMsg, Throwable cause) {
		super(codeOrMsg, cause);
	}

	public RestBusinessException(String code, String[] args, Throwable cause) {
		super(code, args, cause);
	}

}
