/*
 * Moves a search bar and a fragment view together. Moving up, the bar goes from its current Y to 0
 * while the fragment rises from the bottom of the screen to just under the bar. Moving down, the
 * bar goes from 0 to heightBar while the fragment drops from just under the bar to the screen
 * height.
 */
package com.cynovia.common.ui.shellmap.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slide animation for search bar and fragment.
 *
 */
public class TwoViewSlideAnimation extends Animation {

    private View searchView;
    private View fragmentView;
    private boolean moveUp;
    private float startY;
    private float screenHeight;

    public TwoViewSlideAnimation(View search, View fragment, long time, int hightScreeen, float heightBar, AnimationListener listener, boolean moveUp) {
        this.searchView = search;
        this.fragmentView = fragment;
        this.moveUp = moveUp;
        this.screenHeight = hightScreeen;

        if (moveUp) {
            this.startY = search.getY();
        } else {
            this.startY = heightBar;
        }
        this.setAnimationListener(listener);
        this.setDuration(time);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (moveUp) {
            searchView.setY(startY - startY * interpolatedTime);
            // The bar height is read on each frame; with a screen of 1000, a bar of 100 and an
            // interpolatedTime of 0.5, the fragment sits at 550.
            fragmentView.setY(screenHeight - (screenHeight - searchView.getHeight()) * interpolatedTime);
        } else {
            searchView.setY(startY * interpolatedTime);
            fragmentView.setY(searchView.getHeight() + (screenHeight - searchView.getHeight()) * interpolatedTime);
        }

    }
}
