/*
 * Extends MGEditText with a valid or error look: error turns the text and hint to the error color
 * and shows an error icon on the right, while valid restores the normal colors and removes the
 * icon. Focus changes switch between the active and inactive text colors only while the field is
 * valid, so an error stays visible until it is cleared. Any text change calls setValidState, so
 * typing clears an error.
 */
package com.cynovia.common.customview;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.telnono.mgcommon.customview.MGEditText;
import com.cynovia.common.ResourceIds.ColorIds;
import com.cynovia.common.ResourceIds.DrawableIds;

public class PhoenixEditText extends MGEditText implements TextWatcher {

	// Member
	private boolean valid;

	public PhoenixEditText(Context context) {
		super(context);
		initView(context, null, android.R.attr.editTextStyle);
	}

	public PhoenixEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, android.R.attr.editTextStyle);
	}

	public PhoenixEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	@Override
	protected void initView(Context context, AttributeSet attrs, int defStyle) {
		super.initView(context, attrs, defStyle);
		setTextColor(getResources().getColor(ColorIds.edit_text_non_active));
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// In the error state this is skipped, so the error color survives focus changes.
		if (valid) {
			if (focused) {
				setTextColor(getResources().getColor(ColorIds.edit_text_active));
			} else {
				setTextColor(getResources().getColor(ColorIds.edit_text_non_active));
			}
		}

		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	/**
	 * Returns its argument unchanged after applying the matching state.
	 */
	public boolean setValid(boolean isValid) {
		if (isValid) {
			setValidState();
		} else {
			setErrorState();
		}

		return isValid;
	}

	public void setErrorState() {
		valid = false;
		setTextColor(getResources().getColor(ColorIds.edit_text_error));
		setHintTextColor(getResources().getColor(ColorIds.edit_text_error));
		setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.error_icon, 0);
	}

	public void setValidState() {
		valid = true;
		// Chooses the text color from the current focus, so clearing an error gives the same look
		// that onFocusChanged would give.
		if (isFocused()) {
			setTextColor(getResources().getColor(ColorIds.edit_text_active));
		} else {
			setTextColor(getResources().getColor(ColorIds.edit_text_non_active));
		}
		setHintTextColor(getResources().getColor(ColorIds.edit_text_non_active));
		setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		super.beforeTextChanged(s, start, count, after);
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		// Any edit resets the field to valid, so an error shown by setErrorState lasts only until
		// the user types.
		setValidState();
	}

	public void setFont(PhoenixTypefaceUtils.PhoenixFont font) {
		PhoenixTypefaceUtils.applyFont(this, font);
	}
}
