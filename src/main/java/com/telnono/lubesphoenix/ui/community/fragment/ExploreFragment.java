/*
 * Shows the community explore page. It places a CommunityPostsFragment, built from the configured
 * explore tags, into post_container, and offers a search field and a camera button. Scroll events
 * from the posts fragment come back to this fragment, which forwards them to a
 * HideViewScrollListener that slides the camera button down out of view. Search and camera clicks
 * pass through session checks that may lead to a sign-in dialog, a profile or user-type screen, a
 * Twitter connect popup held in the activity layout, or an image picker whose result goes on to
 * the crop screen. A network listener toggles a no-internet banner and refreshes the posts when
 * the network returns.
 */
package com.telnono.lubesphoenix.ui.community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.business.community.TwitterHelper;
import com.telnono.lubesphoenix.ui.community.HideViewScrollListener;
import com.telnono.lubesphoenix.ui.community.activity.CommunityScaleCropImageActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunitySearchActivity;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageProfileCompletionActivity;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.photopicker.ImageFileUtil;
import com.cynovia.common.util.photopicker.ImagePickerClickListener;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ExploreFragment.java
 */
public class ExploreFragment extends BaseCommunityFragment implements View.OnClickListener, AbsListView.OnScrollListener

{
    /**
     * Holds the CommunityPostsFragment placed in post_container; it is assigned in
     * onActivityCreated, so it is null before then.
     */
    private CommunityPostsFragment postLoaderHelper;

    private ImageView cameraButton;

    private View searchContainer;

    private MGTextView searchText;

    /**
     * Moves cameraButton, using the scroll events this fragment receives from the posts fragment.
     */
    private HideViewScrollListener scrollListener;

    /**
     * The Twitter popup views are looked up in the activity's layout, not in this fragment's view.
     */
    private ViewGroup popupView;

    private ViewGroup twitterContainer;

    private View twitterClose;

    private PhoenixTextViewLoading twitterButtonText;

    /**
     * Banner shown while the network is unavailable.
     */
    private LinearLayout noInternetWarning;

    private MGTextView noInternetTitle;

    private MGTextView noInternetText;

