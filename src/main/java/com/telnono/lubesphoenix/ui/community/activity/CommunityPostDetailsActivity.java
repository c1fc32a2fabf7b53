/*
 * Shows one community post as a list header above its comments. The post arrives as an intent
 * extra, the header is filled once in handleCreate, and comments are fetched again on every
 * resume. A locally pending reply held in TwitterHelper.pendingComments is merged in until the
 * backend returns it. Replying is gated by authorization, account and Twitter session; sharing
 * builds a share item asynchronously and then opens a chooser. The Twitter popup is closed by its
 * close view, by back, or by certain activity results.
 */
package com.telnono.lubesphoenix.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.business.community.TwitterHelper;
import com.telnono.lubesphoenix.model.community.CommunityComment;
import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.lubesphoenix.share.ShareItemFactory;
import com.telnono.lubesphoenix.share.ShareItemListener;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityCommentAdapter;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageProfileCompletionActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.share.ShareChooser;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostDetailsActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Set once in handleCreate from the "post" extra. A local image path from the caller is copied
     * onto it.
     */
    private CommunityPost post;
    private ListView commentsList;

    private CommunityCommentAdapter commentsAdapter;

    /**
     * Lives inside the header view. It is shown at each resume and hidden when the comments load
     * or fail.
     */
    private ProgressBar loader;
    /**
     * Found by fillHeader inside the header, not in handleCreate, so the share branch of onClick
     * relies on fillHeader having run first.
     */
    private ProgressBar shareProgress;

    private ViewGroup twitterPopup;
    private View      twitterClose;
    private View twitterButton;
    private PhoenixTextViewLoading   twitterButtonText;

    /**
     * Sends the open-post analytics event before launching. The post travels as an extra and is
     * read back with a cast in handleCreate; localImage may be null.
     */
    public static void start(Context context, CommunityPost post, String localImage){
        GAEvent.CommunityCommunityOpenPost.send();
        Intent intent = new Intent(context, CommunityPostDetailsActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("local_image", localImage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_post_details;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        post = (CommunityPost) getIntent().getExtras().get("post");
        // The screen cannot render without a post, so a missing extra fails here rather than later
        // in fillHeader.
        if (post == null) {
            throw new IllegalArgumentException("You should start the CommunityPostDetailsActivity "+
                    "from the static method startActivity with a not null post.");
        }

        String imageUri =  getIntent().getStringExtra("local_image");
        // fillHeader uses the local image only when the post has no remote image.
        if (imageUri != null){
            post.setLocalImage(imageUri);
        }

        commentsList = (ListView) findViewById(R.id.post_comments_list);
        // Inflated with a null parent and added before setAdapter, which older Android releases
        // require for header views.
        View header = getLayoutInflater().inflate((R.layout.activity_community_post_details_header), null);
        loader = (ProgressBar) header.findViewById(R.id.loader);

        // Passing false for isSelectable keeps the header from acting as a clickable list row.
        commentsList.addHeaderView(header, null, false);

        //Twitter
        twitterPopup = (ViewGroup) findViewById(R.id.twitter_popup);
        twitterClose = findViewById(R.id.twitter_close);
        twitterButton = findViewById(R.id.twitter_button);
        twitterButtonText = (PhoenixTextViewLoading) findViewById(R.id.twitter_button_text);

        twitterPopup.setOnClickListener(this);
        twitterClose.setOnClickListener(this);
        twitterButton.setOnClickListener(this);

        //space elements to scroll them
        View footer = new View(this);
        // A non-selectable 17dp footer, so the last comment can scroll clear of the list's bottom
        // edge.
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DeviceInfo.dpToPx(17.0F)));
        commentsList.addFooterView(footer, null, false);

        setScreenTitle(post.getCaption());
        fillHeader(header);
        // The adapter starts empty; rows arrive from handleResume.
        commentsAdapter = new CommunityCommentAdapter(this, new ArrayList<CommunityComment>());
        commentsList.setAdapter(commentsAdapter);
    }

    @Override
    protected void handleResume(){
        super.handleResume();
        loader.setVisibility(View.VISIBLE);

        // Comments are requested by the post's social id as a string plus the author's username.
        // Because this runs on every resume, returning from the reply screen refetches them.
        CommunityBusiness.loadComments(String.valueOf(post.getSocialId()), post.getCommunityProfile().getUsername(), new MGBusinessBackendListener<List<CommunityComment>>() {

            @Override
            public void onServerSuccess(List<CommunityComment> comments) {
                onCommentsLoaded(comments);
            }

            public void onCommentsLoaded (List<CommunityComment> comments){
                // TwitterHelper.pendingComments holds at most one comment per social id. If a
                // backend comment matches it by id or id string, the entry is removed; otherwise
                // it is shown first. For example, pending id 42 with backend ids [40, 41] gives
                // [42, 40, 41]. Once the backend returns 42, the entry is dropped and no duplicate
                // appears.
                CommunityComment comment = TwitterHelper.pendingComments.get(post.getSocialId());
                if(comment!=null){
                    boolean isAlreadyInBackend = false;
                    for(CommunityComment backendComment: comments){
                        if(backendComment.getId().equals(comment.getId())||
                                backendComment.getIdStr().equals(comment.getIdStr())){//already in backend, remove from the pending list
                            isAlreadyInBackend = true;
                            TwitterHelper.pendingComments.remove(post.getSocialId());
                            break;
                        }
                    }
                    if(!isAlreadyInBackend)
                        comments.add(0, comment);
                }
                commentsAdapter.setComments(comments);
                loader.setVisibility(View.GONE);
            }

            // The loader is hidden, and the adapter keeps whatever comments it already showed.
            @Override
            public void onFailure(MGFailure failure) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void trackScreen(){
        super.trackScreen();
    }

    @Override
    public void onClick(final View view) {
        // The share icon is hidden and the progress shown while the item is built; the callback
        // restores both before the chooser appears. view is final so the callback can reach it.
        if(view.getId() == R.id.post_share){
            view.setVisibility(View.INVISIBLE);
            shareProgress.setVisibility(View.VISIBLE);
            ShareItemFactory.buildCommunityPostItem(post, new ShareItemListener() {
                @Override
                public void onShareItemReady(ShareItem item) {
                    shareProgress.setVisibility(View.INVISIBLE);
                    view.setVisibility(View.VISIBLE);
                    new ShareChooser(CommunityPostDetailsActivity.this, item, false){
                        // Reports the chosen target's name to analytics, then shares as usual.
                        @Override
                        protected void shareTo(ResolveInfo info, ShareItem item) {
                            GAEvent.CommunityCommunitySharePostSocialMediaType.send(getTargetName(info));
                            super.shareTo(info, item);
                        }
                    }.show();
                }
            });

        }
        else if(view.getId() == R.id.post_reply){
            // Sent before any gate, so every tap is counted. After that, four outcomes follow in
            // order: sign-in dialog, profile completion, Twitter popup, or the reply screen with
            // the author's name and the post's social id.
            GAEvent.CommunityCommunityOpenComment.send();
            if(UserSession.getRobbinsAuthorization() != null) {
                if(UserSession.getRobbinsAccount() != null){
                    if(TwitterHelper.isLoggedIn()) {
                        CommunityCommentActivity.startReply(CommunityPostDetailsActivity.this,
                                post.getCommunityProfile().getName(),
                                post.getSocialId());
                    }  else {
                        Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                                android.R.anim.fade_in);
                        twitterPopup.setAnimation(animFadeIn);
                        twitterPopup.setVisibility(View.VISIBLE);
                    }
                } else {
                    MiGarageProfileCompletionActivity.start(this);
                }
            } else {
                showLoginRequired(view);
            }
        }
        else if(view.getId() == R.id.post_image){
            // Passes the post's remote image, not its local one.
            CommunityFullImageActivity.start(this, post.getImage());
        }

        else if (view.getId() == R.id.twitter_close){
            Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
                    android.R.anim.fade_out);
            twitterPopup.setAnimation(animFadeOut);
            twitterPopup.setVisibility(View.GONE);
        }
        else if (view.getId() == R.id.twitter_button){
            // Same flow as the popup button in the my-posts screen: the loading animation runs
            // around the request, and a returned URL opens the web login labelled "Twitter".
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
                    SocialLoginWebViewActivity.startLogin(CommunityPostDetailsActivity.this, "Twitter", url);
                }

                @Override
                public void onFinish() {
                    twitterButtonText.stopLoadingAnimation();
                }
            });
        }
    }


    /**
     * Binds the post to the header views and wires share, image and reply to onClick. It also
     * stores shareProgress, which the share branch needs.
     */
    public void fillHeader(View view) {
        PhoenixImageView postImage = (PhoenixImageView) view.findViewById(R.id.post_image);
        PhoenixImageView postUserImage = (PhoenixImageView) view.findViewById(R.id.post_user_image);
        MGTextView postUserName = (MGTextView) view.findViewById(R.id.post_user_name);
        PhoenixImageView postSocialNetworkImage = (PhoenixImageView) view.findViewById(R.id.post_social_network_image);
        MGTextView postSocialNetworkMessage = (MGTextView) view.findViewById(R.id.post_social_network_text);
        MGTextView postFormattedDate = (MGTextView) view.findViewById(R.id.post_formatted_date);
        MGTextView postCaption = (MGTextView) view.findViewById(R.id.post_caption);
        MGTextView postHashtags = (MGTextView) view.findViewById(R.id.post_hashtags);
        ImageView postShare = (ImageView) view.findViewById(R.id.post_share);
        ImageView postComment = (ImageView) view.findViewById(R.id.post_reply);
        shareProgress = (ProgressBar) view.findViewById(R.id.progress_share);

        // Image source priority: the remote URL with a loading placeholder, else the local URI,
        // else the placeholder alone.
        if(post.getImage()!=null) {
            postImage.loadImage(R.drawable.dashboard_card_loading_beta, post.getImage());
        }else if(post.getLocalImage()!=null){
            postImage.setImageURI(Uri.parse(post.getLocalImage()));
        }else postImage.setImageResource(R.drawable.dashboard_card_loading_beta);

        postUserImage.setImageUrl(post.getCommunityProfile().getImage());
        postUserName.setText(post.getCommunityProfile().getUsername());
        postSocialNetworkImage.setImageUrl(post.getSocialMediaImage());
        postSocialNetworkMessage.setText(post.getSocialNetwork());
        postSocialNetworkMessage.setTextColor(this.getResources().getColor(R.color.community_text) );
        postFormattedDate.setText(post.getFormattedDate());
        postCaption.setText(post.getCaption());
        postHashtags.setText(post.getFormattedTags());

        postShare.setOnClickListener(this);
        postImage.setOnClickListener(this);
        postComment.setOnClickListener(this);
    }





    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only two request codes are handled. 987 with RESULT_OK fades the popup out. 777 with
        // RESULT_OK goes straight to the reply screen if a Twitter session now exists, and shows
        // the popup again otherwise. 777 cancelled hides the popup.
        if(resultCode == RESULT_OK && requestCode == 987) {
            Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                    android.R.anim.fade_out);
            twitterPopup.setAnimation(animFadeIn);
            twitterPopup.setVisibility(View.GONE);
        }else if(resultCode == RESULT_OK && requestCode == 777){
            if(TwitterHelper.isLoggedIn()){
                twitterPopup.setVisibility(View.GONE);
                CommunityCommentActivity.startReply(CommunityPostDetailsActivity.this,
                        post.getCommunityProfile().getName(),
                        post.getSocialId());
            }
            else {
                Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        android.R.anim.fade_in);
                twitterPopup.setAnimation(animFadeIn);
                twitterPopup.setVisibility(View.VISIBLE);
            }
        }else if(resultCode == RESULT_CANCELED && requestCode == 777){
            Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                    android.R.anim.fade_out);
            twitterPopup.setAnimation(animFadeIn);
            twitterPopup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses a visible popup; the activity closes only when the popup is hidden.
        if(twitterPopup.getVisibility() == View.VISIBLE) {
            Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
                    android.R.anim.fade_out);
            twitterPopup.setAnimation(animFadeOut);
            twitterPopup.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void showLoginRequired(View view) {
        // Only the positive button acts, by starting MiGarageLoginActivity for a result; the view
        // argument is not used.
        DialogUtils.showDialog(this, CommunityBusiness.getSignInDialogParam(), new DialogButtonListener() {

            @Override
            public void onPositive() {
                MiGarageLoginActivity.startForResult(CommunityPostDetailsActivity.this);
            }

            @Override
            public void onNegative() {
            }
        });
    }
}
