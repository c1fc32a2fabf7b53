/*
 * Adds a no-connection warning to action-bar screens, drawn over the activity's content view while
 * the network is unavailable and removed again when it returns. Each resume passes this activity
 * to fireListener, and the two network callbacks below show or hide the warning. Subclasses supply
 * the warning text.
 */
package com.cynovia.common.ui.common;

import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.util.NoInternetViews;

public abstract class BaseNoOfflineActionBarActivity extends BaseActionBarActivity {

	@Override
	protected void handleResume() {
		super.handleResume();
		
		MGNetworkUtil.fireListener(this);
	}
	
	@Override
	public void onNetworkAvailable() {
		// hide No Internet warning
		NoInternetViews.hideNoInternet(findViewById(android.R.id.content));
	}

	@Override
	public void onNetworkUnavailable() {
		// show No Internet warning
		NoInternetViews.showNoInternetWarning(this, findViewById(android.R.id.content), getOfflineMessage());
	}

	protected abstract String getOfflineMessage();
	@Override
	protected abstract int getLayoutResId();
	
}
