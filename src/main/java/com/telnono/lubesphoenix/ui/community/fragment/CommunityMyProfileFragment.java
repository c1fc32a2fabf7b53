/*
 * Shows the signed-in user's community profile as one ListView: a profile header, a strip of up to
 * three of the user's post images, topic and people rows from CommunityTopicListAdapter, and, when
 * channels exist, a footer of channel buttons. Views and headers are built in onCreateView, the
 * adapter is attached in onActivityCreated, and every onResume reloads posts and topics and
 * repaints the header from UserSession. Topics pass through a chain of callbacks (tags, then tag
 * images, then stored vehicles) before the adapter gets them, and the post, topic and people
 * counts are written to UserSession and saved through CommunityBusiness. A network listener shows
 * an offline header and warning and reloads on reconnect, while the upload button first needs a
 * sign-in and then a Twitter login.
 */
package com.telnono.lubesphoenix.ui.community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.business.community.CommunityPostBusiness;
import com.telnono.lubesphoenix.business.community.RobbinsTagHelper;
import com.telnono.lubesphoenix.business.community.TwitterHelper;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.lubesphoenix.model.robbins.RobbinsTag;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.ui.community.activity.CommunityMyPostsActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityPostDetailsActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityScaleCropImageActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunitySearchActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityTopicListActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityTopicPostsActivity;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityTopicListAdapter;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.lubesphoenix.ui.personaldetails.PersonalDetailsActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.model.global.ConnectShell;
import com.cynovia.common.model.global.MotoristType;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.photopicker.ImageFileUtil;
import com.cynovia.common.util.photopicker.ImagePickerClickListener;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header views it wires itself and as the item click listener
 * of the list, so both callbacks branch on the view id or on the adapter's view type.
 */
