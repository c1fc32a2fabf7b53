/*
 * Sends a share item by ACTION_SEND to one chosen activity as an HTML-typed message whose body is
 * the HTML turned into plain text, with each link's URL written after the link text.
 */
package com.cynovia.common.ui.common.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.cynovia.common.model.common.ShareItem;

public class EmailShare implements ShareHandler {

	/**
	 * The app context.
	 */
	private Context context;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The app context.
	 */
	public EmailShare(final Context context) {
		this.context = context;
	}

	public void share(final ResolveInfo resolver, final ShareItem item) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setClassName(resolver.activityInfo.packageName, resolver.activityInfo.name);
		intent.setType("text/html");
		intent.putExtra(Intent.EXTRA_SUBJECT, item.getSubject());
		StringBuffer buf = new StringBuffer();
		Spanned result = Html.fromHtml(item.getHtmlbody());
		String plainBody = result.toString();
		// i marks the end of the text already copied. For "See <a href='u'>docs</a>." the plain
		// text is "See docs." and the span covers 4 to 8. The loop appends "See docs ( u )" and
		// sets i to 8, then the tail appends ".".
		int i = 0;
		try {
			for (final URLSpan span : result.getSpans(0, result.length(), URLSpan.class)) {
				int start = result.getSpanStart(span);
				int end = result.getSpanEnd(span);
				String contentLink = plainBody.substring(start, end);
				buf.append(plainBody.substring(i, start) + contentLink + " ( " + span.getURL() + " )");
				i = end;
			}
			buf.append(plainBody.substring(i));
			intent.putExtra(Intent.EXTRA_TEXT, buf.toString());
		} catch (final Exception e) {
			intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(item.getHtmlbody()));
		}
		context.startActivity(intent);
	}
}