    /**
     * Added with the view and removed with it.
     */
    private MGNetworkUtil.NetworkAvailableListener networkListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // searchText was found in onCreateView, which runs before onActivityCreated.
        searchText.setText(T.communitySearch.searchFieldHint);
        postLoaderHelper = createPostLoader();
        // Uses the activity's fragment manager, not getChildFragmentManager(). Replacing drops a
        // posts fragment restored after a recreation, so the list is there once.
        getFragmentManager().beginTransaction().replace(R.id.post_container, postLoaderHelper, "posts").commit();
        searchContainer.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        // The posts fragment reports its scrolling to this fragment, which passes it on to
        // scrollListener.
        postLoaderHelper.setScrollListener(this);
    }

    private CommunityPostsFragment createPostLoader()
    {
        //Tags
        List<CommunityTopic> topics = new ArrayList<CommunityTopic>();
        String tags = UserSession.getLocalConfig().getCommunity().getExploreTags();
        // One topic per tag, split on a single space: a value of "oil engine" gives two topics.
        String[] tagsArray = tags.split(" ");
        for(String tag : tagsArray)
        {
            CommunityTopic topic = new CommunityTopic();
            topic.setSearchTag(tag);
            topics.add(topic);
        }

        // The listener's onPostsLoaded is empty, so this fragment takes no action when posts
        // arrive.
        return CommunityPostsFragment.newInstance(topics, false, new CommunityPostsFragment.PostsListener() {
            @Override
            public void onPostsLoaded()
            {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent; it is returned to the framework, which attaches it.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.layout_community_explore, null);
        cameraButton = (ImageView) v.findViewById(R.id.camera_button);
        searchContainer = v.findViewById(R.id.search_container);
        searchText = (MGTextView) v.findViewById(R.id.search_text);
        // These four views are found through the activity, so the activity layout must already
        // contain these ids for the click listener calls below to work.
        popupView = (ViewGroup)getActivity().findViewById(R.id.twitter_popup);
        twitterContainer = (ViewGroup)getActivity().findViewById(R.id.twitter_container);

        twitterClose = getActivity().findViewById(R.id.twitter_close);
        twitterButtonText = (PhoenixTextViewLoading) getActivity().findViewById(R.id.twitter_button_text);
        noInternetWarning = (LinearLayout)v.findViewById(R.id.no_internet_warning);
        noInternetTitle = (MGTextView)v.findViewById(R.id.no_internet_title);
        noInternetText = (MGTextView)v.findViewById(R.id.no_internet_text);
        // The fragment root is the container and the camera button is the target, hidden toward
        // the bottom.
        scrollListener = new HideViewScrollListener(v, cameraButton, true);
        // The popup, its container and the banner all get this fragment as click listener but
        // match no branch in onClick. Registering a listener still makes them clickable, so taps
        // on them go no further.
        popupView.setOnClickListener(this);
        twitterContainer.setOnClickListener(this);
        twitterButtonText.setOnClickListener(this);
        twitterClose.setOnClickListener(this);
        noInternetWarning.setOnClickListener(this);
        noInternetTitle.setText(T.communityExplore.noInternetHeader);
        noInternetText.setText(T.communityExplore.noInternetText);
        registerNetworkListener(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the banner from the current network state on every resume, in addition to the
        // listener's callbacks.
        if(MGNetworkUtil.isNetworkAvailable()){
            noInternetWarning.setVisibility(View.GONE);
        }else {
            noInternetWarning.setVisibility(View.VISIBLE);
        }
    }

    private void registerNetworkListener(ViewGroup v)
    {
        MGNetworkUtil.addListener(networkListener = new MGNetworkUtil.NetworkAvailableListener()
        {
            @Override
            public void onNetworkUnavailable()
            {
                noInternetWarning.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkAvailable()
            {
                noInternetWarning.setVisibility(View.GONE);
                // Uses postLoaderHelper, which onActivityCreated assigns after this listener is
                // registered in onCreateView.
                postLoaderHelper.onRefresh();
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Removed here so the listener stops touching this fragment's views once they are
        // destroyed.
        MGNetworkUtil.removeListener(networkListener);
    }

    @Override
    public ListView getListView()
    {
        // No ListView is returned; the posts are shown by the CommunityPostsFragment in
        // post_container.
        return null;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.search_container)
        {
            onSearchClick();
        }
        else if(v.getId() == R.id.camera_button)
        {
            // The camera needs UserSession.getRobbinsAuthorization() to be non-null; without it
            // the sign-in dialog is shown.
            if (UserSession.getRobbinsAuthorization() != null)
            {
                // Users connected to Twitter get the camera-or-library picker; all others see the
                // Twitter popup fade in.
                if(TwitterHelper.isLoggedIn())
                {
                    new ImagePickerClickListener(this,
                            T.migarageAddVehiclePhoto.addImageButton,
                            T.migarageAddVehiclePhoto.addPhotoCamera,
                            T.migarageAddVehiclePhoto.addPhotoLibrary) {
                        @Override
                        protected void openCamera()
                        {
                            // Each choice sends its analytics event before the picker opens the
                            // camera or the gallery.
                            GAEvent.CommunityCommunityTakePhoto.send();
                            super.openCamera();
                        }

                        @Override
                        protected void openGallery()
                        {
                            GAEvent.CommunityCommunityExistingPhoto.send();
                            super.openGallery();
                        }
                    }.onClick(cameraButton);
                }
                else {
                    Animation animFadeIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                            android.R.anim.fade_in);
                    popupView.setAnimation(animFadeIn);
                    popupView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                showLoginPrompt(v);
            }
        }
        else if(v.getId() == R.id.twitter_close)
        {
            // The close button fades the popup out and hides it.
            Animation animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                    android.R.anim.fade_out);
            popupView.setAnimation(animFadeOut);
            popupView.setVisibility(View.GONE);
        }
        else if(v.getId() == R.id.twitter_button_text)
        {
            // Asks the backend for a Twitter auth URL and opens the social login web view with it.
            // The button's loading animation runs from onStart to onFinish.
            TwitterHelper.requestAuthUrl(new MGBusinessBackendListener() {
                @Override
                public void onServerSuccess(Object object)
                {
                    handleAuthUrl((String)object);
                }

                @Override
                public void onStart()
                {
                    twitterButtonText.startLoadingAnimation();
                }

                public void handleAuthUrl(String object)
                {
                    SocialLoginWebViewActivity.startLogin(ExploreFragment.this, "Twitter", object);
                }

                @Override
                public void onFinish()
                {
                    twitterButtonText.stopLoadingAnimation();
                }
            });
        }
    }

    /**
     * Chooses where the search field leads. Example: a user who is authorized, has an account and
     * a completed profile, but whose anonymous user has a motorist-type list that exists and is
     * empty goes to UserTypeActivity; if that user or that list is null, search opens.
     */
    private void onSearchClick()
    {
        if (UserSession.getRobbinsAuthorization() != null)
        {
            if(UserSession.getRobbinsAccount() != null)
            {
                if(UserSession.getProfileCompleted())
                {
                    if(UserSession.robbinsAnonymousUser != null && UserSession.robbinsAnonymousUser.getUserMotoristTypes() != null && UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty())
                    {
                        UserTypeActivity.startForResult(getActivity());
                    }
                    else
                    {
                        // The cast requires the host activity to be a LubricantsHomeActivity.
                        CommunitySearchActivity.launch(((LubricantsHomeActivity) getActivity()));
                    }
                }
                else
                {
                    MiGarageProfileCompletionActivity.start(getActivity());
                }
            }
            else
            {
                // A missing account and an incomplete profile both lead to profile completion.
                MiGarageProfileCompletionActivity.start(getActivity());
            }

        }
        else
        {
            showLoginPrompt(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Taylor", "onActivityResult");
        // Continues only for RESULT_OK with request code 0, or request code 1 whose data carries a
        // URI; the picked image then goes to the crop screen.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1) && (requestCode == 0 || data.getData() != null && requestCode == 1)) {
            CommunityScaleCropImageActivity.start(getActivity(), ImageFileUtil.handleActivityResult(getActivity(), requestCode, data));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Both scroll callbacks are passed unchanged to scrollListener.
        scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    protected void showLoginPrompt(View v)
    {
        // The positive button starts the login screen for a result; the negative button has no
        // action.
        DialogUtils.showDialog(getActivity(), CommunityBusiness.getSignInDialogParam(), new DialogButtonListener()
        {
            @Override
            public void onPositive()
            {
                MiGarageLoginActivity.startForResult(getActivity());
            }

            @Override
            public void onNegative()
            {

            }
        });
    }
}
