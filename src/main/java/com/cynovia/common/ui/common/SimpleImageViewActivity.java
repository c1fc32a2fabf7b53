/*
 * Shows a single image under a title and subtitle, and keeps the no-connection warning of its
 * parent. start packs the title, subtitle, image URL and an optional warning text into the intent.
 * handleCreate reads them back and asks the image view to load the URL with a loading placeholder
 * drawable.
 */
package com.cynovia.common.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynovia.common.T;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.DrawableIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.customview.PhoenixImageView;

public class SimpleImageViewActivity extends BaseNoOfflineActionBarActivity {
	
	private PhoenixImageView imageView;
	private String noInternetMessage;
	
	public static void start(Context context, String title, String subtitle, String url, String noInternetMessage) {
		Intent intent = new Intent(context, SimpleImageViewActivity.class);
		intent.putExtra("image_view_title", title);
		intent.putExtra("image_view_subtitle", subtitle);
		intent.putExtra("image_view_url", url);
		intent.putExtra("image_view_no_internet", noInternetMessage);
		context.startActivity(intent);
	}

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		
		final String title = getIntent().getStringExtra("image_view_title");
		final String subtitle = getIntent().getStringExtra("image_view_subtitle");
		final String url = getIntent().getStringExtra("image_view_url");
		// Kept in a field because getOfflineMessage is called later from onNetworkUnavailable,
		// after handleCreate has returned.
		noInternetMessage = getIntent().getStringExtra("image_view_no_internet");
		
		// A null or empty subtitle hides the subtitle line.
		setTitleAndSubtitle(title, subtitle);

		imageView = (PhoenixImageView) findViewById(AppResourceIds.image_view);
		imageView.loadImage(DrawableIds.dashboard_card_loading_beta, url);
		
	}
	
	@Override
	protected int getLayoutResId() {
		return LayoutIds.activity_image_view;
	}

	@Override
	protected String getOfflineMessage() {
		// A null or empty message falls back to T.generalAlerts.alertNoInternet; for example,
		// passing "" to start shows that fallback.
		return !TextUtils.isEmpty(noInternetMessage) ? noInternetMessage : T.generalAlerts.alertNoInternet;
    }
}
