/*
 * Names the request headers that carry device, user code, mobile phone, timestamp and client type,
 * and the cookie that carries the token.
 */
package com.melmelia.framework.common.constants;

public class ContextConstants {

	public static String request_deviceId = "gn_request_head_deviceType";
	public static String request_userCode = "gn_request_head_userCode";
	public static String request_mobilePhone = "gn_request_head_mobilePhone";
	public static String request_timestamp = "gn_request_head_timestamp";
	public static String request_client_type = "gn_request_head_clientType";

	public static String request_cookie_token = "gn_request_token";

}
