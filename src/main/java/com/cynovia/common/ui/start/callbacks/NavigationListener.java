/*
 * Callback for a screen to request moving forward or back.
 */
package com.cynovia.common.ui.start.callbacks;

public interface NavigationListener {
    void onNext();

    void onBack();

}
