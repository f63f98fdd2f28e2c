/*
 * A BaseException subtype with no fields or logic of its own. Every constructor passes its
 * arguments to the BaseException constructor of the same shape, so code, errorMsg and args are
 * filled exactly as there, and only the type lets callers tell it apart.
 */
package com.melmelia.framework.exception;

public class IllegalArgsException extends BaseException {

	public IllegalArgsException(ExceptionEvent event) {
		super(event);
	}

	public IllegalArgsException(String codeOrMsg) {
		super(codeOrMsg);
	}

	public IllegalArgsException(String code, String errorMsg) {
		super(code, errorMsg);
	}

	public IllegalArgsException(String code, String errorMsg, Throwable cause) {
		super(code, errorMsg, cause);
	}

	public IllegalArgsException(String code, String[] args) {
		super(code, args);
	}

	public IllegalArgsException(String codeOrMsg, Throwable cause) {
		super(codeOrMsg, cause);
	}

	public IllegalArgsException(String code, String[] args, Throwable cause) {
		super(code, args, cause);
	}
}
