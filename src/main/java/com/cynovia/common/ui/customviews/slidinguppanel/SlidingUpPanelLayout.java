package com.cynovia.common.ui.customviews.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding panel layout under the name the layouts and screens use; all of its behaviour is in
 * {@link SlidingUpPanelLayoutNew}.
 */
public class SlidingUpPanelLayout extends SlidingUpPanelLayoutNew {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
