package com.telnono.mgcommon.customview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view whose typeface comes from its typefaceStyle attribute.
 */
public class MGTextView extends TextView {

	public MGTextView(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public MGTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public MGTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	/**
	 * Applies the typeface of the attributes.
	 */
	protected void initView(Context context, AttributeSet attrs, int defStyle) {
		MGTypefaceUtils.setTypeface(this, attrs);
	}

	public void setTextColorResource(int resId) {
		setTextColor(getResources().getColor(resId));
	}

	/**
	 * Shows the given HTML as styled text whose links can be tapped. A null text clears the view.
	 */
	public void setHtmlLinkedText(String html) {
		setText(html == null ? null : Html.fromHtml(html));
		setMovementMethod(LinkMovementMethod.getInstance());
	}
}
