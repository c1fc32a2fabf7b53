package com.cynovia.common.ui.shellmap.fragment;

import com.cynovia.common.ui.ScreenFragment;

/**
 * Base fragment for the map screens.
 *
 */
public abstract class BaseMapFragment extends ScreenFragment {

    /**
     * Nothing here assigns this listener. Subclasses must set it before goBack is called.
     */
    protected BaseMapListener listener;

    /**
     * Goes back from the screen.
     */
    public void goBack() {
        listener.onBack();
    }

    /**
     * Sets up the fragment.
     */
    public abstract void setup();

    /**
     * Listener for the events of the map fragments.
     *
     */
    public interface BaseMapListener {
        /**
         * Called when the user wants to go back or he pressed back.
         */
        void onBack();
    }

}
