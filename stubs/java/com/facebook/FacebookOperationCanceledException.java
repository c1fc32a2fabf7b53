/*
 * Stand-in for the Facebook SDK 3.x FacebookOperationCanceledException.
 */
package com.facebook;

/**
 * Reported when the user cancels an operation, e.g. closes the feed dialog without sharing.
 */
public class FacebookOperationCanceledException extends FacebookException {

    public FacebookOperationCanceledException() {
        super();
    }
}
