/*
 * Defines a BaseException subtype for the excel components. Each constructor passes its event,
 * code or message, format arguments and cause unchanged to the matching BaseException constructor,
 * which does all the handling.
 */
package com.melmelia.framework.components.excel.exception;

import com.melmelia.framework.exception.BaseException;
import com.melmelia.framework.exception.ExceptionEvent;

public class NotSupportException extends BaseException {

    /**
     * Fixed so that serialized instances stay compatible across compatible changes to the class.
     */
    private static final long serialVersionUID = -360773212835305465L;

    public NotSupportException(ExceptionEvent event) {
        super(event);
    }

    public NotSupportException(String codeOrMsg) {
        super(codeOrMsg);
    }

    public NotSupportException(String code, String errorMsg) {
        super(code, errorMsg);
    }

    public NotSupportException(String code, String errorMsg, Throwable cause) {
        super(code, errorMsg, cause);
    }

    public NotSupportException(String code, String[] args) {
        super(code, args);
    }

    public NotSupportException(String codeOrMsg, Throwable cause) {
        super(codeOrMsg, cause);
    }

    public NotSupportException(String code, String[] args, Throwable cause) {
        super(code, args, cause);
    }
}
