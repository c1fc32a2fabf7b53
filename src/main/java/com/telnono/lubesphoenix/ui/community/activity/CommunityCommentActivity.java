package com.telnono.lubesphoenix.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.TwitterHelper;
import com.telnono.mgcommon.customview.MGEditText;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixEditTextUnderlined;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

/**
 * Screen to allow commenting on a community post. It is also used to post a new photo, in which case it will be provided an
 * image.
 *
 */
public class CommunityCommentActivity extends BaseActionBarActivity implements View.OnClickListener {

    /** The action bar title when posting comment. */
    private static final String actionBarTitle = T.communityComment.actionbarTitle;

    /** A string for the continue button, used if no reply (photo). */
    private static final String feedContinueButton = T.communityFeed.continueButton;

    /** The string to be displayed on the comment button if a reply is being inserted. */
    private static final String commentContinueButton = T.communityComment.continueButton;

    /** The hint that displays on the comment input. */
    private static final String commentHint = T.communityComment.commentHint;
    /** The hashtag hint when this is opened for posting a new photo. */
    private static final String hashtagsHint = T.communityProfile.yourHashtags;

    /** An image, if there is one to comment on. */
    private String imageUri;

    /** The status id for comment reply. */
    private String statusId;

    /** The username to reply to for comments, only if commenting is needed. */
    private String replyToUsername;

    /** The image if this is a new post. */
    private ImageView imageView;

    /** The comment input. */
    private PhoenixEditTextUnderlined commentInput;

    /** The hashtags input if this is a new post. */
    private MGEditText hashtagsInput;

    /** The share button. */
    private PhoenixTextViewLoading shareButton;

    /** The container for the no internet error. */
    private LinearLayout noInternetWarning;

    /** The title of the no internet warning bar. */
    private MGTextView noInternetTitle;

    /** The message of the no internet warning bar. */
    private MGTextView noInternetText;

    /**
     * Launch a new comment to reply a post.
     *
     * @param activity
     *         The activity reference from which the photo should be commented.
     * @param replyTo
     *         The username to reply to.
     * @param statusIdToReply
     *         The id of the status to be commented on.
     */
    public static void startReply(Activity activity, String replyTo, String statusIdToReply) {
        // The intent is built with the application context. The result still returns to the given
        // activity, because it starts the activity for result.
        Intent intent = new Intent(activity.getApplicationContext(), CommunityCommentActivity.class);
        Log.d("CommentDebug","Username1 "+replyTo );
        intent.putExtra("username", replyTo);
        intent.putExtra("id", statusIdToReply);
        // Callers must match request code 987 in onActivityResult to receive the posted text.
        activity.startActivityForResult(intent, 987);
    }

    /**
     * Launch a new comment page, but this time it's for an uploaded photo.
     *
     * @param newUrl
     *         The URI of the image to be commented.
     */
    public static void startWithImage(Activity activity, String newUrl) {
        // Started without a result, so the text posted with a photo is not returned to the caller.
        Intent intent = new Intent(activity.getApplicationContext(), CommunityCommentActivity.class);
        intent.putExtra("uri", newUrl);
        activity.startActivity(intent);
    }

    /**
     * The initial method to be ran when, after creating, the activity is displayed.
     *
     * @param savedInstanceState
     *         The saved state if it existed.
     */
    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        setScreenTitle(actionBarTitle);

        // "uri" is set only for a new photo post, and "username" and "id" only for a reply. Any of
        // them may be null.
        imageUri = getIntent().getStringExtra("uri");
        statusId = getIntent().getStringExtra("id");
        replyToUsername = getIntent().getStringExtra("username");

        //Resize the activity when the soft keyboard is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initViews reads imageUri and replyToUsername, so the extras must be read first. The
        // views must also exist before the hashtags text uses them.
        initViews();

        // The hashtag field is prefilled with the upload tags from the user's community config.
        hashtagsInput.setText(UserSession.getLocalConfig().getCommunity().getUploadTags());

        shareButton.setOnClickListener(this);
    }

    /**
     * Configure the UI elements (listeners and texts) to be ready for displaying.
     */
    private void initViews() {
        imageView = (ImageView) findViewById(R.id.image);
        commentInput = (PhoenixEditTextUnderlined) findViewById(R.id.comment);
        hashtagsInput = (MGEditText) findViewById(R.id.hashtags);
        shareButton = (PhoenixTextViewLoading) findViewById(R.id.share_button);

        if (imageUri == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageURI(Uri.parse(imageUri));
        }

        commentInput.setHint(commentHint);
        hashtagsInput.setHint(hashtagsHint);

        // The button text depends on whether this is a reply or a new photo post.
        if (replyToUsername != null) {
            shareButton.setTextWhileLoading(commentContinueButton);
        } else {
            shareButton.setTextWhileLoading(feedContinueButton);
        }

        noInternetWarning = (LinearLayout) findViewById(R.id.no_internet_warning);
        noInternetTitle = (MGTextView) findViewById(R.id.no_internet_title);
        noInternetText = (MGTextView) findViewById(R.id.no_internet_text);

        noInternetWarning.setOnClickListener(this);

        noInternetTitle.setText(T.generalAlerts.alertNoInternet);
        noInternetText.setText(T.communityFeed.noInternetText);
    }

    @Override
    public void handleResume() {
        super.handleResume();
        // The warning state is checked again on resume, so it matches the network state when the
        // screen returns.
        if(MGNetworkUtil.isNetworkAvailable()) {
            noInternetWarning.setVisibility(View.GONE);
        } else {
            noInternetWarning.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Make the No connection warning appear or hide when available and viceversa. BaseActivity adds this screen as
     * network listener and removes it at destroy.
     */
    @Override
    public void onNetworkUnavailable() {
        noInternetWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkAvailable() {
        noInternetWarning.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_post;
    }

    @Override
    public void onClick(View v) {
        if (v != shareButton) {
            return;
        }
        GAEvent.CommunityCommunityPostComment.send();
        // Status text is the reply username (or empty), a space, then the comment. For example,
        // "bob" and "hi" give "bob hi", while a photo post gives " hi". The "id" extra must parse
        // as a long; 0 is sent when it is absent.
        TwitterHelper.postStatus(getApplicationContext(), (replyToUsername != null ? replyToUsername : "") + " " + (commentInput.getText().toString()),
                hashtagsInput.getText().toString(), imageUri, statusId != null ? Long.valueOf(statusId) : 0, new MGBusinessBackendListener<Void>() {
                    @Override
                    public void onServerSuccess(Void s) {
                        handleSuccess(s);
                    }

                    private void handleSuccess(Void s) {
                        Intent intent = new Intent();
                        // The result extra carries the username, comment and hashtags, separated
                        // by spaces.
                        intent.putExtra("post", replyToUsername + " " + commentInput.getText().toString() + " " + hashtagsInput.getText().toString());
                        setResult(RESULT_OK, intent); // send the posted text as result to the calling activity
                        finish();
                    }

                    @Override
                    public void onStart() {
                        //Trigger the loading animation.
                        shareButton.startLoadingAnimation();
                        // The keyboard is hidden as soon as posting starts, so the loading
                        // animation stays visible.
                        hideKeyboard(commentInput);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        //Stop the loading animation.
                        shareButton.stopLoadingAnimation();
                    }

                    @Override
                    public void onFailure(MGFailure pE) {
                        // On failure the screen closes with RESULT_CANCELED, and the caller
                        // receives no text.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
    }
}
