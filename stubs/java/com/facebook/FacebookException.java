/*
 * Stand-in for the Facebook SDK 3.x FacebookException (the SDK can't be had as a Maven artifact).
 */
package com.facebook;

/**
 * An error reported by the Facebook stand-in.
 */
public class FacebookException extends RuntimeException {

    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }
}
