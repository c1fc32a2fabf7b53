/*
 * Checked text view whose attribute-taking constructors pass the view and its XML attributes to
 * MGTypefaceUtils to set a font.
 */
package com.telnono.mgcommon.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * CheckedTextView that applies the typeface from its attributes through {@link MGTypefaceUtils}.
 */
public class MGCheckedTextView extends CheckedTextView{
	public MGCheckedTextView(Context context) {
		super(context);
	}
	
	public MGCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Skipped in layout editor previews; MGTypefaceUtils.init must run before this, since
		// setTypeface calls the stored loader.
		if(!isInEditMode()){
			MGTypefaceUtils.setTypeface(this, attrs);
		}
	}

	public MGCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(!isInEditMode()){
			MGTypefaceUtils.setTypeface(this, attrs);
		}
	}
}
