/*
 * Runs Bean Validation on an object, over all its constraints or only the named properties. It
 * folds every violation message into one comma-joined string inside a ValidationResult.
 */
package com.melmelia.framework.utils;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * 验证工具类
 */
public class ValidationUtils {

	/**
	 * One Validator from the default factory is shared by all calls; Bean Validation requires
	 * validators to be thread-safe.
	 */
	private static Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	/**
	 * 根据指定属性或全部属性验证参数
	 */
	public static ValidationResult validate(Object obj, String... propertyNames) {
		StringBuffer buffer = new StringBuffer();
		// With no names the whole object is validated; otherwise each named property is validated
		// separately and its messages appended in turn.
		if (propertyNames == null || propertyNames.length < 1) {
			Set<ConstraintViolation<Object>> crv = validator.validate(obj);
			loadMessage(crv, buffer);
		} else {
			for (String prop : propertyNames) {
				Set<ConstraintViolation<Object>> crv = validator.validateProperty(obj, prop);
				loadMessage(crv, buffer);
			}
		}

		ValidationResult result = new ValidationResult();
		// Success means no message was appended; e.g. two violations give "a,b," with a trailing
		// comma and success false.
		result.setSuccess(buffer.length() > 0 ? false : true);
		result.setMessage(buffer.toString());
		return result;
	}

	private static void loadMessage(Set<ConstraintViolation<Object>> crv, StringBuffer buffer) {
		for (ConstraintViolation<Object> cv : crv) {
			buffer.append(cv.getMessage()).append(",");
		}
	}

}
