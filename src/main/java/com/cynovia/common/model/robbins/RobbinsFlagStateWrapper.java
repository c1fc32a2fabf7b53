/*
 * Pairs a consent flag with its state. Only the state can be read back, and neither field changes
 * after construction.
 */
package com.cynovia.common.model.robbins;

/**
 * A flag together with its state.
 */
public class RobbinsFlagStateWrapper {

    private RobbinsFlagEnum flag;

    private RobbinsFlagState state;

    public RobbinsFlagStateWrapper(RobbinsFlagEnum flag, RobbinsFlagState state) {
        this.flag = flag;
        this.state = state;
    }

    public RobbinsFlagState getState() {
        return state;
    }
}
