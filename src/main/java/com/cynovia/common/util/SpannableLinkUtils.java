package com.cynovia.common.util;

import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Utils to deal with the Links in the view
 */
public class SpannableLinkUtils {

	/**
	 * Interface class definition for a callback to be invoked when a URI is clicked.
	 */
	public interface UrlClickListener {
		void onUrlClicked(String url);
	}

	/**
	 * Attaches UrlClickListener to the span on the TextView with the following url.
	 *
	 * @param tv - TextView to work with
	 * @param listener - UrlClickListener object that attaches to the span
	 */
	public static void attachUrlListeners(TextView tv, final UrlClickListener listener) {
		// Only SpannedString and SpannableString texts are handled. Any other text type is left
		// untouched.
		if(tv.getText() instanceof SpannedString) {
			final SpannedString ss = ((SpannedString)tv.getText());
			// A SpannedString cannot be changed, so a new SpannableString is built from the plain
			// text. It carries only the wrappers added below.
			SpannableString spannableString = new SpannableString(ss.toString());
			for(final ClickableSpan span : ss.getSpans(0, spannableString.length(), ClickableSpan.class)) {
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						// Only URLSpans reach the listener. Other clickable spans become inert,
						// and listener must be non-null when a URL is clicked.
						if(span instanceof URLSpan) {
							URLSpan urlSpan = (URLSpan)span;
							listener.onUrlClicked(urlSpan.getURL());
						}
					}
				}, ss.getSpanStart(span),ss.getSpanEnd(span), ss.getSpanFlags(span));
				// Runs once per span with the same object. With no clickable spans, the view's
				// text is not replaced.
				tv.setText(spannableString);
			}
		}else if(tv.getText() instanceof SpannableString) {
			final SpannableString ss = (SpannableString)tv.getText();
			for (final ClickableSpan span : ss.getSpans(0, ss.length(), ClickableSpan.class)) {
				// Each wrapper keeps the original span's start, end and flags.
				ss.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						if (span instanceof URLSpan) {
							URLSpan urlSpan = (URLSpan) span;
							listener.onUrlClicked(urlSpan.getURL());
						}
					}
				}, ss.getSpanStart(span), ss.getSpanEnd(span), ss.getSpanFlags(span));
				// The original span is removed so only the wrapper handles the click.
				ss.removeSpan(span);
			}
		}
	}
}
