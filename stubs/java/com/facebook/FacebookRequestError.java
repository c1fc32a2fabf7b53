/*
 * Stand-in for the Facebook SDK 3.x FacebookRequestError.
 */
package com.facebook;

/**
 * The error of a failed Graph request, told by its code.
 */
public class FacebookRequestError {

    private final int errorCode;

    FacebookRequestError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
