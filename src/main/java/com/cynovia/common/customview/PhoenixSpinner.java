/*
 * Gives a Spinner the same valid and error look as the edit texts by recoloring the view shown at
 * child index 0, which every method casts to TextView. The error state uses the error color and an
 * icon on the right. The valid state removes the icon and picks the active or inactive color from
 * the current focus. Focus changes recolor only while the field is valid. These methods need a
 * selected-item view to be present as a TextView.
 */
package com.cynovia.common.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynovia.common.ResourceIds.ColorIds;
import com.cynovia.common.ResourceIds.DrawableIds;

public class PhoenixSpinner extends Spinner {
	
	//Member
	private boolean valid;

	public PhoenixSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhoenixSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoenixSpinner(Context context) {
		super(context);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// The base focus handling runs first, and the child is recolored afterwards.
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		// Starts false, so focus changes leave the color alone until setValidState or
		// setFieldValid(true) is called.
		if (valid) {
			if (focused) {
				((TextView) getChildAt(0)).setTextColor(getResources().getColor(
						ColorIds.edit_text_active));
			} else {
				// An empty field gets the inactive color, a filled one keeps the active color
				if (((TextView) getChildAt(0)).getText().toString().isEmpty()) {
					((TextView) getChildAt(0)).setTextColor(getResources().getColor(
							ColorIds.edit_text_non_active));
				} else {
					((TextView) getChildAt(0)).setTextColor(getResources()
							.getColor(ColorIds.edit_text_active));
				}
			}
		}

	}

	public void setFieldValid(boolean isValid) {
		if (isValid) {
			setValidState();
		} else {
			setErrorState();
		}
	}

	/**
	 * Unlike the edit text, no text change here returns the field to valid; only setValidState or
	 * setFieldValid(true) does.
	 */
	public void setErrorState() {
		valid = false;
		((TextView) getChildAt(0)).setTextColor(getResources().getColor(ColorIds.edit_text_error));
		((TextView) getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
				DrawableIds.error_icon, 0);
	}

	public void setValidState() {
		valid = true;
		if (isFocused()) {
			((TextView) getChildAt(0)).setTextColor(getResources().getColor(
					ColorIds.edit_text_active));
		} else {
			((TextView) getChildAt(0)).setTextColor(getResources().getColor(
					ColorIds.edit_text_non_active));
		}
		((TextView) getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}
}
