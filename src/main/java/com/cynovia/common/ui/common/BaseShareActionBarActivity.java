/*
 * Turns the top bar's secondary button into a share button. handleCreate shows it with the
 * platform share icon and wires taps to shareContent, which asks the subclass for a ShareItem and
 * opens a chooser for it.
 */
package com.cynovia.common.ui.common;

import android.os.Bundle;
import android.view.View;

import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.ui.common.share.ShareChooser;

public abstract class BaseShareActionBarActivity extends BaseActionBarActivity {

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		secondaryButton.setVisibility(View.VISIBLE);
		secondaryButton.setImageResource(android.R.drawable.ic_menu_share);
		secondaryButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	                secondaryButton.setEnabled(false);
	                shareContent();
	                // blocks the share button for a second against repeated taps
	                secondaryButton.postDelayed(new Runnable() {
	                        @Override
	                        public void run() {
	                                secondaryButton.setEnabled(true);
	                        }
	                }, 1000L);
	        }       
        });
	}

	protected abstract ShareItem getShareItem();
	
	/**
	 * A null ShareItem means there is nothing to share, so a tap only causes the one-second
	 * disable of the button.
	 */
	protected void shareContent() {
		ShareItem shareItem = getShareItem();
		if(shareItem != null) {
			ShareChooser shareChooser = new ShareChooser(BaseShareActionBarActivity.this, shareItem, false);
            shareChooser.show();
		}
	}
}
