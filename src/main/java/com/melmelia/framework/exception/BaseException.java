/*
 * Runtime exception carrying an error code, a message and placeholder arguments, which both
 * interceptors read to build their JSON error replies. Each constructor fills a different subset
 * of these. The single-string constructors use the string as both code and message, and the args
 * constructors leave errorMsg null.
 */
package com.melmelia.framework.exception;

/**异常基类
 */
public class BaseException extends RuntimeException {
	/**
	 * 错误号或者信息
	 */
	protected String code;
	/**
	 * 错误消息
	 */
	protected String errorMsg;
	/**
	 * code中占位符对应参数
	 */
	protected String[] args;

	public void setCode(String code) {
		this.code = code;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public BaseException(ExceptionEvent event) {
		// The Throwable message joins a fixed label, the code, a comma and the message, while
		// getErrorMsg still returns the bare message.
		super(String.format("错误编码%s,%s", event.getCode(), event.getMessage()));
		this.code = event.getCode();
		this.errorMsg = event.getMessage();
		this.args = event.getArgs();
	}

	public BaseException(String codeOrMsg) {
		super(codeOrMsg);
		setCode(codeOrMsg);
		setErrorMsg(codeOrMsg);
	}

	public BaseException(String code, String errorMsg) {
		super(errorMsg);
		setCode(code);
		setErrorMsg(errorMsg);
	}

	public BaseException(String code, String errorMsg, Throwable cause) {
		// Here the Throwable message is the code, not errorMsg.
		super(code, cause);
		setCode(code);
		setErrorMsg(errorMsg);
	}

	public BaseException(String code, String[] args) {
		super(code);
		setCode(code);
		setArgs(args);
	}

	public BaseException(String codeOrMsg, Throwable cause) {
		super(codeOrMsg, cause);
		setCode(codeOrMsg);
		setErrorMsg(codeOrMsg);
	}

	public BaseException(String code, String[] args, Throwable cause) {
		super(code, cause);
		setCode(code);
		setArgs(args);
	}

	public String getCode() {
		return code;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String[] getArgs() {
		return args;
	}

	public BaseException setArgs(String[] args) {
		this.args = args;
		return this;
	}
}
