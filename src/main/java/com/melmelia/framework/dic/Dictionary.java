/*
 * Immutable dictionary entry. The three-argument constructor leaves parentCode null, which
 * CommonTest treats as the parent entry of a group. Child entries share its key and hold its code
 * as parentCode.
 */
package com.melmelia.framework.dic;

/**
 * 字典项：key为字典分组，parentCode指向父项的code
 */
public class Dictionary {

	private String key;
	private String code;
	private String name;
	private String parentCode;

	public Dictionary(String key, String code, String name) {
		this.key = key;
		this.code = code;
		this.name = name;
	}

	public Dictionary(String key, String code, String name, String parentCode) {
		this(key, code, name);
		this.parentCode = parentCode;
	}

	public String getKey() {
		return key;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getParentCode() {
		return parentCode;
	}
}
