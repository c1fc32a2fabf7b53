package com.cynovia.common.ui.tutorial;

import android.view.View;

/**
 * Implemented by TutorialActivity. v is the tapped view and may be null.
 */
public interface NextPageListener {

    /**
     * Call this to load the next tutorial page
     */
    public void goToNextPage(View v);
}
