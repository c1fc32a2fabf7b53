package com.cynovia.common.model.robbins;

/**
 * State of a Robbins consent flag for the current market and version.
 */
public enum RobbinsFlagState {
    /** No flag of the current version is stored. */
    NOT_SET,
    ACCEPTED,
    NOT_ACCEPTED
}
