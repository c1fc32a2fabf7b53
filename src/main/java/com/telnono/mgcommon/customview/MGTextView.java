package com.telnono.mgcommon.customview;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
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

	/**
	 * Like setHtmlLinkedText, and web addresses, e-mail addresses and phone numbers in the text
	 * become links too. Linkify removes existing link spans, so the HTML anchors are put back.
	 */
	public void setHtmlLinkifiedText(String html) {
		Spannable text = new SpannableString(html == null ? "" : Html.fromHtml(html));
		Spanned htmlText = new SpannableString(text);
		Linkify.addLinks(text, Linkify.ALL);
		for (URLSpan link : htmlText.getSpans(0, htmlText.length(), URLSpan.class)) {
			text.setSpan(link, htmlText.getSpanStart(link), htmlText.getSpanEnd(link), htmlText.getSpanFlags(link));
		}
		setText(text);
		setMovementMethod(LinkMovementMethod.getInstance());
	}
}
