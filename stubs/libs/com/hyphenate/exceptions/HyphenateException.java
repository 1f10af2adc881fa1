/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's HyphenateException (com.hyphenate.exceptions), a
 * cloud IM service that gets a plain in-memory stand-in here. Carries an EMError code.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
