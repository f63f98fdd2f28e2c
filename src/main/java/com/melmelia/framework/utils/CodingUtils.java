/*
 * Hex-encodes bytes with Commons Codec, for example {0x0f, (byte) 0xa0} becomes "0fa0".
 */
package com.melmelia.framework.utils;

import org.apache.commons.codec.binary.Hex;

/**
 * 编码工具类
 */
public class CodingUtils {

	/**
	 * 字节数组转小写十六进制串，每字节两位
	 */
	public static String byte2hex(byte[] bytes) {
		return Hex.encodeHexString(bytes);
	}
}
