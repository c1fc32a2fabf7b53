package com.cynovia.common.ui.common.share;

import android.content.pm.ResolveInfo;

import com.cynovia.common.model.common.ShareItem;

/**
 * The resolver names the activity to send to. An implementation may ignore it, as
 * FacebookFeedShare does.
 */
public interface ShareHandler {

	/**
	 * Shares the item through a particular handler.
	 * 
	 * @param resolver
	 *            The resolver being used.
	 * @param item
	 *            The object to be shared.
	 */
	public void share(ResolveInfo resolver, ShareItem item);
}
