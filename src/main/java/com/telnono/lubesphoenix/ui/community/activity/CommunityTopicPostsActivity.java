/*
 * Shows one topic's posts in a CommunityPostsFragment together with a follow or following button.
 * The progress bar stays until the fragment reports through the listener it was given that posts
 * are loaded. Which button shows depends on whether a Robbins authorization exists and whether the
 * tag is already followed. Each button opens a confirmation dialog. On confirm, follow calls
 * followTag directly, while unfollow first looks up the id for the tag and then calls unfollowTag.
 * Each request hides the tapped button and shows the spinner when it starts, shows the other
 * button on success, restores the tapped one on failure, and hides the spinner when it finishes.
 */
package com.telnono.lubesphoenix.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.RobbinsTagHelper;
import com.telnono.lubesphoenix.model.robbins.RobbinsTag;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityPostsFragment;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

/**
 * Displays the posts of a topic and lets the user follow or unfollow it
 */
public class CommunityTopicPostsActivity extends BaseActionBarActivity implements View.OnClickListener{

    private CommunityTopic topic;
    private ViewGroup addToFeedView;
    private MGTextView addToFeedText;
    private ViewGroup followingView;
    private MGTextView followingText;
    private ViewGroup loaderIconContainer;
    private ProgressBar progressBar;
    private ViewGroup fragmentContainer;

