/*
 * A distinct subtype of BaseException that only forwards. Every constructor hands its arguments to
 * the BaseException constructor with the same parameters, so code, message and args end up exactly
 * as BaseException sets them.
 */
package com.melmelia.framework.exception;

public class ViewBusinessException extends BaseException {

	public ViewBusinessException(ExceptionEvent event) {
		super(event);
	}

	public ViewBusinessException(String codeOrMsg) {
		super(codeOrMsg);
	}

	public ViewBusinessException(String code, String errorMsg) {
		super(code, errorMsg);
	}

	public ViewBusinessException(String code, String errorMsg, Throwable cause) {
		super(code, errorMsg, cause);
	}

	public ViewBusinessException(String code, String[] args) {
		super(code, args);
	}

	public ViewBusinessException(String codeOrMsg, Throwable cause) {
		super(codeOrMsg, cause);
	}

	public ViewBusinessException(String code, String[] args, Throwable cause) {
		super(code, args, cause);
	}
}
