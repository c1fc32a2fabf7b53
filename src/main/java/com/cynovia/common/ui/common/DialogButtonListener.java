/*
 * Callback base class with empty default methods, so callers override only the events they need.
 */
package com.cynovia.common.ui.common;

public class DialogButtonListener {
    public void onPositive() {}
    public void onNegative() {}
    public void onCancel() {}
}
