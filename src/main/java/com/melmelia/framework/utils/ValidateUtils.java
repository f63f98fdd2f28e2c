/*
 * Argument guards that throw IllegalArgsException when a value is null or, for arrays,
 * collections, maps and char sequences, has length or size zero. Otherwise they return the same
 * value, so a check can sit inline in an assignment. Overloads differ only in how the error is
 * described: one code-or-message string, an ExceptionEvent, a code with a message, or a code with
 * message arguments. Each overload passes that description to the matching IllegalArgsException
 * constructor.
 */
package com.melmelia.framework.utils;

import com.melmelia.framework.exception.ExceptionEvent;
import com.melmelia.framework.exception.IllegalArgsException;

import java.util.Collection;
import java.util.Map;

public class ValidateUtils {

	/**
	 * Returns the argument unchanged when non-null, so the value can be checked and assigned in
	 * one expression.
	 */
	public static <T> T notNull(T object, String codeOrMsg) {
		if (object == null)
			throw new IllegalArgsException(codeOrMsg);
		return object;
	}

	public static <T> T notNull(T object, ExceptionEvent event) {
		if (object == null)
			throw new IllegalArgsException(event);
		return object;
	}

	public static <T> T notNull(T object, String code, String message) {
		if (object == null)
			throw new IllegalArgsException(code, message);
		return object;
	}

	/**
	 * The args go with the code to the exception. A literal null third argument matches both this
	 * and the (code, message) overload and will not compile without a cast.
	 */
	public static <T> T notNull(T object, String code, String[] args) {
		if (object == null)
			throw new IllegalArgsException(code, args);
		return object;
	}

	/**
	 * Only the array reference and its length are checked; an array holding a single null element
	 * passes.
	 */
	public static <T> T[] notEmpty(T[] array, String code, String message) {
		if (array == null || array.length == 0)
			throw new IllegalArgsException(code, message);
		return array;
	}

	public static <T> T[] notEmpty(T[] array, String code, String[] args) {
		if (array == null || array.length == 0)
			throw new IllegalArgsException(code, args);
		return array;
	}

	public static <T> T[] notEmpty(T[] array, ExceptionEvent event) {
		if (array == null || array.length == 0)
			throw new IllegalArgsException(event);
		return array;
	}

	public static <T> T[] notEmpty(T[] array, String codeOrMsg) {
		if (array == null || array.length == 0)
			throw new IllegalArgsException(codeOrMsg);
		return array;
	}

	/**
	 * Elements are not inspected, so a collection containing only nulls passes.
	 */
	public static <T extends Collection<?>> T notEmpty(T collection, String code, String message) {
		if (collection == null || collection.size() == 0)
			throw new IllegalArgsException(code, message);
		return collection;
	}

	public static <T extends Collection<?>> T notEmpty(T collection, String codeOrMsg) {
		if (collection == null || collection.size() == 0)
			throw new IllegalArgsException(codeOrMsg);
		return collection;
	}

	public static <T extends Collection<?>> T notEmpty(T collection, String code, String[] args) {
		if (collection == null || collection.size() == 0)
			throw new IllegalArgsException(code, args);
		return collection;
	}

	public static <T extends Collection<?>> T notEmpty(T collection, ExceptionEvent event) {
		if (collection == null || collection.size() == 0)
			throw new IllegalArgsException(event);
		return collection;
	}

	/**
	 * Only a null map or one with zero entries is rejected; entries with null values pass.
	 */
	public static <T extends Map<?, ?>> T notEmpty(T map, String code, String message) {
		if (map == null || map.size() == 0)
			throw new IllegalArgsException(code, message);
		return map;
	}

	public static <T extends Map<?, ?>> T notEmpty(T map, String code, String[] args) {
		if (map == null || map.size() == 0)
			throw new IllegalArgsException(code, args);
		return map;
	}

	public static <T extends Map<?, ?>> T notEmpty(T map, ExceptionEvent event) {
		if (map == null || map.size() == 0)
			throw new IllegalArgsException(event);
		return map;
	}

	/**
	 * Checks length only: a string of spaces such as " " has length 1 and passes.
	 */
	public static <T extends CharSequence> T notEmpty(T chars, String code, String message) {
		if (chars == null || chars.length() == 0)
			throw new IllegalArgsException(code, message);
		return chars;
	}

	public static <T extends CharSequence> T notEmpty(T chars, String code, String[] args) {
		if (chars == null || chars.length() == 0)
			throw new IllegalArgsException(code, args);
		return chars;
	}

	public static <T extends CharSequence> T notEmpty(T chars, ExceptionEvent event) {
		if (chars == null || chars.length() == 0)
			throw new IllegalArgsException(event);
		return chars;
	}
}
