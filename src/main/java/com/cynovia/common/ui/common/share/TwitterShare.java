/*
 * Sends the item's Twitter text by ACTION_SEND to one chosen activity, and attaches its image when
 * it has one.
 */
package com.cynovia.common.ui.common.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.cynovia.common.model.common.ShareItem;

public class TwitterShare implements ShareHandler {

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
	public TwitterShare(final Context context) {
		this.context = context;
	}

	public void share(final ResolveInfo resolver, final ShareItem item) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setClassName(resolver.activityInfo.packageName, resolver.activityInfo.name);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, item.getTwitterBody());
		if (item.getImageAttachement() != null) {
			// With an image the type widens to any type so the stream fits. The intent is then
			// started only from shareImage's callback, and a null URI still sends the text alone.
			intent.setType("*/*");
			ShareChooser.shareImage(context, item.getImageAttachement(), new ShareChooser.UriCallback() {
				@Override
				public void onUri(final Uri uri) {
					if (uri != null) {
						intent.putExtra(Intent.EXTRA_STREAM, uri);
					}
					TwitterShare.this.context.startActivity(intent);
				}
			});
		} else {
			Log.d("Jordan", "Twitter");
			this.context.startActivity(intent);
		}
	}
}
