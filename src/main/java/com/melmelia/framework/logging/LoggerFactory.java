/*
 * Builds a framework Logger around the SLF4J logger for the given class.
 */
package com.melmelia.framework.logging;

/**
 * 日志工厂
 */
public class LoggerFactory {

	public static Logger getLogger(Class<?> cls) {
		return new Logger(org.slf4j.LoggerFactory.getLogger(cls));
	}
}
