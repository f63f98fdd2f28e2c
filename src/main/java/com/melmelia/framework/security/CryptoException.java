/*
 * BaseException subtype for cryptographic failures. Each constructor passes its arguments
 * unchanged to the matching BaseException constructor. Because it implements CryptoErrorCode,
 * codes read as CryptoException.Cry1002. Its code and args later drive message lookup in
 * JsonThrowableMapper.
 */
package com.melmelia.framework.security;

import com.melmelia.framework.exception.BaseException;
import com.melmelia.framework.exception.ExceptionEvent;

public class CryptoException extends BaseException implements CryptoErrorCode {

    private static final long serialVersionUID = 2447084360507743017L;

    public CryptoException(ExceptionEvent event) {
	super(event);
    }

    public CryptoException(String codeOrMsg) {
	super(codeOrMsg);
    }

    public CryptoException(String code, String errorMsg) {
	super(code, errorMsg);
    }

    public CryptoException(String code, String errorMsg, Throwable cause) {
	super(code, errorMsg, cause);
    }

    /**
     * Args are formatted into the message or passed to MessageCache when the exception is mapped.
     */
    public CryptoException(String code, String[] args) {
	super(code, args);
    }

    public CryptoException(String codeOrMsg, Throwable cause) {
	super(codeOrMsg, cause);
    }

    public CryptoException(String code, String[] args, Throwable cause) {
	super(code, args, cause);
    }

}
