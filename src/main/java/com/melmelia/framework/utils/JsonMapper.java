/*
 * Each instance owns one Jackson ObjectMapper, configured at construction with a serialization
 * inclusion rule and set to ignore unknown JSON properties on read. The two factories choose that
 * rule. toJson and fromJson rethrow Jackson's checked processing errors as UncheckedIOException,
 * so callers need no try block.
 */
package com.melmelia.framework.utils;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;

/**
 * 基于Jackson的JSON转换
 */
public class JsonMapper {

	private final ObjectMapper mapper = new ObjectMapper();

	public JsonMapper(Include include) {
		mapper.setSerializationInclusion(include);
		// Without this, JSON carrying a field the target class lacks, such as "extra", would fail
		// to parse.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * 只输出与默认值不同的属性
	 */
	public static JsonMapper nonDefaultMapper() {
		return new JsonMapper(Include.NON_DEFAULT);
	}

	/**
	 * 只输出非null且非空的属性
	 */
	public static JsonMapper nonEmptyMapper() {
		return new JsonMapper(Include.NON_EMPTY);
	}

	public String toJson(Object obj) {
		try {
			return mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			throw new UncheckedIOException(e);
		}
	}

	public <T> T fromJson(String json, Class<T> cls) {
		try {
			return mapper.readValue(json, cls);
		} catch (JsonProcessingException e) {
			throw new UncheckedIOException(e);
		}
	}
}
