package com.cynovia.common.business.robbins;

/**
 * Work to do once the device is known to Robbins: changes that could not be sent before are sent
 * now.
 */
public class RobbinsInitializer {

    /**
     * Sends the user types that were changed while offline.
     */
    public static void initialize() {
        RobbinsUserTypeBusiness.retryPendingUpdates();
    }
}
