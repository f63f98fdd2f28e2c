/*
 * Builds a code from the prefix, the current date as six yyMMdd digits and random UUID hex trimmed
 * so the total is 20 characters; prefix "AB" adds 12 hex characters. A prefix over 14 characters
 * makes substring throw. Each thread gets its own formatter because SimpleDateFormat is not
 * thread-safe.
 */
package com.melmelia.framework.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 文件名称 : CodeGenUtils<br>
 * 功能描述 : 编号生成工具类<br>
 */
public class CodeGenUtils {
	private static ThreadLocal<SimpleDateFormat> sdf = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyMMdd"));

	/**
	 * 无参生成 调用{@link #generate(String)}
	 */
	public static String generate() {
		return generate("");
	}

	/**
	 * 根据传入参生成相应的编号
	 */
	public static String generate(String prefix) {
		if (prefix == null) {
			prefix = "";
		}

		StringBuffer sb = new StringBuffer();
		sb.append(prefix);
		sb.append(sdf.get().format(new Date()));
		sb.append(UUID.randomUUID().toString().replaceAll("-", "").substring(0, 14 - prefix.length()));
		return sb.toString();
	}
}
