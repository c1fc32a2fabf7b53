/*
 * Sets up the shared top bar for screens. handleCreate inflates the layout a subclass returns from
 * getLayoutResId, then binds the title, subtitle, back button, secondary button and top bar into
 * protected fields. Subclasses read these fields after calling super.handleCreate, and they stay
 * null until then. The back button runs onBackClicked, which hides the keyboard before the normal
 * back handling, and setTitleAndSubtitle shows or hides the subtitle line.
 */
package com.cynovia.common.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ViewUtils;

public abstract class BaseActionBarActivity extends BaseActivity {

	protected MGTextView titleView;
	protected ImageView backButton;
	protected ImageView secondaryButton;
	protected MGTextView subtitleView;
	protected RelativeLayout topBar;

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would return null.
		setContentView(getLayoutResId());
		titleView = (MGTextView) findViewById(AppResourceIds.screen_title);
		backButton = (ImageView) findViewById(AppResourceIds.backButton);
		secondaryButton = (ImageView) findViewById(AppResourceIds.secondaryButton);
		subtitleView = (MGTextView) findViewById(AppResourceIds.screen_sub_title);
		topBar = (RelativeLayout) findViewById(AppResourceIds.main_top_bar);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackClicked();
			}
		});
		// Both icons get a touch area widened by the factor 4.0F; the secondary button is prepared
		// here although this class never makes it visible.
		ViewUtils.expandTouchArea(backButton, 4.0F);
		ViewUtils.expandTouchArea(secondaryButton, 4.0F);		
	}

	protected abstract int getLayoutResId();
	
	public void onBackClicked() {
		// The keyboard is hidden from the focused view before going back, so it does not stay open
		// over the previous screen.
		hideKeyboard(getCurrentFocus());
		
		onBackPressed();
	}
	
	public void setScreenTitle(String screenTitle) {
		setTitleAndSubtitle(screenTitle, null);
	}
	
	public void setTitleAndSubtitle(String screenTitle, String screenSubtitle) {
		titleView.setText(screenTitle);
		// Null and empty subtitles both hide the line with GONE, which frees its space. For
		// example, setScreenTitle("Help") clears any subtitle set earlier.
		if(screenSubtitle != null && screenSubtitle.length() > 0) {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(screenSubtitle);
		} else {
			subtitleView.setVisibility(View.GONE);
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1029 together with result code 7345 shows the map dialog; every other
        // result is ignored here.
        if (1029 == requestCode && 7345 == resultCode) {
            DialogUtils.showMapNotWorkingDialog(BaseActionBarActivity.this);
        }
    }
}
