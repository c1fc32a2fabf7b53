/*
 * Opens a URL in an embedded WebView under the shared top bar, and keeps the parent's
 * no-connection warning. Every start overload ends in the six-argument one, which fills a missing
 * subtitle and warning with null and keepHistory with false. handleCreate reads the extras, shows
 * the loader and loads the page. The WebViewClient shows the loader again on each link navigation
 * and hides it when a page finishes. Back steps through the page history only when keepHistory was
 * requested.
 */
package com.cynovia.common.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.T;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;

public class SimpleWebViewActivity extends BaseNoOfflineActionBarActivity {
	
	private WebView webView;
	private ImageView loaderIcon;
	private boolean keepHistory = false;
	private String noInternetMessage;
	
	public static void start(Context context, String title, String url) {
		start(context, title, null, url, null, false);
	}

    public static void start(Context context, String title, String url, boolean keepHistory) {
        start(context, title, null, url, null, keepHistory);
    }

	public static void start(Context context, String title, String subtitle, String url, String noInternetMessage) {
		start(context, title, subtitle, url, noInternetMessage, false);
	}
	
	public static void start(Context context, String title, String subtitle, String url, String noInternetMessage, Boolean keepHistory) {
		Intent intent = new Intent(context, SimpleWebViewActivity.class);
		intent.putExtra("web_view_title", title);
		intent.putExtra("web_view_subtitle", subtitle);
		intent.putExtra("web_view_url", url);
		intent.putExtra("web_view_no_internet", noInternetMessage);
		intent.putExtra("web_view_keep_history", keepHistory);
		context.startActivity(intent);
	}

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		
		final String title = getIntent().getStringExtra("web_view_title");
		final String subtitle = getIntent().getStringExtra("web_view_subtitle");
		final String url = getIntent().getStringExtra("web_view_url");
		noInternetMessage = getIntent().getStringExtra("web_view_no_internet");
		// Defaults to false when the extra is missing, so only callers passing true get back
		// navigation inside the page.
		keepHistory = getIntent().getBooleanExtra("web_view_keep_history", false);
		
		setTitleAndSubtitle(title, subtitle);

		loaderIcon = (ImageView) findViewById(AppResourceIds.loader_icon);
		webView = (WebView) findViewById(AppResourceIds.web_view);
		
		// The loader is shown before loadUrl, so it covers the time until onPageFinished hides it.
		loaderIcon.setVisibility(View.VISIBLE);
		webView = configureWebView(webView);
		webView.loadUrl(url);
		
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private WebView configureWebView(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		// JavaScript is on for every page this view loads, including pages reached through links.
		webSettings.setJavaScriptEnabled(true);

		// Scroll bars are drawn over the content at the view's edge instead of taking space inside
		// it.
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		webView.setWebViewClient(new WebViewClient() {
		    
		    @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // show loader
                loaderIcon.setVisibility(View.VISIBLE);
                MGLog.d("Robin", "loading url: " + url);
                // Returning false lets the WebView load the new URL itself instead of handing it
                // elsewhere.
                return false;
            }
		    
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            // INVISIBLE hides the icon but keeps its space in the layout.
            @Override
            public void onPageFinished(WebView view, String url) {
            	// remove loader
            	loaderIcon.setVisibility(View.INVISIBLE);
            }
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors are only logged, and only while the network is reported available, so
                // offline failures leave no log here.
                if(MGNetworkUtil.isNetworkAvailable()){
                	Log.d("Casey", "Oh no! " + description + " - " + failingUrl);
                }
			}
		});
		return webView;
	}
	
	@Override
	public void onBackPressed() {
	    // Both conditions are needed. With keepHistory false, back closes the screen even after
	    // links were followed, and with no history it closes the screen as well.
	    if (webView.canGoBack() && keepHistory) {
	        webView.goBack();
	    } else {
	        // Let the system handle the back button
	        super.onBackPressed();
	    }
	}
	
	@Override
	protected int getLayoutResId() {
		return LayoutIds.activity_webview;
	}

	@Override
	protected String getOfflineMessage() {
		// Same fallback as the image screen: a null or empty warning falls back to
		// T.generalAlerts.alertNoInternet.
		return !TextUtils.isEmpty(noInternetMessage) ? noInternetMessage : T.generalAlerts.alertNoInternet;
    }
}
