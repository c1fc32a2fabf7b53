package com.cynovia.common.ui.common.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cynovia.common.model.common.ShareItem;

/**
 * Shares the plain text body to an app that takes neither HTML nor has a handler of its own.
 */
public class PlainShare implements ShareHandler {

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
	public PlainShare(final Context context) {
		this.context = context;
	}

	/**
	 * An image attachment is turned into a Uri asynchronously, and the intent is started only
	 * inside that callback; a file attachment takes its place in EXTRA_STREAM.
	 */
	public void share(final ResolveInfo resolver, final ShareItem item) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// A PDF attachment goes through the file provider, which the receiver may read.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setClassName(resolver.activityInfo.packageName, resolver.activityInfo.name);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, item.getSubject());
		intent.putExtra(Intent.EXTRA_TEXT, item.getTextbody());
		if (item.getImageAttachement() != null) {
			ShareChooser.shareImage(this.context, item.getImageAttachement(), new ShareChooser.UriCallback() {
				@Override
				public void onUri(final Uri uri) {
					if (uri != null) {
						intent.putExtra(Intent.EXTRA_STREAM, uri);
					}
					if (item.getFileAttachement() != null) {
						intent.putExtra(Intent.EXTRA_STREAM, ShareChooser.pdfUri(context, item.getFileAttachement()));
					}
					PlainShare.this.context.startActivity(intent);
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
