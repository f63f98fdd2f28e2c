/*
 * Tests bean/map conversion, argument checks that throw IllegalArgsException, bean-validation
 * messages and MD5 hex output.
 */
package com.melmelia.framework.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.melmelia.framework.dataaccess.enums.DataAccessErrorMsg;
import com.melmelia.framework.exception.IllegalArgsException;
import com.melmelia.framework.security.cryptography.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class UtilsTest {

	/**
	 * Bean validation constraints used by validationUtils: name must not be null, and tags may
	 * have at most 2 characters.
	 */
	public static class Bean {
		@NotNull(message = "name required")
		private String name;
		@Size(max = 2, message = "tags too long")
		private String tags;
		private Integer age;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTags() {
			return tags;
		}

		public void setTags(String tags) {
			this.tags = tags;
		}

		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}
	}

	@Test
	void beanMapConvert() {
		Bean bean = new Bean();
		bean.setName("zhangsan");
		bean.setTags("");
		bean.setAge(24);
		// Excluding age and the getClass-derived "class" leaves only name, since the empty tags
		// value is also omitted here. convertInclude, by contrast, keeps tags as "".
		Map<String, Object> map = BeanMapConvertUtils.convertExclude(bean, "age", "class");
		assertEquals(1, map.size());
		assertEquals("zhangsan", map.get("name"));
		map = BeanMapConvertUtils.convertInclude(bean, "age", "tags");
		assertEquals(24, map.get("age"));
		assertEquals("", map.get("tags"));
		assertEquals(2, map.size());

		Map<String, Object> props = new HashMap<>();
		props.put("name", "");
		props.put("tags", "ab");
		props.put("age", null);
		// populate sets tags but leaves name and age untouched, so an empty string or null in the
		// map does not overwrite a field.
		BeanMapConvertUtils.populate(bean, props);
		assertEquals("zhangsan", bean.getName());
		assertEquals("ab", bean.getTags());
		assertEquals(24, bean.getAge());
	}

	/**
	 * Asserts both the code and the error message of the thrown IllegalArgsException.
	 */
	private static void fails(String code, String message, Executable call) {
		IllegalArgsException e = assertThrows(IllegalArgsException.class, call);
		assertEquals(code, e.getCode());
		assertEquals(message, e.getErrorMsg());
	}

	@Test
	void validateUtils() {
		assertEquals("x", ValidateUtils.notNull("x", "c", "m"));
		fails("c1", "m1", () -> ValidateUtils.notNull(null, "c1", "m1"));
		// With one text argument, that text serves as both code and message.
		fails("msg", "msg", () -> ValidateUtils.notNull(null, "msg"));
		// An enum constant supplies the code DA1004 and its message.
		fails("DA1004", "查询数据,参数值为空", () -> ValidateUtils.notNull(null, DataAccessErrorMsg.SelectArgsEmpty));
		// notEmpty rejects empty arrays, collections, maps and strings.
		fails("c2", "m2", () -> ValidateUtils.notEmpty(new String[0], "c2", "m2"));
		fails("c3", "m3", () -> ValidateUtils.notEmpty(new ArrayList<String>(), "c3", "m3"));
		fails("c4", "m4", () -> ValidateUtils.notEmpty(new HashMap<String, String>(), "c4", "m4"));
		fails("c5", "m5", () -> ValidateUtils.notEmpty("", "c5", "m5"));
		// A String[] third argument is kept on the exception as message arguments.
		IllegalArgsException e = assertThrows(IllegalArgsException.class,
				() -> ValidateUtils.notEmpty((String) null, "c6", new String[] { "a" }));
		assertArrayEquals(new String[] { "a" }, e.getArgs());
		// A single space counts as content, and the value is returned.
		assertEquals(" ", ValidateUtils.notEmpty(" ", "c", "m"));
	}

	@Test
	void validationUtils() {
		Bean bean = new Bean();
		bean.setTags("abc");
		// Every violation is collected, each message followed by a comma. Their order is not
		// asserted, hence contains.
		ValidationResult all = ValidationUtils.validate(bean);
		assertFalse(all.isSuccess());
		assertTrue(all.getMessage().contains("name required,"));
		assertTrue(all.getMessage().contains("tags too long,"));
		// Naming a property limits validation to that property alone.
		ValidationResult one = ValidationUtils.validate(bean, "name");
		assertEquals("name required,", one.getMessage());
		bean.setName("n");
		bean.setTags("ab");
		assertTrue(ValidationUtils.validate(bean).isSuccess());
	}

	@Test
	void md5() {
		// The expected value is the lowercase hex MD5 digest of "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5("abc"));
	}
}
