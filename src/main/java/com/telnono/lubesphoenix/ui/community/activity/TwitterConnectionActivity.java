/*
 * Settings screen that shows the connected Twitter account, with buttons to switch to another
 * account or disconnect. On each handleResume it binds the views, attaches the two listeners and
 * fetches the current user, hiding the profile while that request runs. The change-account
 * listener asks TwitterHelper for an authorization URL and opens SocialLoginWebViewActivity with
 * it. The disconnect listener confirms in a dialog, logs out and closes the screen.
 */
package com.telnono.lubesphoenix.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnono.lubesphoenix.business.community.TwitterHelper;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixLinearLayout;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.sitibv.lubematch.R;

import twitter4j.User;

public class TwitterConnectionActivity extends BaseActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The view fields stay null until handleResume first runs; the listeners and loadProfile rely
     * on them having been bound there.
     */
    private PhoenixImageView profileImage;
    private MGTextView nameView;
    private MGTextView usernameView;
    private PhoenixLinearLayout container;
    private PhoenixTextViewLoading changeAccountButton;
    private PhoenixTextViewLoading disconnectButton;

    /**
     * The change-account button shows its loading animation for the whole URL request. The web
     * login is opened from this activity, labelled "Twitter".
     */
    private View.OnClickListener connectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TwitterHelper.requestAuthUrl(new MGBusinessBackendListener() {
                @Override
                public void onStart() {
                    changeAccountButton.startLoadingAnimation();
                }

                @Override
                public void onServerSuccess(Object obj) {
                    String authUrl = (String) obj;
                    SocialLoginWebViewActivity.startLogin(TwitterConnectionActivity.this, "Twitter", authUrl);
                }

                @Override
                public void onFinish() {
                    changeAccountButton.stopLoadingAnimation();
                }
            });
        }
    };

    /**
     * Nothing changes until the user confirms. Cancel only dismisses the dialog.
     */
    private View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final GenericDialogParam param = new GenericDialogParam(
                    "",
                    T.communityProfile.twitterLogout,
                    T.generalAlerts.alertButtonOk,
                    T.generalAlerts.buttonCancel,
                    false);

            DialogUtils.showDialog(TwitterConnectionActivity.this, param, new DialogButtonListener() {
                @Override
                public void onPositive() {
                    // After logout the screen finishes instead of reloading, so it never shows an
                    // empty profile.
                    TwitterHelper.logout();
                    finish();
                }

                @Override
                public void onNegative() {
                }
            });
        }
    };


    /**
     * Started with startActivity, so this screen returns no result to its caller.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, TwitterConnectionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings_twitter_connection;
    }

    @Override
    public void handleResume() {
        super.handleResume();
        setScreenTitle(T.settings.titleTwitterConnection);
        container = (PhoenixLinearLayout) findViewById(R.id.container);
        profileImage = (PhoenixImageView) findViewById(R.id.twitter_profile_image);
        nameView = (MGTextView) findViewById(R.id.twitter_name);
        usernameView = (MGTextView) findViewById(R.id.twitter_username);
        changeAccountButton = ((PhoenixTextViewLoading) findViewById(R.id.change_account_button));
        disconnectButton = (PhoenixTextViewLoading) findViewById(R.id.disconnect_twitter_button);
        changeAccountButton.setTextWhileLoading(T.settings.twitterChangeAccount);
        disconnectButton.setTextWhileLoading(T.settings.twitterDisconnectAccount);
        changeAccountButton.setOnClickListener(connectListener);
        disconnectButton.setOnClickListener(logoutListener);

        loadProfile();
    }

    private void hideProfile() {
        profileImage.setVisibility(View.INVISIBLE);
        nameView.setVisibility(View.INVISIBLE);
        usernameView.setVisibility(View.INVISIBLE);
    }

    private void showProfile() {
        profileImage.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        usernameView.setVisibility(View.VISIBLE);
    }

    /**
     * A null user leaves the name, username and image exactly as they were.
     */
    private void showUser(User user) {
        if (user != null) {
            nameView.setText(user.getName());
            usernameView.setText("@" + user.getScreenName());
            profileImage.setImageUrl(user.getProfileImageURL());
        }
    }

    /**
     * The profile is hidden while the request runs. onFinish stops the animation and shows the
     * profile whatever the outcome, so a failed fetch shows the views with their previous
     * contents, which are empty on the first load.
     */
    private void loadProfile() {
        TwitterHelper.fetchCurrentUser(new MGBusinessBackendListener() {
            @Override
            public void onStart() {
                container.startLoadingAnimation();
                hideProfile();
            }

            @Override
            public void onServerSuccess(Object obj) {
                User user = (User) obj;
                container.stopLoadingAnimation();
                showUser(user);
                showProfile();
            }

            @Override
            public void onFinish() {
                container.stopLoadingAnimation();
                showProfile();
            }
        });
    }
}
