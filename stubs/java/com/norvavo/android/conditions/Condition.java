/*
 * Stand-in for the norvavo bug-report SDK's Condition: a fact about the device at the moment a
 * report is written.
 */
package com.norvavo.android.conditions;

import android.content.Context;

import com.norvavo.android.common.Tree;

/**
 * A device condition.
 */
public abstract class Condition {

    public Condition(Context context) {
    }

    /**
     * @return the condition's values.
     */
    public abstract Tree asTree();
}
