/*
 * Gives the validated edit text a bottom-line background that turns darker while the field has
 * focus, and forces the soft keyboard up when focus is gained. Every background swap goes through
 * setBackgroundWithPadding so the padding stays as it was.
 */
package com.cynovia.common.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.cynovia.common.ResourceIds.DrawableIds;

public class PhoenixEditTextUnderlined extends PhoenixEditText {
	// Member
	private Context context;

	public PhoenixEditTextUnderlined(Context context) {
		super(context);
		initUnderline(context);
	}

	public PhoenixEditTextUnderlined(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUnderline(context);
	}

	public PhoenixEditTextUnderlined(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUnderline(context);
	}

	private void initUnderline(Context context) {
		this.context = context;
		setBackgroundWithPadding(DrawableIds.background_bottom_line);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		if (focused) {
			setBackgroundWithPadding(DrawableIds.background_bottom_line_darker);
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Forces the soft keyboard to show; the context saved in initUnderline provides the
			// system service.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		} else {
			setBackgroundWithPadding(DrawableIds.background_bottom_line);
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	/**
	 * Setting a background resource can replace the view's padding with the drawable's own
	 * padding, so the four values are read first and applied again afterwards.
	 */
	private void setBackgroundWithPadding(int backgroundId) {
		int bottom = getPaddingBottom();
		int top = getPaddingTop();
		int right = getPaddingRight();
		int left = getPaddingLeft();
		setBackgroundResource(backgroundId);
		setPadding(left, top, right, bottom);
	}
}
