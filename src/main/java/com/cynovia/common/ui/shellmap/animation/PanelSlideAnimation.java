/*
 * Animates the sliding panel's height between 0 and ShellMapActivity.panelPeekHeight over 100 ms.
 * The location button moves in step, so its top stays 78 dp above the panel's top edge.
 */
package com.cynovia.common.ui.shellmap.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.DeviceInfo;

/**
 * This class manages the animation of the sliding up panel and the location button
 * 
 */
public class PanelSlideAnimation extends Animation
{
    private SlidingUpPanelLayout panelLayout;
    private ImageView locationButton;
    private boolean moveUp;

    public PanelSlideAnimation(SlidingUpPanelLayout panel, View stationDetails, ImageView locationButton, AnimationListener animationListener,
            boolean moveUp)
    {
        this.panelLayout = panel;
        this.locationButton = locationButton;
        this.moveUp = moveUp;
        this.setDuration(100);
        if (animationListener != null) {
            this.setAnimationListener(animationListener);
        }

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        float currentTime;
        if (!moveUp) {
            // Reversed so that moving down runs from full peek height to 0; with a peek of 200 px,
            // an interpolatedTime of 0.25 gives a panel 150 px high when moving down and 50 px
            // high when moving up.
            currentTime = 1 - interpolatedTime;
        } else {
            currentTime = interpolatedTime;
        }
        locationButton.setY(DeviceInfo.getScreenHeight() - currentTime * ShellMapActivity.panelPeekHeight - DeviceInfo.dpToPx(78));
        panelLayout.setPanelHeight((int) (currentTime * ShellMapActivity.panelPeekHeight));
    }
}
