/*
 * Unchecked exception that carries only a message for a failed HTTP request.
 */
package com.melmelia.framework.components.http;

/**
 * HTTP请求异常
 */
public class HttpRequestException extends RuntimeException {

    public HttpRequestException(String message) {
        super(message);
    }
}
