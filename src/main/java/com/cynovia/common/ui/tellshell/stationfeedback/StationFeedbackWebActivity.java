/*
 * Shows the station feedback web form in a WebView, optionally for one station passed in the start
 * intent. The URL is built from the market's locale and ISO code, all cookies are cleared, and a
 * loading overlay follows the page progress. The WebView's resume, pause and destroy calls are
 * tied to the activity's lifecycle hooks.
 */
package com.cynovia.common.ui.tellshell.stationfeedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.tellshell.common.TellShellFeedbackActivity;

import java.util.Locale;

public class StationFeedbackWebActivity extends TellShellFeedbackActivity {
    
    WebView webView;
    private PhoenixTextViewLoading loadingView;
    String url = "";
    
    public static void start (Context context, Station station) {
        Intent intent = new Intent(context, StationFeedbackWebActivity.class);
        // Without a station the extra is left out, the id read in handleCreate is null, and the
        // URL carries no station parameter.
        if (station != null) {
            intent.putExtra("selected_station_for_feedback", station.getId());
        }
        context.startActivity(intent);
    }

    
    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        webView = (WebView) findViewById(AppResourceIds.station_feedback_webview);
        loadingView =  (PhoenixTextViewLoading) findViewById(AppResourceIds.loadingContentImage);
        // setup Actionbar
        setScreenTitle(T.stationLocatorStationFeedback.titleStationFeedback);
        
        String stationId = getIntent().getStringExtra("selected_station_for_feedback");
        loadStationFeedback(stationId);
    }

    @Override
    protected void handleResume() {
        super.handleResume();
        // Forwarded so the WebView resumes its work together with the activity.
        webView.onResume();
    }
    
    @Override
    protected void handlePause() {
        webView.onPause();
        super.handlePause();
    }
    
    @Override
    protected void handleDestroy() {
        // Destroys the WebView before the superclass tears down the activity.
        webView.destroy();
        super.handleDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activity_station_feedback_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadStationFeedback(String stationId) {
        Locale locale = ConfigManager.market.getLocale(); 
        // The path segment is the three-letter country code of the market locale, and the language
        // parameter is the market ISO code. A station id is added as the s parameter.
        String url = "https://feedback.acme.example/" + locale.getISO3Country() +  "/?sma=true&LanguageId=" + ConfigManager.market.getIsoCode();
        if (stationId != null) {
            url += ("&s=" + stationId);
        }
        // The local url shadows the field, so the finished URL is stored in the field here.
        this.url = new String(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie in the app's shared cookie store before loading, so no earlier form
        // session carries over.
        cookieManager.removeAllCookie();
        
        webView.setWebChromeClient(new WebChromeClient() {
          @Override
          public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
              // Only progress 0 and 100 change the overlay; values in between leave it as it is.
              if (progress == 0) {
                  StationFeedbackWebActivity.this.showLoading();
              }
              if (progress == 100) {
                  StationFeedbackWebActivity.this.hideLoading();
              }
          }
        });
        
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected String getOfflineMessage() {
        return "Internet connection needed to load Acme Feedback";
    }
    
    private void showLoading() {
        ((RelativeLayout) loadingView.getParent()).setVisibility(View.VISIBLE);
        loadingView.startLoadingAnimation();
    }
    
    private void hideLoading() {
        ((RelativeLayout) loadingView.getParent()).setVisibility(View.GONE);
        loadingView.stopLoadingAnimation();
    }

}
