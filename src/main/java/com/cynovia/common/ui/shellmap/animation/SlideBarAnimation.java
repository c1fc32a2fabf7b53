/*
 * Slides a bar out above the top of its parent or back in, by moving its Y from 0 to minus its
 * height when moveUp is true and from minus its height to 0 otherwise; a 120 px bar at
 * interpolatedTime 0.25 sits at -30 when moving up.
 */
package com.cynovia.common.ui.shellmap.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
*
* Slide animation for search bar.
*
*/
public class SlideBarAnimation extends Animation
{

    private View bar;
    private boolean moveUp;

    public SlideBarAnimation(View barView, long time, AnimationListener listener, boolean moveUp) {
        this.bar = barView;
        this.moveUp = moveUp;
        this.setDuration(time);
        this.setAnimationListener(listener);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (moveUp) {
            bar.setY(-bar.getHeight()*interpolatedTime);
        } else {
            bar.setY(-bar.getHeight()+bar.getHeight()*interpolatedTime);
        }

    }
}
