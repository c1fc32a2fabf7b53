/*
 * Each constructor ends in initView, which applies the typeface named by the attributes.
 * Subclasses can override initView to add their own setup.
 */
package com.telnono.mgcommon.customview;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Edit text whose typeface comes from its typefaceStyle attribute, with hooks on text changes.
 */
public class MGEditText extends EditText {

	public MGEditText(Context context) {
		super(context);
		// Without attributes the default edit text style is passed on, as the two-argument
		// constructor also does; the typeface helper gets null attributes here.
		initView(context, null, android.R.attr.editTextStyle);
	}

	public MGEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, android.R.attr.editTextStyle);
	}

	public MGEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	/**
	 * Applies the typeface of the attributes.
	 */
	protected void initView(Context context, AttributeSet attrs, int defStyle) {
		MGTypefaceUtils.setTypeface(this, attrs);
	}

	/**
	 * The view never calls this or afterTextChanged itself; they run only where other code calls
	 * them.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
	}

	public void afterTextChanged(Editable s) {
	}
}
