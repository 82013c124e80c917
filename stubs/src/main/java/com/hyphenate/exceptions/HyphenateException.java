/* Plain stand-in for the Easemob chat SDK (an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.exceptions;

/** A failed SDK call, with an error code and a description. */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
