/*
 * Subclasses ToggleButton and passes each of the three standard view constructors straight
 * through, adding no behaviour of its own.
 */
package com.cynovia.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class PhoenixToggleButton extends ToggleButton {

    public PhoenixToggleButton(Context context) {
        super(context);
    }

    public PhoenixToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
        }
    }

    public PhoenixToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
        }
    }

}