    /**
     * The analytics event depends on the topic type; topics of any other type open without an
     * event. The caller receives request code 756.
     */
    public static void launch(Activity activity, CommunityTopic item){

        if(item.getTopicType().equals(CommunityTopic.Type.HASHTAG)){
            GAEvent.CommunityCommunityOpenTopicHashtag.send(item.getSearchTag());
        }
        else if(item.getTopicType().equals(CommunityTopic.Type.PROFILE)){
            GAEvent.CommunityCommunityOpenProfileHashtag.send(item.getSearchTag());
        }

        Intent intent = new Intent(activity, CommunityTopicPostsActivity.class);
        intent.putExtra("community_topic", item);
        activity.startActivityForResult(intent, 756);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_topic_details;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Reads the topic written by launch under the same key.
        topic = (CommunityTopic) extras.get("community_topic");

        setScreenTitle(topic.getSearchTag());
        addToFeedView = (ViewGroup) findViewById(R.id.add_to_my_feed);
        addToFeedText = (MGTextView) findViewById(R.id.add_to_my_feed_text);
        addToFeedText.setText(T.communitySearch.addToFeedButton);
        followingView = (ViewGroup) findViewById(R.id.following);
        followingText = (MGTextView) findViewById(R.id.following_text);
        followingText.setText(T.communitySearch.followingText);
        loaderIconContainer = (ViewGroup) findViewById(R.id.loader_icon_container);
        progressBar = (ProgressBar) findViewById(R.id.loader);
        fragmentContainer = (ViewGroup) findViewById(R.id.fragment_container);

        // The listener created here is what hides the progress bar and shows the container once
        // the fragment has loaded posts.
        getFragmentManager().beginTransaction().add(R.id.fragment_container, CommunityPostsFragment.newInstanceForTopic(topic, true, createLoadListener()), "fragment_tag").commit();
        addToFeedView.setOnClickListener(this);
        followingView.setOnClickListener(this);

        // Without an authorization both buttons stay hidden, so follow and unfollow cannot be
        // reached. Otherwise the followed state of the search tag picks the button.
        if (UserSession.getRobbinsAuthorization() == null) {
            showNoButtons();
        } else if (RobbinsTagHelper.isTagFollowed(topic.getSearchTag())) {
            showFollowingButton();
        } else {
            showAddToFeedButton();
        }
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.add_to_my_feed:
                GAEvent.CommunityCommunityAddToFeedHashtag.send(topic.getSearchTag());
                // String.replace swaps every "%s" in the localized text for the tag.
                String text = T.communitySearch.dialogTextFollow.replace("%s",  topic.getSearchTag());
                DialogUtils.showDialog(this, new GenericDialogParam(null, text, T.communityProfile.buttonYes, T.generalAlerts.buttonCancel, true), new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        // Only the positive button starts the request; cancelling the dialog
                        // changes nothing.
                        followTopic();
                    }
                });
                break;

            case R.id.following:
                GAEvent.AllTopicsCommunityUnfollowTopicHashtag.send(topic.getSearchTag());
                String textDelete = T.communitySearch.dialogTextUnfollow.replace("%s",  topic.getSearchTag());
                DialogUtils.showDialog(this, new GenericDialogParam(null, textDelete, T.communityProfile.buttonYes, T.generalAlerts.buttonCancel, true), new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        unfollowTopic();
                    }
                });
                break;

            default:
                break;
        }
        if(v.getId() == R.id.add_to_my_feed){

        }
        else if(v.getId() == R.id.following){

        }
    }

    private void followTopic() {

        RobbinsTagHelper.followTag(topic.getSearchTag(), new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object model) {
                onTagFollowed((RobbinsTag) model);
            }

            @Override
            public void onStart() {
                // The add button is hidden for the length of the request so it cannot be tapped
                // twice; the spinner takes its place.
                addToFeedView.setVisibility(View.GONE);
                loaderIconContainer.setVisibility(View.VISIBLE);
            }

            public void onTagFollowed(RobbinsTag model) {
                showFollowingButton();
            }

            @Override
            public void onFailure(MGFailure failure) {
                // After the default failure handling, the add button comes back, so the screen
                // shows the topic as not followed.
                super.onFailure(failure);
                showAddToFeedButton();
            }

            @Override
            public void onFinish() {
                // onFinish hides only the spinner; success or failure has already chosen which
                // button is visible.
                loaderIconContainer.setVisibility(View.GONE);
            }
        });
    }

    private void unfollowTopic() {
        // Unfollowing takes two requests: the id for the tag, then the unfollow itself. The lookup
        // has no onStart or onFailure override here, so if it fails the Following button stays and
        // no spinner appears.
        RobbinsTagHelper.findRobbinsIdForTag(this.topic.getSearchTag(), new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object model) {
                onRobbinsIdFound((String) model);
            }

            public void onRobbinsIdFound(String robbinsId) {
                // The unfollow request takes both the looked-up id and the tag.
                RobbinsTagHelper.unfollowTag(robbinsId, CommunityTopicPostsActivity.this.topic.getSearchTag(), new MGBusinessBackendListener() {
                    @Override
                    public void onServerSuccess(Object model) {
                        onTagUnfollowed((RobbinsTag) model);
                    }

                    public void onTagUnfollowed(RobbinsTag model) {
                        showAddToFeedButton();
                    }

                    @Override
                    public void onStart() {
                        followingView.setVisibility(View.GONE);
                        loaderIconContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        super.onFailure(failure);
                        showFollowingButton();
                    }

                    @Override
                    public void onFinish() {
                        loaderIconContainer.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Every helper sets both views, so at most one button is visible at a time.
     */
    private void showNoButtons() {
        followingView.setVisibility(View.GONE);
        addToFeedView.setVisibility(View.GONE);
    }

    private void showFollowingButton() {
        followingView.setVisibility(View.VISIBLE);
        addToFeedView.setVisibility(View.GONE);
    }

    private void showAddToFeedButton() {
        followingView.setVisibility(View.GONE);
        addToFeedView.setVisibility(View.VISIBLE);
    }

    /**
     * The listener reaches the activity's progress bar and container, so it is created after those
     * views are found in handleCreate.
     */
    private CommunityPostsFragment.PostsListener createLoadListener(){
        return new CommunityPostsFragment.PostsListener() {
            @Override
            public void onPostsLoaded() {
                progressBar.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.VISIBLE);
            }
        };
    }
}
