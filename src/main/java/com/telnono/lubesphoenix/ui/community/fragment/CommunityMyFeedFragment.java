package com.telnono.lubesphoenix.ui.community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.business.community.RobbinsTagHelper;
import com.telnono.lubesphoenix.business.community.TwitterHelper;
import com.telnono.lubesphoenix.model.community.CommunityPostsWrapper;
import com.telnono.lubesphoenix.model.robbins.RobbinsTag;
import com.telnono.lubesphoenix.ui.community.HideViewScrollListener;
import com.telnono.lubesphoenix.ui.community.PostLoaderHelper;
import com.telnono.lubesphoenix.ui.community.activity.CommunityScaleCropImageActivity;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityMyFeedAdapter;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.photopicker.ImageFileUtil;
import com.cynovia.common.util.photopicker.ImagePickerClickListener;
import com.cynovia.sitibv.lubematch.R;

import org.jsoup.helper.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityMyFeedFragment extends BaseCommunityFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, PostLoaderHelper.PostLoaderCallback {


    private ListView feedList;
    private CommunityMyFeedAdapter feedAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView cameraButton;

    private HideViewScrollListener scrollHelper;
    private PostLoaderHelper postsLoader;
    private Activity activity;

    //Container for not logged in Twitter users
    private ViewGroup twitterPopup;
    private ViewGroup twitterContainer;
    private View twitterClose;
    private PhoenixTextViewLoading twitterButtonText;

    private boolean menuVisible = false;
    private boolean firstLoad = true;

    private MGTextView noResultsText;

    private ProgressBar loader;
    private ProgressBar footerProgress;

    private List<CommunityTopic> topics;
    private LinearLayout noInternetWarning;

    private MGTextView noInternetTitle;
    private MGTextView noInternetText;

    /**
     * Added with the view and removed with it.
     */
    private MGNetworkUtil.NetworkAvailableListener networkListener;

    public CommunityMyFeedFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_community_my_feed, null);

        cameraButton = (ImageView) v.findViewById(R.id.camera_button);
        feedList = (ListView) v.findViewById(R.id.community_myfeed_list_view);
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        loader = (ProgressBar) v.findViewById(R.id.loader);

        swipeRefresh.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);

        // Setup refresh listener which triggers new data loading
        swipeRefresh.setColorSchemeResources(R.color.yellow, R.color.red, R.color.yellow, R.color.red);
        swipeRefresh.setOnRefreshListener(this);

        footerProgress = new ProgressBar(activity);
        footerProgress.setIndeterminate(true);


        feedAdapter = new CommunityMyFeedAdapter(activity);

        feedList.addFooterView(footerProgress);
        feedList.setAdapter(feedAdapter);
        feedList.removeFooterView(footerProgress);

        cameraButton.setOnClickListener(this);
        scrollHelper = new HideViewScrollListener(v, cameraButton, true);
        feedList.setOnScrollListener(this);

        twitterPopup = (ViewGroup) activity.findViewById(R.id.twitter_popup);
        twitterContainer = (ViewGroup) activity.findViewById(R.id.twitter_container);
        twitterClose = activity.findViewById(R.id.twitter_close);
        twitterButtonText = (PhoenixTextViewLoading) activity.findViewById(R.id.twitter_button_text);

        twitterPopup.setOnClickListener(this);
        twitterContainer.setOnClickListener(this);
        twitterButtonText.setOnClickListener(this);
        twitterClose.setOnClickListener(this);

        noInternetWarning = (LinearLayout) v.findViewById(R.id.no_internet_warning);
        noInternetTitle = (MGTextView) v.findViewById(R.id.no_internet_title);
        noInternetText = (MGTextView) v.findViewById(R.id.no_internet_text);
        noInternetWarning.setOnClickListener(this);

        noInternetTitle.setText(T.communityFeed.noInternetHeader);
        noInternetText.setText(T.communityFeed.noInternetText);

        registerNetworkListener(v);

        noResultsText = (MGTextView) v.findViewById(R.id.no_results_found_text);
        noResultsText.setText(T.communityFeed.noPostsAvailable);

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MGNetworkUtil.isNetworkAvailable()) {
            noInternetWarning.setVisibility(View.GONE);
        } else {
            noInternetWarning.setVisibility(View.VISIBLE);
        }
    }

    private void registerNetworkListener(View v) {
        MGNetworkUtil.addListener(networkListener = new MGNetworkUtil.NetworkAvailableListener() {
            @Override
            public void onNetworkUnavailable() {
                noInternetWarning.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkAvailable() {
                noInternetWarning.setVisibility(View.GONE);

                if (menuVisible) hideNewPostsBadge();

                onRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MGNetworkUtil.removeListener(networkListener);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public ListView getListView() {
        return null;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefresh.setRefreshing(isRefreshing);
    }

    @Override
    public void setLoadingMore(boolean isPaging) {
        if (isVisible()) {
            if (isPaging) {
                feedList.addFooterView(footerProgress);
            } else {
                feedList.removeFooterView(footerProgress);
            }
        }
    }

    @Override
    public void onPostsLoaded(boolean isRefreshing, CommunityPostsWrapper wrapper) {


        Log.d("LubricantsHomeActivity", "onPostsLoaded");
        Log.d("LubricantsHomeActivity", "onPostsLoaded total posts " + wrapper.getPagination().getMediaCountTotal());


        if (activity != null) {

            if (UserSession.getRobbinsAuthorization() != null) {

                Integer oldPosts = CommunityBusiness.loadNumberOfPosts(activity, "number_of_new_posts");
                Integer newPosts = wrapper.getPagination().getMediaCountTotal() - oldPosts;

                CommunityBusiness.saveNumberOfPosts(activity, "number_of_new_posts", wrapper.getPagination().getMediaCountTotal());

                Integer postsToUpdate = CommunityBusiness.loadNumberOfPosts(activity, "unread_posts") + newPosts;

                CommunityBusiness.saveNumberOfPosts(activity, "unread_posts", (postsToUpdate <= 0 ? 0 : postsToUpdate));

                if (!menuVisible) {
                    showNewPostsCount(CommunityBusiness.loadNumberOfPosts(activity, "unread_posts"));
                } else if (menuVisible) {
                    //Reset the counter to show 0 in the bubble
                    CommunityBusiness.saveNumberOfPosts(activity, "unread_posts", 0);
                }
            }
        }

        if (isRefreshing) {
            feedAdapter.setItems(wrapper.getPosts());
        } else {
            // A first page fills the list anew, also when an earlier reload has filled it.
            if (feedAdapter.isEmpty() || wrapper.getPagination().getPageOffset() == 0) {
                if (wrapper.getPosts() != null && wrapper.getPosts().size() > 0) {
                    feedAdapter.setItems(wrapper.getPosts());
                } else {
                    noResultsText.setVisibility(View.VISIBLE);
                }
            } else {
                feedAdapter.insertItems(wrapper.getPosts(), feedAdapter.getCount());
            }
            swipeRefresh.setRefreshing(false);
        }


        swipeRefresh.setVisibility(View.VISIBLE);
        loader.setVisibility(View.GONE);
    }

    public void showNewPostsCount(Integer newPosts) {
        if (newPosts > 0) {
            ((HomeActivity) activity).getDashboard().getProfileBadge().setVisibility(View.VISIBLE);
            ((HomeActivity) activity).getDashboard().getProfileBadge().setText(String.valueOf(newPosts));
        } else {
            ((HomeActivity) activity).getDashboard().getProfileBadge().setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scrollHelper.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int firstItemTop = (view != null && view.getChildCount() != 0 ? view.getChildAt(0).getTop() : 0);
        swipeRefresh.setEnabled(firstItemTop >= 0);

        scrollHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        int numItems = feedAdapter.getCount() - 1 - feedList.getHeaderViewsCount();
        if (postsLoader != null && lastVisibleItem >= numItems && MGNetworkUtil.isNetworkAvailable()) {
            postsLoader.loadMore();
        }
    }

    @Override
    public void onRefresh() {

        if (postsLoader != null && topics != null && !topics.isEmpty() && UserSession.getRobbinsAuthorization() != null) {
            postsLoader.refresh();
        }
    }


    public void reloadFeed(boolean refreshTopics) {
        if (UserSession.getRobbinsAuthorization() != null) {

            if (feedAdapter != null)
                feedAdapter.clear();

            if (refreshTopics) {
                if (RobbinsTagHelper.getTagIds() != null && !RobbinsTagHelper.getTagIds().isEmpty()) {

                    List<CommunityTopic> topics = new ArrayList<>();
                    List<String> followingTopics = new ArrayList<String>(RobbinsTagHelper.getTagIds());

                    for (String topicString : followingTopics) {
                        CommunityTopic topic = new CommunityTopic();
                        topic.setSearchTag(topicString);

                        topics.add(topic);
                    }

                    postsLoader = PostLoaderHelper.create(activity,
                            StringUtil.join(CommunityBusiness.filterHashtagTopics(topics), "||"), StringUtil.join(CommunityBusiness.filterProfileTopics(topics), "||"), this);

                    Log.d("LubricantsHomeActivity", "Refresh posts should start?");

                    if (postsLoader != null && !topics.isEmpty()) {
                        Log.d("LubricantsHomeActivity", "Refresh posts starting");
                        postsLoader.refresh();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Jorge", "onActivityResult");
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            if (requestCode == 0 || (data.getData() != null && requestCode == 1)) {
                CommunityScaleCropImageActivity.start(activity, ImageFileUtil.handleActivityResult(activity, requestCode, data));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 777) {
            twitterClose.performClick();
            cameraButton.setOnClickListener(ImageFileUtil.createPickerListener(this
                    , T.migarageAddVehiclePhoto.addImageButton
                    , T.migarageAddVehiclePhoto.addPhotoCamera
                    , T.migarageAddVehiclePhoto.addPhotoLibrary));
            cameraButton.performClick();

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera_button) {
            if (UserSession.getRobbinsAuthorization() != null) {

                if(TwitterHelper.isLoggedIn()) {
                    //Show the image picker dialog
                    new ImagePickerClickListener(this
                            , T.migarageAddVehiclePhoto.addImageButton
                            , T.migarageAddVehiclePhoto.addPhotoCamera
                            , T.migarageAddVehiclePhoto.addPhotoLibrary) {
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
                    Animation animFadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), android.R.anim.fade_in);
                    twitterPopup.setAnimation(animFadeIn);
                    twitterPopup.setVisibility(View.VISIBLE);
                }
            } else {
                //Request login to move to a full account
                requestLogin(cameraButton);
            }
        } else if (v.getId() == R.id.twitter_close || v.getId() == R.id.twitter_popup) {
            Animation animFadeOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), android.R.anim.fade_out);
            twitterPopup.setAnimation(animFadeOut);
            twitterPopup.setVisibility(View.GONE);
        } else if (v.getId() == R.id.twitter_button_text) {

            //Get the authentication URL in order to was the webView to display the Twitter Login page
            TwitterHelper.requestAuthUrl(new MGBusinessBackendListener() {
                @Override
                public void onStart() {
                    twitterButtonText.startLoadingAnimation();
                }

                @Override
                public void onServerSuccess(Object result) {
                    //Open the Twitter Login Page
                    openLoginPage((String) result);
                }

                @Override
                public void onFinish() {
                    twitterButtonText.stopLoadingAnimation();
                }
            });
        }
    }

    protected void requestLogin(View v) {
        DialogUtils.showDialog(activity, CommunityBusiness.getSignInDialogParam(), new DialogButtonListener() {
            @Override
            public void onPositive() {
                MiGarageLoginActivity.start(activity);
            }

            @Override
            public void onNegative() {

            }
        });
    }


    /**
     * Method to open the login Webview
     * @param authUrl The Twitter Auth URL
     */
    public void openLoginPage(String authUrl) {
        SocialLoginWebViewActivity.startLogin(activity, "Twitter", authUrl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            onStart();
        }

    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        menuVisible = visible;

        if (visible && MGNetworkUtil.isNetworkAvailable()) {
            hideNewPostsBadge();
            loadFollowedTopics();
        }

        if (firstLoad) {
            loadFollowedTopics();
            firstLoad = false;
        }
    }

    private void hideNewPostsBadge() {
        if ((HomeActivity) activity != null && ((HomeActivity) activity).getDashboard() != null && ((HomeActivity) activity).getDashboard().getProfileBadge() != null) {
            ((HomeActivity) activity).getDashboard().getProfileBadge().setVisibility(View.GONE);
            CommunityBusiness.saveNumberOfPosts(activity, "unread_posts", 0);
        }
    }

    private void loadFollowedTopics() {
        postsLoader = null;

        RobbinsTagHelper.fetchTags(new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object result) {
                handleTags((List<RobbinsTag>) result);
            }

            public void handleTags(List<RobbinsTag> list) {
                List<CommunityTopic> topicList = new ArrayList<CommunityTopic>();

                for (RobbinsTag robbinsTag : list) {
                    Log.d("CommunityMyFeedFragment", "Topic: " + robbinsTag.getTagId());
                    CommunityTopic topic = new CommunityTopic();
                    topic.setSearchTag(robbinsTag.getTagId());

                    topicList.add(topic);
                }

                topics = topicList;

                if (!topicList.isEmpty()) {
                    postsLoader = PostLoaderHelper.create(activity,
                            StringUtil.join(CommunityBusiness.filterHashtagTopics(topicList), "||"), StringUtil.join(CommunityBusiness.filterProfileTopics(topicList), "||"), CommunityMyFeedFragment.this);
                    postsLoader.refresh();
                } else {
                    noResultsText.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    @Override
    public void onError() {
        swipeRefresh.setRefreshing(false);
    }
}
