/*
 * Lists response codes and message templates, some with a %s placeholder, and exposes them through
 * ExceptionEvent. Fill arguments sit in a per-thread slot, so setArgs on one thread does not
 * change what getArgs returns on another.
 */
package com.melmelia.framework.common.enums;

import com.melmelia.framework.exception.ExceptionEvent;

/**
 * 返回CODE MSG
 */
@SuppressWarnings("Duplicates")
public enum ResponseMessage implements ExceptionEvent {

	/**
	 * 服务
	 */
	CommonError("CE1001", "%s"),

	/**
	 * 参数
	 */
	ParameterIsNull("P1001", "参数%s不能为空"),

	/**
	 * 用户
	 */
	UserNotLogin("U1000", "用户未登录"), CustomerNotExists("U1001", "用户%s不存在"), CustomerPasswordError("U1002", "用户密码错误"), UserNameOrPasswordIsNull("U1003", "用户名或密码为空"), PhoneNumberExists("U1005", "手机号已经注册"), VerifyCodeError("U1004", "验证码错误"), EmployeeNotExists("E1001", "账号%s不存在"), EmployeeHasExists("E1002", "账号%s已存在"), UserPhoneErr("U1006", "手机号格式错误"),

	;

	/**
	 * 错误码
	 */
	private String code;
	/**
	 * 错误描述
	 */
	private String message;

	/**
	 * A value set here stays on the thread until it is replaced, so a later getArgs on the same
	 * thread returns the old arguments.
	 */
	private final ThreadLocal<String[]> args = new ThreadLocal<>();

	ResponseMessage(String code, String message) {
		this.code = code;
		this.message = message;
	}

	ResponseMessage() {
	}

	/**
	 * 错误码
	 */
	@Override
	public String getCode() {
		return code;
	}

	/**
	 * 错误描述
	 */
	@Override
	public String getMessage() {
		return message;
	}

	/**
	 * 错误填充参数
	 */
	@Override
	public String[] getArgs() {
		return args.get();
	}

	public ResponseMessage setArgs(String... args) {
		this.args.set(args);
		return this;
	}

	/**
	 * This changes the enum constant itself, which every thread shares.
	 */
	public ResponseMessage setMessage(String message) {
		this.message = message;
		return this;
	}

	public ResponseMessage setCode(String code) {
		this.code = code;
		return this;
	}
}
