/*
 * Base activity for feedback screens that swaps each step fragment into one shared container and
 * keeps the earlier steps reachable through Back.
 */
package com.cynovia.common.ui.tellshell.common;

import android.app.FragmentTransaction;

import com.cynovia.common.ResourceIds.AnimIds;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;

public abstract class TellShellFeedbackActivity extends BaseNoOfflineActionBarActivity {
    
    /**
     * Show a given {@link ScreenFragment} and hide all others
     */
    public void showFragment(ScreenFragment newScreen) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Replaces whatever fragment is in the container rather than hiding it.
        ft.replace(AppResourceIds.feedback_frament_container, newScreen);
        ft.setCustomAnimations(AnimIds.slide_in_bottom, 0);
        // Each step goes on the back stack, so Back returns to the previous step and does not
        // leave the activity.
        ft.addToBackStack(null);
        ft.commit();
    }
}
