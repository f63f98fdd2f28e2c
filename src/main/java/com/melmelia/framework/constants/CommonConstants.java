package com.melmelia.framework.constants;

/**
 * 常用的常量类
 */
public class CommonConstants {

	/**
	 * json 常量
	 */
	public static final String JSON_CONTENT_TYPE = "application/json; charset=UTF-8";

}
