/*
 * Lists community posts returned by CommunityPostBusiness.loadPosts with their count, and lets the
 * user start a new photo post. On every resume, if the network is up, the no-internet warning is
 * hidden and posts are fetched; the callback fills the adapter, sets the counter and swaps the
 * loader for the list container. The camera button passes through gates: without a Robbins
 * authorization it shows a sign-in dialog, and without a Twitter session it fades in a popup that
 * can fetch an auth URL and open a web login. With both present it opens an image picker, whose
 * result reaches onActivityResult and goes on to the crop screen. Scroll events of the list are
 * forwarded to a HideViewScrollListener built around the camera button.
 */
package com.telnono.lubesphoenix.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.business.community.CommunityPostBusiness;
import com.telnono.lubesphoenix.business.community.TwitterHelper;
import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.lubesphoenix.ui.community.HideViewScrollListener;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityExploreAdapter;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.photopicker.ImageFileUtil;
import com.cynovia.common.util.photopicker.ImagePickerClickListener;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;
import java.util.Locale;

public class CommunityMyPostsActivity extends BaseActionBarActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Builds an explicit intent with no extras, because this screen needs no input: it fetches its
     * own posts on each resume.
     */
    public static void start(Context context){
        Intent intent =  new Intent(context.getApplicationContext(), CommunityMyPostsActivity.class);
        context.startActivity(intent);
    }

    private ImageView cameraButton;
    private TextView numberOfPosts;
    private ListView postsList;
    private CommunityExploreAdapter postsAdapter;

    private ProgressBar loader;
    private ViewGroup postsContainer;

    private LinearLayout noInternetWarning;
    private MGTextView noInternetTitle;
    private MGTextView noInternetText;

    /**
     * Overlay shown when posting needs a Twitter session. A tap on the popup backdrop or on the
     * close view fades it out, and a tap on twitterButtonText requests a login URL.
     */
    private ViewGroup twitterPopup;
    private ViewGroup twitterContainer;
    private View      twitterClose;
    private PhoenixTextViewLoading   twitterButtonText;

    /**
     * Receives every scroll callback of postsList, because this activity registers itself as the
     * list's listener and forwards both callbacks unchanged.
     */
    private HideViewScrollListener scrollController;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_my_posts;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        setScreenTitle(T.communityProfile.myPostHeader);

        cameraButton = (ImageView) findViewById(R.id.camera_button);
        numberOfPosts = (TextView) findViewById(R.id.number_of_posts);

        postsList = (ListView) findViewById(R.id.my_posts_list);
        ((TextView)findViewById(R.id.no_results_found_text)).setText(T.communityProfile.noPublishedPost);
        ((TextView)findViewById(R.id.posts_name)).setText(" "+T.communitySearch.postText.toLowerCase(Locale.US));
        // While the adapter has no rows, the list hides itself and shows the android.R.id.empty
        // view instead.
        postsList.setEmptyView(findViewById(android.R.id.empty));
        loader = (ProgressBar) findViewById(R.id.loader);
        postsContainer = (ViewGroup) findViewById(R.id.my_posts_container);
        noInternetWarning = (LinearLayout) findViewById(R.id.no_internet_warning);
        noInternetTitle = (MGTextView) findViewById(R.id.no_internet_title);
        noInternetText = (MGTextView) findViewById(R.id.no_internet_text);

        //Twitter
        twitterPopup = (ViewGroup) findViewById(R.id.twitter_popup);
        twitterContainer = (ViewGroup) findViewById(R.id.twitter_container);
        twitterClose = findViewById(R.id.twitter_close);
        twitterButtonText = (PhoenixTextViewLoading) findViewById(R.id.twitter_button_text);

        // Each of these views routes to onClick below. twitterContainer and noInternetWarning
        // match none of its branches, so taps on them are consumed without action. For the
        // container, this keeps a tap inside the popup's content from reaching the backdrop and
        // closing it.
        twitterPopup.setOnClickListener(this);
        twitterContainer.setOnClickListener(this);
        twitterButtonText.setOnClickListener(this);
        twitterClose.setOnClickListener(this);
        noInternetWarning.setOnClickListener(this);

        noInternetTitle.setText(T.generalAlerts.alertNoInternet);
        noInternetText.setText(T.communityFeed.noInternetText);

        postsAdapter = new CommunityExploreAdapter(this);
        postsList.setAdapter(postsAdapter);
        cameraButton.setOnClickListener(this);

        // Created before setOnScrollListener below, since ListView reports onScroll as soon as a
        // listener is set, and the forwarding methods dereference scrollController.
        scrollController = new HideViewScrollListener(findViewById(R.id.list_container), cameraButton, true);
        postsList.setOnScrollListener(this);
    }



    @Override
    protected void handleResume(){
        super.handleResume();
        // Checked on every resume, so coming back from the crop, comment or login screens
        // refetches the posts. When offline, no request is made and the list keeps whatever it
        // last showed.
        if (MGNetworkUtil.isNetworkAvailable()) {
            noInternetWarning.setVisibility(View.GONE);
            loadPosts();
        }
        else {
            noInternetWarning.setVisibility(View.VISIBLE);
        }
    }

    // BaseActivity adds this screen as network listener and removes it at destroy. It only toggles
    // the warning; posts are fetched again on the next resume, not when connectivity returns.
    @Override
    public void onNetworkUnavailable() {
        noInternetWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkAvailable() {
        noInternetWarning.setVisibility(View.GONE);
    }

    /**
     * Each success hands the full list to the adapter and sets the counter from its size, so 4
     * posts show "4". The loader is hidden and the container revealed only after the data arrives.
     */
    private void loadPosts() {
        CommunityPostBusiness.loadPosts(new MGBusinessBackendListener<List<CommunityPost>>() {

            @Override
            public void onServerSuccess(List<CommunityPost> posts) {
                onPostsLoaded(posts);
            }

            public void onPostsLoaded (List<CommunityPost> posts) {
                numberOfPosts.setText(String.valueOf(posts.size()));
                postsAdapter.setPosts(posts);
                loader.setVisibility(View.GONE);
                postsContainer.setVisibility(View.VISIBLE);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 0 and 1 with RESULT_OK continue. Code 1 also requires the returned
        // intent to carry a data URI, while code 0 skips that check.
        if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            if (requestCode == 0 || data.getData() != null) {
                String imageUri = ImageFileUtil.handleActivityResult(this, requestCode, data);
                // The URI string from ImageFileUtil opens the crop screen, which in turn opens the
                // comment screen with the cropped image.
                CommunityScaleCropImageActivity.start(this, imageUri);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.camera_button){
            // Gates run in order: no Robbins authorization shows the sign-in dialog; authorization
            // without a Twitter session fades in the popup; with both, the picker opens.
            if(UserSession.getRobbinsAuthorization() != null) {
                if (TwitterHelper.isLoggedIn()){
                        // Builds a picker listener on the spot and calls its onClick directly, so
                        // the picker opens within this same tap. The two overrides send an
                        // analytics event before deferring to the default camera or gallery flow.
                        new ImagePickerClickListener(this, T.migarageAddVehiclePhoto.addImageButton,
                                T.migarageAddVehiclePhoto.addPhotoCamera,
                                T.migarageAddVehiclePhoto.addPhotoLibrary) {
                            @Override
                            protected void openCamera() {
                                GAEvent.CommunityCommunityTakePhoto.send();
                                super.openCamera();
                            }

                            @Override
                            protected void openGallery() {
                                GAEvent.CommunityCommunityExistingPhoto.send();
                                super.openGallery();
                            }
                        }.onClick(cameraButton);

                } else {
                    Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                            android.R.anim.fade_in);
                    twitterPopup.setAnimation(animFadeIn);
                    twitterPopup.setVisibility(View.VISIBLE);
                }
            }
            else{
                showLoginRequired(cameraButton);
            }

        }
        else if (view.getId() == R.id.twitter_close || view.getId() == R.id.twitter_popup){
            Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
                    android.R.anim.fade_out);
            twitterPopup.setAnimation(animFadeOut);
            twitterPopup.setVisibility(View.GONE);
        }
        else if  (view.getId() == R.id.twitter_button_text){
                        // onStart and onFinish drive the button's loading animation around the
                        // request. On success the URL opens SocialLoginWebViewActivity labelled
                        // "Twitter", and the popup stays visible meanwhile.
                        TwitterHelper.requestAuthUrl(new MGBusinessBackendListener<String>() {

                            @Override
                            public void onStart() {
                                twitterButtonText.startLoadingAnimation();
                            }

                            @Override
                            public void onServerSuccess(String url) {
                                openTwitterLogin(url);
                            }

                            public void openTwitterLogin (String url){
                                SocialLoginWebViewActivity.startLogin(CommunityMyPostsActivity.this, "Twitter", url);
                            }

                            @Override
                            public void onFinish() {
                                twitterButtonText.stopLoadingAnimation();
                            }
                        });
        }

    }

    /**
     * Only the positive button acts, by starting MiGarageLoginActivity for a result; the view
     * argument is not used.
     */
    protected void showLoginRequired(View view) {
        DialogUtils.showDialog(this, CommunityBusiness.getSignInDialogParam(), new DialogButtonListener() {

            @Override
            public void onPositive() {
                MiGarageLoginActivity.startForResult(CommunityMyPostsActivity.this);
            }

            @Override
            public void onNegative() {
            }
        });
    }

    /**
     * Both scroll callbacks are passed straight to scrollController with their original arguments.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        scrollController.onScrollStateChanged(absListView, scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollController.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
