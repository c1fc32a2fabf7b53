/*
 * Lists the app types. isLubricants is true for the three LUBRICANTS_ brands, false for MOTORIST,
 * and throws for any constant that is added without a case.
 */
package com.cynovia.common;

/**
 * Available app types
 *
 */
public enum PhoenixApp {
	MOTORIST,
    LUBRICANTS_MIGARAGE,
    LUBRICANTS_PENNZOIL,
    LUBRICANTS_QUAKERSTATE;

    public boolean isLubricants() {
        boolean isLubricants;
        switch (this) {
            case MOTORIST:
                isLubricants = false;
                break;
            case LUBRICANTS_MIGARAGE:
            case LUBRICANTS_PENNZOIL:
            case LUBRICANTS_QUAKERSTATE:
                isLubricants = true;
                break;
            default:
                throw new RuntimeException("Unknown app : " + this);
        }
        return isLubricants;
    }
}
