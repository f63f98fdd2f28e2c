/*
 * Business-rule failure that passes either an ExceptionEvent or a code-or-message string with a
 * cause straight to BaseException.
 */
package com.melmelia.framework.exception;

/**业务异常
 */
public class BusinessException extends BaseException {

	public BusinessException(ExceptionEvent event) {
		super(event);
	}

	public BusinessException(String codeOrMsg, Throwable cause) {
		super(codeOrMsg, cause);
	}
}
