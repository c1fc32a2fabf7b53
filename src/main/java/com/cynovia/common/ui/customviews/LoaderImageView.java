/*
 * Provides the loader icon and starts its spin in the constructor when the view starts out
 * visible; the setVisibility override then starts or stops the spin on every later change.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cynovia.common.ResourceIds;

/**
 * Loading indicator: the loader icon, spinning from the moment it is made visible until it is
 * hidden.
 */
public class LoaderImageView extends ImageView {

    public LoaderImageView(Context context) {
        // Passing null attrs sends this path through the same default-icon and start-spin steps.
        this(context, null);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An image set in the layout is kept; the loader icon fills in only when none was given.
        if (getDrawable() == null) {
            setImageResource(ResourceIds.DrawableIds.loader_icon_aa);
        }
        if (getVisibility() == VISIBLE) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimIds.anim_loader));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each VISIBLE call loads a fresh animation, restarting the spin even when already shown;
        // INVISIBLE and GONE both stop it.
        if (visibility == VISIBLE) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), ResourceIds.AnimIds.anim_loader));
        } else {
            clearAnimation();
        }
    }
}
