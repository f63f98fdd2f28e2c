/*
 * Uses reflection to read the first type argument of a class's direct generic superclass, so Foo
 * extends Base<User> yields User.class.
 */
package com.melmelia.framework.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具类
 */
public class GenericsUtils {

	/**
	 * 取父类的第一个泛型参数类型，没有时返回Object.class
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> getSuperClassGenricType(Class<?> cls) {
		Type type = cls.getGenericSuperclass();
		if (type instanceof ParameterizedType) {
			Type[] params = ((ParameterizedType) type).getActualTypeArguments();
			// An argument that is a type variable, or a parameterized type like List<String>, is
			// not a Class and falls through to Object.class.
			if (params.length > 0 && params[0] instanceof Class) {
				return (Class<T>) params[0];
			}
		}
		return (Class<T>) Object.class;
	}
}
