/*
 * Thin wrapper over an SLF4J logger that forwards info, error and debug-check calls. Its
 * package-private constructor leaves LoggerFactory to create instances.
 */
package com.melmelia.framework.logging;

/**
 * 框架日志门面，委托给SLF4J
 */
public class Logger {

	private final org.slf4j.Logger logger;

	Logger(org.slf4j.Logger logger) {
		this.logger = logger;
	}

	public void info(String msg) {
		logger.info(msg);
	}

	public void error(String msg) {
		logger.error(msg);
	}

	public void error(Throwable e) {
		// The throwable's string form becomes the message, so the log line is not blank.
		logger.error(String.valueOf(e), e);
	}

	public void error(String msg, Throwable e) {
		logger.error(msg, e);
	}

	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}
}
