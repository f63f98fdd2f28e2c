/*
 * Describes an error as a code, a message and arguments for placeholders in the code.
 * BaseException copies all three, and the constants give shared status codes.
 */
package com.melmelia.framework.exception;

/**错误事件接口
 */
public interface ExceptionEvent {

	public static final String successCode = "200";
	public static final String successCode_message = "操作成功";
	public static final String exceptionCode = "300";
	/**
	 * The CXF interceptor reports this when a message resolves only to its own code.
	 */
	public static final String commonErrorCode = "400";
	public static final String unKnownErrorCode = "500";
	public static final String unKnownErrorCode_message = "服务端发生未知异常";

	/**
	 * 消息编码
	 */
	String getCode();

	/**
	 * 消息体
	 */
	String getMessage();

	/**
	 * code中占位符对应参数
	 */
	String[] getArgs();
}