public class CommunityMyProfileFragment extends BaseCommunityFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * Carries two header views (profile, then posts) and, when channels exist, a footer, so list
     * positions are offset by the header count in onItemClick.
     */
    private ListView profileListView;
    private CommunityTopicListAdapter topicListAdapter;
    private ImageView loaderIcon;
    private View footerView;
    private TextView postsHeaderTitle;
    private View imagesContainer;
    /**
     * Captured in onAttach, which runs before onCreateView, so setupPostsHeader can already use it
     * to find the popup views in the host activity's layout.
     */
    private Activity activity;
    /**
     * Reassigned by every populateProfileHeader call, so after onCreateView or onResume it points
     * at the image view of the last header populated, which is headerWithoutInternet.
     */
    private PhoenixImageView backgroundImage;
    private View headerView;
    private ProgressBar uploadLoader;
    private ViewGroup uploadContainer;
    private MGTextView uploadFirstPost;
    private PhoenixTextViewLoading viewAllButton;
    /**
     * Looked up in the host activity's layout rather than in this fragment's view, so it is shared
     * with whatever else that activity shows.
     */
    private ViewGroup twitterPopup;
    private View twitterClose;
    private PhoenixTextViewLoading twitterButtonText;
    private MGTextView connectWithShellText;
    private LinearLayout noInternetWarning;
    private MGTextView noInternetTitle;
    private MGTextView noInternetText;
    /**
     * Lives in the fragment layout outside the list; it starts hidden and is shown only by the
     * network listener while the network is unavailable.
     */
    private ViewGroup headerWithoutInternet;

    /**
     * Added with the view and removed with it.
     */
    private MGNetworkUtil.NetworkAvailableListener networkListener;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here rather than in onCreateView because it needs the attached activity;
        // profileListView already exists, since onCreateView runs before this callback.
        topicListAdapter = new CommunityTopicListAdapter(activity, 3);
        topicListAdapter.setShowMoreStyle(false);
        topicListAdapter.setAllowHeaders(true);
        topicListAdapter.setShowHeaderNumbers(true);
        topicListAdapter.setAlwaysShowCategories(true);
        // Keeps the topic rows in their loading state until loadTopics hands the adapter real data
        // or clears it on failure.
        topicListAdapter.showLoading();

        // The adapter is set after onCreateView has added both headers and the footer; ListView on
        // older Android releases rejects addHeaderView once an adapter is set, so this order must
        // stay.
        profileListView.setAdapter(topicListAdapter);
        profileListView.setOnItemClickListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        Log.d("Taylor", "onResume CommunityMyProfileFragment");
        super.onResume();
        // Every resume, including the one triggered by the network listener, scrolls back to the
        // top and puts the topic rows back into loading before both fetches restart.
        profileListView.smoothScrollToPosition(0);
        topicListAdapter.showLoading();
        topicListAdapter.notifyDataSetChanged();
        loadPosts();
        loadTopics();

        // Both headers are repainted so that changes to name, avatar or user types made elsewhere,
        // such as in PersonalDetailsActivity, show up on return.
        populateProfileHeader(headerView);
        populateProfileHeader(headerWithoutInternet);

        // Re-applies the avatar to the image view left in backgroundImage by the previous call; a
        // URL starting with "file" is a local Uri, while any other value, including null, goes to
        // setImageUrl.
        if (UserSession.getRobbinsAccount() != null && backgroundImage != null) {
            if (UserSession.getRobbinsAccount().getAvatarUrl() != null && UserSession.getRobbinsAccount().getAvatarUrl().startsWith("file")) {
                backgroundImage.setImageURI(Uri.parse(UserSession.getRobbinsAccount().getAvatarUrl()));
            } else {
                backgroundImage.setImageUrl(UserSession.getRobbinsAccount().getAvatarUrl());
            }
        }
        refreshHome();

    }

    /**
     * Asks the home activity to refresh its community posts when this fragment is hosted there;
     * the instanceof test is already false for a null activity.
     */
    private void refreshHome() {
        if (activity != null && activity instanceof LubricantsHomeActivity) {
            ((LubricantsHomeActivity) activity).refreshCommunityPosts();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        //noinspection ConstantConditions
        final View v = inflater.inflate(R.layout.layout_community_my_profile, null);
        profileListView = (ListView) v.findViewById(R.id.profile_list_view);
        loaderIcon = (ImageView) v.findViewById(R.id.loader_icon);
        noInternetWarning = (LinearLayout) v.findViewById(R.id.no_internet_warning);
        noInternetTitle = (MGTextView) v.findViewById(R.id.no_internet_title);
        noInternetText = (MGTextView) v.findViewById(R.id.no_internet_text);
        // Tapping the offline warning goes to onClick, which has no branch for this id, so the tap
        // itself triggers nothing here.
        noInternetWarning.setOnClickListener(this);

        noInternetTitle.setText(T.communityProfile.noInternetHeader);
        noInternetText.setText(T.communityProfile.noInternetText);

        setupNetworkListener(v);
        headerWithoutInternet = (ViewGroup) v.findViewById(R.id.profile_header_without_internet);
        headerWithoutInternet.setVisibility(View.GONE);

        // The profile header is added before the posts header, so with both present
        // getHeaderViewsCount() is 2 and the first adapter row sits at list position 2.
        addProfileHeader(inflater);
        populateProfileHeader(headerView);
        populateProfileHeader(headerWithoutInternet);

        setupPostsHeader(inflater);
        // Adds the footer only when CommunityBusiness returns a non-empty channel list; otherwise
        // the list ends with the topic rows.
        addConnectShellFooter(inflater);

        return v;
    }

    /**
     * Registers with MGNetworkUtil and keeps the listener in a field so onDestroyView can remove
     * the same instance later.
     */
    private void setupNetworkListener(View v){
        MGNetworkUtil.addListener(networkListener = new MGNetworkUtil.NetworkAvailableListener() {
            @Override
            public void onNetworkUnavailable() {
                noInternetWarning.setVisibility(View.VISIBLE);
                headerWithoutInternet.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkAvailable() {
                noInternetWarning.setVisibility(View.GONE);
                headerWithoutInternet.setVisibility(View.GONE);
                // When the network returns, everything is reloaded through the same path as a
                // resume, unless the fragment is in the background: its next resume reloads it.
                if (isResumed()) {
                    onResume();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this removal the registry would keep calling the listener, which touches views
        // of a destroyed hierarchy and could call onResume on a fragment with no view.
        MGNetworkUtil.removeListener(networkListener);
    }

    /**
     * Inflated without a parent and attached as a list header; the returned view is also stored in
     * headerView for later repaints.
     */
    private View addProfileHeader(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.layout_community_my_profile_header, null);
        profileListView.addHeaderView(headerView);
        return headerView;
    }

    /**
     * Fills one header from UserSession's account; it is called for both the list header and the
     * offline header, and a null header is skipped, so it is harmless before either exists.
     */
    private void populateProfileHeader(View headerView) {
        if (headerView != null) {

            backgroundImage = (PhoenixImageView) headerView.findViewById(R.id.profile_background_image);
            MGTextView profileName = (MGTextView) headerView.findViewById(R.id.profile_name);
            MGTextView profileUserTypes = (MGTextView) headerView.findViewById(R.id.profile_usertypes);
            ViewGroup editProfileContainer = (ViewGroup) headerView.findViewById(R.id.edit_profile_container);
            MGTextView editProfileText = (MGTextView) headerView.findViewById(R.id.edit_profile_textview);
            ImageView editProfileImage = (ImageView) headerView.findViewById(R.id.edit_icon);

            if (UserSession.getRobbinsAccount() != null) {
                profileName.setText(UserSession.getRobbinsAccount().getFirstName() + " " + UserSession.getRobbinsAccount().getLastName());
                // Three looks are chosen by the avatar: a local file Uri loads directly, a remote
                // URL gets white text and a light edit icon, and a missing avatar gets a yellow
                // backdrop with dark grey text and icon.
                if (UserSession.getRobbinsAccount().getAvatarUrl() != null && UserSession.getRobbinsAccount().getAvatarUrl().startsWith("file")) {
                    backgroundImage.setImageURI(Uri.parse(UserSession.getRobbinsAccount().getAvatarUrl()));
                } else if(UserSession.getRobbinsAccount().getAvatarUrl() != null) {
                    backgroundImage.setImageUrl(UserSession.getRobbinsAccount().getAvatarUrl());
                    profileName.setTextColor(getResources().getColor(R.color.white));
                    profileUserTypes.setTextColor(getResources().getColor(R.color.white));
                    editProfileText.setTextColor(getResources().getColor(R.color.white));
                    // Only the remote-avatar case varies by app build: one app variant keeps the
                    // grey edit icon, every other variant gets the white one.
                    if(AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE) {
                        editProfileImage.setImageResource(R.drawable.edit_icon_grey);
                    } else {
                        editProfileImage.setImageResource(R.drawable.icon_edit_beta_white);
                    }
                } else {
                    backgroundImage.setBackgroundColor(getResources().getColor(R.color.yellow));
                    profileName.setTextColor(getResources().getColor(R.color.dark_grey_buttons));
                    profileUserTypes.setTextColor(getResources().getColor(R.color.dark_grey_buttons));
                    editProfileText.setTextColor(getResources().getColor(R.color.dark_grey_buttons));
                    editProfileImage.setImageResource(R.drawable.edit_icon_grey);
                }

            }
            ((MGTextView) headerView.findViewById(R.id.edit_profile_textview)).setText(T.communityProfile.editProfileText);

            // User types come from ConfigManager.robbinsAnonymousUser rather than the account, and
            // the text is left unchanged when that user is null.
            if (ConfigManager.robbinsAnonymousUser != null) {
                profileUserTypes.setText(buildUserTypesText(ConfigManager.robbinsAnonymousUser.getUserMotoristTypes()));
            }

            // Taps on the edit area reach onClick, which records an analytics event and opens
            // PersonalDetailsActivity.
            editProfileContainer.setOnClickListener(this);
        }
    }

    /**
     * Builds the posts header in a hidden, zero-count state; loadPosts then decides between the
     * image strip, the upload prompt and the view-all button.
     */
    private void setupPostsHeader(LayoutInflater inflater) {
        final View postsHeader = inflater.inflate(R.layout.layout_community_my_profile_posts, null);
        postsHeaderTitle = (TextView) postsHeader.findViewById(R.id.header_search_title);
        imagesContainer = postsHeader.findViewById(R.id.images_container);
        uploadLoader = (ProgressBar) postsHeader.findViewById(R.id.upload_your_first_post_loader);
        uploadContainer = (ViewGroup) postsHeader.findViewById(R.id.upload_your_first_post_container);
        uploadFirstPost = (MGTextView) postsHeader.findViewById(R.id.upload_your_first_post);
        viewAllButton = (PhoenixTextViewLoading) postsHeader.findViewById(R.id.view_all);

        uploadFirstPost.setOnClickListener(this);

        // The title is the header text followed by " | " and the count, starting at 0 until
        // loadPosts reports a total.
        postsHeaderTitle.setText(T.communityProfile.myPostHeader + " | 0");
        viewAllButton.setTextWhileLoading(T.communityProfile.viewAllButton);
        viewAllButton.setVisibility(View.GONE);
        uploadFirstPost.setText(T.communityProfile.uploadFirstPostButton);

        viewAllButton.setOnClickListener(this);

        profileListView.addHeaderView(postsHeader);

        // These three views may be null if the host activity's layout lacks those ids, since they
        // are not part of the fragment layout.
        twitterPopup = (ViewGroup) activity.findViewById(R.id.twitter_popup);
        twitterClose = activity.findViewById(R.id.twitter_close);
        twitterButtonText = (PhoenixTextViewLoading) activity.findViewById(R.id.twitter_button_text);
    }

    @Override
    public ListView getListView() {
        return profileListView;
    }

    @Override
    public void onClick(final View v) {
        // Dispatches by view id; each branch handles one tappable view, and ids without a branch
        // are ignored.
        if (v.getId() == R.id.edit_profile_container) {
            GAEvent.CommunityCommunityEditProfile.send();
            PersonalDetailsActivity.start(activity);

        } else if (v.getId() == R.id.logout || v.getId() == R.id.logout_container) {
            DialogUtils.showDialog(activity, new GenericDialogParam(
                    null,
                    T.communityProfile.twitterLogout,
                    T.generalAlerts.alertButtonOk,
                    T.generalAlerts.buttonCancel, true), new DialogButtonListener() {
                @Override
                public void onPositive() {
                    TwitterHelper.logout();
                }
            });
        } else if (v.getId() == R.id.view_all) {
            GAEvent.CommunityCommunityViewAllPosts.send();
            CommunityMyPostsActivity.start(activity);

        } else if (v.getId() == R.id.upload_your_first_post) {
            // Uploading is gated twice: without a Robbins authorization the sign-in dialog
            // appears, and with one but no Twitter login the Twitter popup fades in instead of the
            // image picker.
            if (UserSession.getRobbinsAuthorization() != null) {
                if (TwitterHelper.isLoggedIn()) {
                    // The anonymous subclass only adds an analytics event before the stock camera
                    // or gallery action, and calling onClick on it right away opens the picker in
                    // the same tap.
                    new ImagePickerClickListener(CommunityMyProfileFragment.this, T.migarageAddVehiclePhoto.addImageButton, T.migarageAddVehiclePhoto.addPhotoCamera, T.migarageAddVehiclePhoto.addPhotoLibrary) {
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
                    }.onClick(uploadFirstPost);
                } else {
                    Animation animFadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), android.R.anim.fade_in);
                    twitterPopup.setAnimation(animFadeIn);
                    twitterPopup.setVisibility(View.VISIBLE);
                }
            } else {
                showLoginDialog(v);
            }

        } else if (v.getId() == R.id.twitter_close) {
            // Fading out and hiding the popup is also reached through performClick after a Twitter
            // login attempt and after a successful login result.
            Animation animFadeOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), android.R.anim.fade_out);
            twitterPopup.setAnimation(animFadeOut);
            twitterPopup.setVisibility(View.GONE);

        } else if (v.getId() == R.id.twitter_button_text) {
            // The auth URL is fetched first; the button animates while the request runs, a success
            // opens SocialLoginWebViewActivity with that URL, and the popup is closed when the
            // request finishes either way.
            TwitterHelper.requestAuthUrl(new MGBusinessBackendListener() {
                @Override
                public void onServerSuccess(final Object object) {
                    launchTwitterLogin((String) object);
                }

                @Override
                public void onStart() {
                    twitterButtonText.startLoadingAnimation();
                }

                public void launchTwitterLogin(final String object) {
                    SocialLoginWebViewActivity.startLogin(CommunityMyProfileFragment.this, "Twitter", object);
                }

                @Override
                public void onFinish() {
                    twitterButtonText.stopLoadingAnimation();
                    // Closes the popup through the close view's click handling, exactly as if the
                    // user had tapped it.
                    twitterClose.performClick();
                }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CommunityMyProfileFragment", "Refresh posts");
        // A successful result with request code 0 or 1 goes to the crop screen; code 1 must also
        // carry a data Uri, while code 0 is passed on without that check.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            if (requestCode == 0 || (data.getData() != null && requestCode == 1)) {
                // ImageFileUtil turns the picker result into the image handed to
                // CommunityScaleCropImageActivity, so a post starts from a cropped image.
                CommunityScaleCropImageActivity.start(activity, ImageFileUtil.handleActivityResult(activity, requestCode, data));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 777) {
            // A successful result for request code 777 closes the Twitter popup, matching the code
            // path taken after the auth request.
            twitterClose.performClick();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // List positions count header views, so they are shifted to adapter indexes: with both
        // headers present, position 5 becomes index 3, and header taps give negative values that
        // are ignored.
        final int realPosition = position - profileListView.getHeaderViewsCount();
        // The upper bound drops taps on the footer, whose positions fall past the adapter's last
        // item.
        if (realPosition >= 0 && realPosition < topicListAdapter.getCount()) {
            // The adapter's view type decides the action: a ROW opens that topic's posts, VIEW_ALL
            // opens the full list for its section, and BUILD_FEED opens search.
            if (topicListAdapter.getItemViewType(realPosition) == CommunityTopicListAdapter.ListTypes.ROW.ordinal()) {
                CommunityTopicPostsActivity.launch(activity, topicListAdapter.getListItem(realPosition).topic);
            } else if (topicListAdapter.getItemViewType(realPosition) == CommunityTopicListAdapter.ListTypes.VIEW_ALL.ordinal()) {
                final CommunityTopicListAdapter.ListItem item = topicListAdapter.getListItem(realPosition);
                List<CommunityTopic> topics = null;
                if (item.topicType == CommunityTopic.Type.HASHTAG) {
                    GAEvent.CommunityCommunityViewAllTopics.send();
                    topics = topicListAdapter.getHashtags();
                } else if (item.topicType == CommunityTopic.Type.PROFILE) {
                    GAEvent.CommunityCommunityViewAllPeople.send();
                    topics = topicListAdapter.getProfiles();
                }
                // The cast relies on the adapter returning ArrayList instances; if the item's type
                // is neither HASHTAG nor PROFILE, topics stays null and is passed on as null.
                CommunityTopicListActivity.launch(activity, (ArrayList<CommunityTopic>) topics, item.topicType, true, false);
            } else if (topicListAdapter.getItemViewType(realPosition) == CommunityTopicListAdapter.ListTypes.BUILD_FEED.ordinal()) {
                CommunitySearchActivity.launch(activity);
            }
        }
    }

    /**
     * Builds a flexible gap used between and around the footer buttons.
     */
    private View createSeparator() {
        final View separator = new View(activity);
        // A width from dpToPx(0) combined with a weight lets separators share the container's
        // leftover width when it is a LinearLayout; the weight is then assigned again with the
        // same value.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DeviceInfo.dpToPx(0), DeviceInfo.dpToPx(1), DeviceInfo.dpToPx(1));
        lp.weight = DeviceInfo.dpToPx(1);
        separator.setLayoutParams(lp);
        return separator;
    }

    private void addConnectShellFooter(final LayoutInflater inflater) {

        final List<ConnectShell> itemList = CommunityBusiness.getConnectShells();

        if (itemList != null && !itemList.isEmpty()) {
            footerView = inflater.inflate(R.layout.layout_community_my_profile_footer, null);
            connectWithShellText = (MGTextView) footerView.findViewById(R.id.connect_with_shell_text);
            connectWithShellText.setText(T.communityProfile.connectShellText);
            final ViewGroup buttonsContainer = (ViewGroup) footerView.findViewById(R.id.buttons_container);
            // One separator leads and one follows each button, so three channels produce four
            // separators and seven children in all.
            buttonsContainer.addView(createSeparator());
            for (final ConnectShell item : itemList) {
                final View itemView = inflater.inflate(R.layout.layout_connect_with_shell_button, null, false);
                final PhoenixImageView imageView = (PhoenixImageView) itemView.findViewById(R.id.image);
                buttonsContainer.addView(itemView);
                imageView.setImageUrl(item.getChannelIcon());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button opens its channel URL in whatever app handles ACTION_VIEW;
                        // the item is captured per loop pass, so each button keeps its own URL.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                        startActivity(browserIntent);
                    }
                });
                buttonsContainer.addView(createSeparator());
            }
            profileListView.addFooterView(footerView);
        }
    }

    /**
     * Shows the loader icon and starts a three-stage chain: tags from the backend, images for
     * those tags, then the user's vehicles from the database, with the adapter filled only at the
     * end.
     */
    private void loadTopics() {
        loaderIcon.setVisibility(View.VISIBLE);
        RobbinsTagHelper.fetchTags(new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object o) {
                onTagsLoaded((List<RobbinsTag>) o);
            }

            public void onTagsLoaded(List<RobbinsTag> tagList) {
                for (RobbinsTag tag: tagList) {
                    Log.d("CommunityMyProfileFragment", "tagList : " + tag.getTagId());
                }
                // Tag images arrive as CommunityTopic objects, which are what the adapter
                // displays; this stage defines no failure handler here.
                RobbinsTagHelper.fetchTagImages(tagList, new MGBusinessBackendListener() {
                    @Override
                    public void onServerSuccess(Object o) {
                        onTopicImagesLoaded((List<CommunityTopic>) o);
                    }

                    public void onTopicImagesLoaded(final List<CommunityTopic> object) {
                        // Vehicles are loaded only to supply pictures for topics that lack a real
                        // image; the final false flag is passed through to RobbinsVehicleManager
                        // unchanged.
                        RobbinsVehicleManager.loadVehicles(
                                null,
                                new MGBusinessDatabaseListener() {

                                    @Override
                                    public void onDatabaseSuccess(final Object o) {
                                        onVehiclesLoaded((List<RobbinsVehicle>) o);
                                    }

                                    @SuppressWarnings("unused")
                                    public void onVehiclesLoaded(final List<RobbinsVehicle> vehicles) {
                                        // Loop in order to set the image urls
                                        if (object != null && !object.isEmpty()) {
                                            for (CommunityTopic topic: object) {
                                                if (topic.getImageUrl() != null && topic.getImageUrl().equals("http://")) {
                                                    for (RobbinsVehicle vehicle : vehicles) {
                                                        if (CommunityBusiness.toHashtag(vehicle.getMakeName()).equalsIgnoreCase(topic.getSearchTag())) {
                                                            topic.setImageUrl(vehicle.getImageUrl());
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Topics are split by type into hashtags and people; a
                                        // topic of any other type goes into neither list and is
                                        // not shown.
                                        List<CommunityTopic> hashtagList = new ArrayList<CommunityTopic>();
                                        List<CommunityTopic> profileList = new ArrayList<CommunityTopic>();
                                        for (CommunityTopic communityTopic : object) {
                                            if (communityTopic.getTopicType().equals(CommunityTopic.Type.HASHTAG)) {
                                                hashtagList.add(communityTopic);
                                            } else if (communityTopic.getTopicType().equals(CommunityTopic.Type.PROFILE)) {
                                                profileList.add(communityTopic);
                                            }
                                        }
                                        // Each count is stored in UserSession for the current run
                                        // and saved through CommunityBusiness under its own key.
                                        UserSession.setNumberOfTopics(hashtagList.size());
                                        CommunityBusiness.saveNumberOfPosts(activity, "number_of_my_topics", hashtagList.size());
                                        UserSession.setNumberOfPeople(profileList.size());
                                        CommunityBusiness.saveNumberOfPosts(activity, "number_of_my_profiles", profileList.size());
                                        // Replacing the adapter data here ends the loading state
                                        // that onResume switched on.
                                        topicListAdapter.setData(hashtagList, profileList);
                                        topicListAdapter.notifyDataSetChanged();
                                    }

                                },
                                false);
                    }

                });
            }

            @Override
            public void onFailure(MGFailure failure) {
                // If the tag fetch fails, the sections are cleared so the rows leave their loading
                // state with nothing to show.
                topicListAdapter.setSectionedData(null, null);
                topicListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides every part of the posts header except the progress bar until CommunityPostBusiness
     * reports back.
     */
    private void loadPosts() {
        uploadLoader.setVisibility(View.VISIBLE);
        uploadContainer.setVisibility(View.GONE);
        imagesContainer.setVisibility(View.GONE);
        viewAllButton.setVisibility(View.GONE);
        CommunityPostBusiness.loadPosts(new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object o) {
                onPostsLoaded((List<CommunityPost>) o);
            }

            public void onPostsLoaded(final List<CommunityPost> posts) {
                uploadLoader.setVisibility(View.GONE);
                // With posts present, the strip and view-all button are shown at once, and the
                // count below then decides whether view-all stays visible.
                if (posts != null && !posts.isEmpty()) {

                    uploadContainer.setVisibility(View.GONE);
                    imagesContainer.setVisibility(View.VISIBLE);
                    viewAllButton.setVisibility(View.VISIBLE);

                    // The strip has three slots, filled in order by the first three non-null
                    // posts; null entries are skipped without using up a slot.
                    final int[] ids = new int[]{R.id.image0, R.id.image1, R.id.image2};
                    int pictureView = 0;
                    int totalPosts = 0;
                    for (int i = 0; i < posts.size(); i++) {
                        final CommunityPost post = posts.get(i);
                        // After the slots are full, non-null posts are still counted: for the list
                        // A, null, B, C, D, posts A, B and C fill the slots and the total is 4.
                        if (pictureView < ids.length) {
                            if (post != null) {
                                totalPosts++;
                                // The image source is chosen in order: the remote image with a
                                // loading placeholder, then the post's local image Uri, then the
                                // placeholder alone.
                                if (post.getImage() != null) {
                                    ((PhoenixImageView) imagesContainer.findViewById(ids[pictureView])).loadImage(
                                            R.drawable.dashboard_card_loading_beta,
                                            post.getImage());
                                } else if (post.getLocalImage() != null) {
                                    ((PhoenixImageView) imagesContainer.findViewById(ids[pictureView])).setImageURI(Uri.parse(post.getLocalImage()));
                                } else {
                                    ((PhoenixImageView) imagesContainer.findViewById(ids[pictureView])).setImageResource(R.drawable.dashboard_card_loading_beta);
                                }
                                ((PhoenixImageView) imagesContainer.findViewById(ids[pictureView])).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the details screen for the post shown in that
                                        // slot, passing its local image along with it.
                                        CommunityPostDetailsActivity.start(activity, post, post.getLocalImage());
                                    }
                                });
                                pictureView++;
                            }
                        } else {
                            // Posts past the third still count toward the total shown in the title
                            // and stored in UserSession.
                            if (post != null) {
                                totalPosts++;
                            }
                        }
                    }

                    postsHeaderTitle.setText(T.communityProfile.myPostHeader + " | " + totalPosts);
                    // View-all stays visible only when there are more posts than the three slots
                    // can show, so 3 posts hide it and 4 show it.
                    if (totalPosts > 3) {
                        viewAllButton.setVisibility(View.VISIBLE);
                    } else {
                        viewAllButton.setVisibility(View.GONE);
                    }
                    UserSession.setNumberOfPosts(totalPosts);
                    // Saved under "number_of_my_posts", alongside the topic and people counts
                    // written by loadTopics.
                    CommunityBusiness.saveNumberOfPosts(activity, "number_of_my_posts", totalPosts);
                    topicListAdapter.notifyDataSetChanged();
                } else {
                    // An empty or null list resets the title to 0 and shows the upload-first-post
                    // prompt instead of the strip.
                    postsHeaderTitle.setText(T.communityProfile.myPostHeader + " | 0");
                    uploadContainer.setVisibility(View.VISIBLE);
                    imagesContainer.setVisibility(View.GONE);
                    viewAllButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                // On failure, the strip and upload prompt are hidden, the view-all button is
                // shown, and a short toast reports the error.
                uploadLoader.setVisibility(View.GONE);
                uploadContainer.setVisibility(View.GONE);
                imagesContainer.setVisibility(View.GONE);
                viewAllButton.setVisibility(View.VISIBLE);
                Toast.makeText(activity, T.communityProfile.twitterError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // This is the only place the loader icon shown by loadTopics is hidden, so it
                // follows the posts request rather than the topics chain.
                loaderIcon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Build the usertypes text.
     *
     * @param list The list of user types.
     * @return The text.
     */
    private String buildUserTypesText(List<RobbinsUserType> list) {
        // Joins the localized names of the user's types with " | ": for ids 2, 9 and 5 where 9
        // matches no configured type, the result is the names of 2 and 5 with one separator, and
        // an empty list gives "".
        String finalString = "";
        Boolean first = true;
        for (RobbinsUserType robbinsUserType : list) {
            for (MotoristType motoristType : ConfigManager.getGlobalConfig().getUserTypeList()) {
                // For each user type only the first configured MotoristType with the same id is
                // used, and the break stops further matching.
                if (motoristType.getId().equals(robbinsUserType.getMotoristTypeId())) {
                    // The separator goes before every name except the first one actually added, so
                    // unmatched ids never leave a stray " | ".
                    if (first == false) {
                        finalString += " | ";
                    }
                    finalString += motoristType.getLocalizedName();
                    first = false;
                    break;
                }
            }

        }
        return finalString;
    }

    /**
     * Show the login dialog
     *
     * @param v The clicked view.
     */
    protected void showLoginDialog(final View v) {
        // The dialog text and buttons come from CommunityBusiness; the clicked view is not used.
        DialogUtils.showDialog(activity, CommunityBusiness.getSignInDialogParam(), new DialogButtonListener() {

            @Override
            public void onPositive() {
                // The positive button starts the login screen for a result through the host
                // activity; the negative button has no action here.
                MiGarageLoginActivity.startForResult(activity);
            }

            @Override
            public void onNegative() {
            }
        });
    }
}
