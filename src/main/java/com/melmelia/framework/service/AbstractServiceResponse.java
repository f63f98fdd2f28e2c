/*
 * Mutable response envelope holding success and exception flags, a code, a message and a
 * stack-trace string. ServiceTest shows the service helpers filling it, for example success sets
 * code "200" and exception sets "300" plus the trace.
 */
package com.melmelia.framework.service;

/**
 * 服务返回对象基类
 */
public class AbstractServiceResponse extends AbstractDto implements IServiceResponse {

	/**
	 * Boxed flags: success() leaves isException null, and the tests assert that null.
	 */
	private Boolean isSuccess;
	private Boolean isException;
	private String code;
	private String message;
	private String stackTrace;

	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public Boolean getIsException() {
		return isException;
	}

	public void setIsException(Boolean isException) {
		this.isException = isException;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}
}
