/*
 * Runs a provider login inside a WebView and reports the outcome to the screen that started it
 * through setResult. A startLogin overload passes the login URL, a provider label and, optionally,
 * client credentials as intent extras. handleCreate loads that URL, and a WebViewClient watches
 * every navigation. Callback URLs are matched by prefix and routed to one of three paths: an
 * Instagram code exchange, a Twitter access-token exchange on a background task, or an
 * authorization-code exchange followed by account creation and a user fetch. Each of these success
 * paths ends in onLoginSuccess, which sets RESULT_OK; denial, back press and several failure paths
 * finish with RESULT_CANCELED or result code 4660.
 */
package com.telnono.lubesphoenix.ui.community.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.account.RobbinsAccountBusiness;
import com.telnono.lubesphoenix.account.RobbinsAuthBusiness;
import com.telnono.lubesphoenix.business.community.InstagramAuthHelper;
import com.telnono.lubesphoenix.business.community.TwitterHelper;
import com.telnono.lubesphoenix.model.community.InstagramUser;
import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.TimestampBusiness;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.news.LubricantsNews;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.home.cards.BaseHomeCard;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public class SocialLoginWebViewActivity extends BaseActionBarActivity {

    /**
     * Twitter callback URLs are recognised by this prefix in shouldOverrideUrlLoading. It is read
     * once, when the class loads.
     */
    public static final String redirectUrlPrefix = TwitterHelper.getCallbackUrl();

    public WebView webView;

    /**
     * The result comes back to the calling activity's onActivityResult under request code 777.
     * Only this overload passes CLIENT_ID and CLIENT_SECRET, which the authorization-code exchange
     * sends on; the other overloads leave both extras null.
     */
    public static void startLogin(Activity activity, String socialName, String loginUrl, String clientId, String clientSecret) {
        Intent intent = new Intent(activity, SocialLoginWebViewActivity.class);
        intent.putExtra("LOGIN_URL", loginUrl);
        intent.putExtra("CLIENT_ID", clientId);
        intent.putExtra("CLIENT_SECRET", clientSecret);
        intent.putExtra("SOCIAL_NAME", socialName);
        activity.startActivityForResult(intent, 777);
    }

    public static void startLogin(Activity activity, String socialName, String loginUrl) {
        Intent intent = new Intent(activity, SocialLoginWebViewActivity.class);
        intent.putExtra("LOGIN_URL", loginUrl);
        intent.putExtra("SOCIAL_NAME", socialName);
        activity.startActivityForResult(intent, 777);
    }

    /**
     * Starting from the fragment sends the result to the fragment's onActivityResult, again under
     * request code 777.
     */
    public static void startLogin(Fragment fragment, String socialName, String loginUrl) {
        Intent intent = new Intent(fragment.getActivity(), SocialLoginWebViewActivity.class);
        intent.putExtra("LOGIN_URL", loginUrl);
        intent.putExtra("SOCIAL_NAME", socialName);
        fragment.startActivityForResult(intent, 777);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        // Removing every cookie here, and clearing the cache below, means no session left from an
        // earlier login is sent with the login page.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        final String loginUrl = getIntent().getStringExtra("LOGIN_URL");
        final String clientId = getIntent().getStringExtra("CLIENT_ID");
        final String clientSecret = getIntent().getStringExtra("CLIENT_SECRET");
        titleView.setText("");
        setScreenTitle("SOCIAL LOGIN");
        final ImageView loaderTop = (ImageView) findViewById(R.id.loader_icon);
        final ImageView loader = (ImageView) findViewById(R.id.loader_icon_center);
        loaderTop.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        // The centre loader stays visible until the first page finishes loading.
        loader.setVisibility(View.VISIBLE);

        Log.d("WebView", "initializing WebView");
        webView = (WebView) findViewById(R.id.web_view);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

                // Stays false until onPageFinished first runs. Afterwards each navigation shows
                // the small top loader instead of the centre one.
                Boolean pageLoaded = false;

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    Log.d("WebView", "shoudlInterceptRequest " + url);
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    Log.d("WebView", "onReceivedSslError");
                    // Defers to the default handling, which cancels the request that hit the
                    // certificate error.
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean returnValue = false;
                    Log.d("WebView", "Url overrided: " + url);

                    // A URL mentioning access_denied, in any letter case, cancels the login. If
                    // the URL also contains cancel_uri or cancel_url, it is handled like any other
                    // navigation instead.
                    if (url.toString().toLowerCase().contains("access_denied") &&
                            !(url.toString().contains("cancel_uri") || url.toString().contains("cancel_url"))) {
                        setResult(RESULT_CANCELED);
                        finish();
                    } else {
                        if (pageLoaded) {
                            loaderTop.setVisibility(View.VISIBLE);
                        } else {
                            loader.setVisibility(View.VISIBLE);
                        }

                        // Returning true stops the WebView from loading the URL itself. The
                        // Instagram and code branches return true. The Twitter branch leaves the
                        // value false, so the WebView still loads the callback URL while the token
                        // exchange runs in the background. Any other URL loads normally.
                        if (url.startsWith("xdmtest://instagram")) {
                            returnValue = loginWithInstagram(url);
                        } else if (url.startsWith(redirectUrlPrefix)) {
                            loginWithTwitter(url);
                        } else if (url.startsWith("http-com-example-oauthpoc://callback")) {
                            returnValue = exchangeRobbinsCode(clientId, clientSecret, loaderTop, loader, url);
                        }
                    }

                    return returnValue;
                }

                private boolean exchangeRobbinsCode(String clientId, String clientSecret, ImageView loaderTop, ImageView loader, String url) {
                    // Takes everything between the first "code=" and the next "&", e.g.
                    // "...callback?code=XYZ&state=1" gives "XYZ". A URL without "code=", or whose
                    // state is not the one the authorize URL sent, cancels the login.
                    String[] instagramSplitCode = url.split("code=");
                    if (instagramSplitCode.length < 2 || !RobbinsAuthBusiness.isAuthorizeState(Uri.parse(url).getQueryParameter("state"))) {
                        setResult(RESULT_CANCELED);
                        finish();
                        return true;
                    }
                    String authCode = instagramSplitCode[1].split("&")[0];
                    if (pageLoaded) {
                        loaderTop.setVisibility(View.VISIBLE);
                    } else {
                        loader.setVisibility(View.VISIBLE);
                    }
                    // The exchange is asynchronous and this returns at once; the listener chain in
                    // authenticateRobbins later finishes the activity.
                    authenticateRobbins(authCode, clientId, clientSecret);
                    return true;
                }

                private void loginWithTwitter(final String url) {

                    // The token exchange is network I/O, so it runs in an AsyncTask off the UI
                    // thread. The outcome is reported by calling setResult and finish from inside
                    // doInBackground.
                    new AsyncTask<Void, String, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            Log.d("doTwitter", "Url: " + url);
                            AccessToken accessToken = null;
                            try {
                                Uri uri = Uri.parse(url);
                                // Uses the pending request Twitter instance when one exists,
                                // otherwise the default instance. Both exchange the session's
                                // request token together with the oauth_verifier query parameter
                                // of the callback URL.
                                if (TwitterHelper.hasRequestTwitter()) {
                                    Log.d("doTwitter", "Request token 1");
                                    accessToken = TwitterHelper.getRequestTwitter().getOAuthAccessToken(
                                            UserSession.getTwitterUser().getRequestToken(),
                                            uri.getQueryParameter("oauth_verifier"));
                                } else {
                                    Log.d("doTwitter", "Request token 2");
                                    accessToken = TwitterHelper.getTwitter().getOAuthAccessToken(
                                            UserSession.getTwitterUser().getRequestToken(),
                                            uri.getQueryParameter("oauth_verifier"));
                                }

                                Log.d("doTwitter", "Access Token 1" + (accessToken != null ? " received" : " null"));

                                // If the first exchange returned null, it is retried on the
                                // default instance with the request token alone, without a
                                // verifier.
                                if (accessToken == null) {
                                    accessToken = TwitterHelper.getTwitter().getOAuthAccessToken(UserSession.getTwitterUser().getRequestToken());
                                    Log.d("doTwitter", "Access Token 2" + (accessToken != null ? " received" : " null"));
                                }
                            } catch (TwitterException e) {
                                // accessToken is still null after any exception in the try block,
                                // so the check below also takes the canceled branch.
                                TwitterHelper.discardRequestTwitter();
                                setResult(RESULT_CANCELED);
                                finish();
                            }

                            // Token and secret are stored on the session's Twitter user and then
                            // persisted. The request instance is promoted and success reported
                            // only after that save succeeds.
                            if (accessToken != null && UserSession.getTwitterUser() != null) {
                                UserSession.getTwitterUser().setToken(accessToken.getToken());
                                UserSession.getTwitterUser().setSecret(accessToken.getTokenSecret());

                                TwitterHelper.saveTwitterUser(UserSession.getTwitterUser(), new MGBusinessDatabaseListener() {
                                    @Override
                                    public void onDatabaseSuccess(Object obj) {
                                        InstagramUser object = (InstagramUser) obj;
                                        TwitterHelper.promoteRequestTwitter();
                                        onLoginSuccess();
                                    }
                                });
                            } else {
                                setResult(RESULT_CANCELED);
                                finish();
                            }

                            return null;
                        }
                    }.execute();
                }

                private boolean loginWithInstagram(final String url) {
                    String[] instagramSplitCode = url.split("=");
                    handleInstagramCode(instagramSplitCode[1]);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Both loaders are hidden after any page finishes, including pages reached
                    // after the first.
                    loader.setVisibility(View.INVISIBLE);
                    loaderTop.setVisibility(View.INVISIBLE);
                    pageLoaded = true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Any load error ends the login with result code 4660, which callers can tell
                    // apart from RESULT_OK and RESULT_CANCELED.
                    setResult(4660);
                    finish();
                }
            }
        );
        Log.d("WebView", "load " + loginUrl);
        webView.loadUrl(loginUrl);
        webView.reload();
    }

    /**
     * Shared end point of every successful provider path. It sends analytics, optionally resets
     * the news refresh, then returns RESULT_OK.
     */
    private void onLoginSuccess() {
        // Every startLogin overload puts SOCIAL_NAME, so the extra is present when the activity is
        // launched through them. For example, "Twitter" becomes "twitter" for the analytics event.
        final String socialName = getIntent().getStringExtra("SOCIAL_NAME").toLowerCase();
        GAEvent.RegistrationMiGarageLoginCompletedSocialLoginType.send(socialName);
        if (ConfigManager.isFeatureEnabled(FeatureEnum.NewsPromotions)) {
            // The card's refresh time is reset only after the timestamp save succeeds. The result
            // is set and the activity finished right after this call, without waiting for that
            // save.
            TimestampBusiness.saveTimestamp(LubricantsNews.class, "", new MGBusinessDatabaseListener() {
                @Override
                public void onDatabaseSuccess(Object obj) {
                    Void object = (Void) obj;
                    BaseHomeCard.resetRefreshTime(CvpEnum.NewsPromotions);
                }
            });
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void handleInstagramCode(String code) {
        // The listener is built with this activity. Only its success callback advances the login,
        // and the failure callback does nothing.
        InstagramAuthHelper.exchangeAccessCode(code, new MGBusinessDatabaseListener(this) {
            @Override
            public void onDatabaseSuccess(Object obj) {
                InstagramUser user = (InstagramUser) obj;
                onLoginSuccess();
            }

            @Override
            public void onFailure(MGFailure failure) {

            }
        });
    }

    /**
     * Runs three backend steps in order: exchange the code for an authorization, create the
     * account, then fetch the anonymous user by the account's general user id. Failure of either
     * of the first two steps finishes with result code 4660.
     */
    private void authenticateRobbins(String authCode, String clientId, String clientSecret) {
        RobbinsAuthBusiness.requestAuthorization(authCode, clientId, clientSecret, new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object obj) {
                RobbinsAuthorization authResult = (RobbinsAuthorization) obj;
                RobbinsAccountBusiness.createAccount(new MGBusinessBackendListener() {
                    @Override
                    public void onServerSuccess(Object obj) {
                        RobbinsAccount accountResult = (RobbinsAccount) obj;
                        // The one-time message is marked shown as soon as the account exists,
                        // before the user fetch completes.
                        OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.MiGarageLoggedAtLeastOnce);
                        RobbinsAnonymousUserBusiness.fetchAnonymousUser(accountResult.getGeneralUserId(), new MGBusinessBackendListener() {
                            @Override
                            public void onServerSuccess(Object obj) {
                                RobbinsAnonymousUser robbinsUser = (RobbinsAnonymousUser) obj;
                                MGLog.e("Marek-auth", "saveRobbinsAuthorizationCode.onServerSuccess");
                                onLoginSuccess();
                            }
                        });
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        MGLog.e("Marek-crash", "createRobbinsAccount failure");
                        setResult(4660);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(MGFailure failure) {
                MGLog.e("Marek-crash", "getAccessToken failure");
                setResult(4660);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always cancels the login, even mid-exchange. It also drops any pending Twitter
        // request instance, as the Twitter failure path does.
        TwitterHelper.discardRequestTwitter();
        setResult(RESULT_CANCELED);
        finish();
    }
}
