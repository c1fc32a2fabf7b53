/*
 * Sends a share item by ACTION_SEND to one chosen activity with the subject, the HTML body as
 * styled text, and an optional attachment stream. With an image attachment the intent is completed
 * and started inside ShareChooser.shareImage's callback; without one it is started at once.
 */
package com.cynovia.common.ui.common.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;

import com.cynovia.common.model.common.ShareItem;

public class HtmlShare implements ShareHandler {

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
	public HtmlShare(final Context context) {
		this.context = context;
	}

	public void share(final ResolveInfo resolver, final ShareItem item) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// A PDF attachment goes through the file provider, which the receiver may read.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setClassName(resolver.activityInfo.packageName, resolver.activityInfo.name);
		intent.setType("text/html");
		intent.putExtra(Intent.EXTRA_SUBJECT, item.getSubject());
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(item.getHtmlbody()));
		if (item.getImageAttachement() != null) {
			com.cynovia.common.ui.common.share.ShareChooser.shareImage(this.context, item.getImageAttachement(),
					new ShareChooser.UriCallback() {
						@Override
						public void onUri(final Uri uri) {
							if (uri != null) {
								// A null URI just leaves the image out.
								intent.putExtra(Intent.EXTRA_STREAM, uri);
							}
							// Written after the image under the same EXTRA_STREAM key, a file
							// attachment's URI replaces the image's.
							if (item.getFileAttachement() != null) {
								intent.putExtra(Intent.EXTRA_STREAM, ShareChooser.pdfUri(context, item.getFileAttachement()));
							}
							HtmlShare.this.context.startActivity(intent);
						}
					});
		} else {
			if (item.getFileAttachement() != null) {
				intent.putExtra(Intent.EXTRA_STREAM, ShareChooser.pdfUri(context, item.getFileAttachement()));
			}

			this.context.startActivity(intent);
		}

	}
}
