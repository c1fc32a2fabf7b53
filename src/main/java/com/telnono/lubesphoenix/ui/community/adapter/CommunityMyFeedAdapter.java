/*
 * Shows one row per community post with its picture, caption, tags, author, social network, date
 * and a share button. The view holder caches the row's views and also records the post whose share
 * is still being prepared, so a recycled row shows the spinner only while it is bound to that
 * post. A share click hides the button, shows progress and asks ShareItemFactory for a ShareItem
 * through a listener. When the item is ready it opens a ShareChooser and restores the button.
 * setItems and insertItems fill the adapter.
 */
package com.telnono.lubesphoenix.ui.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.lubesphoenix.share.ShareItemFactory;
import com.telnono.lubesphoenix.share.ShareItemListener;
import com.telnono.lubesphoenix.ui.community.activity.CommunityPostDetailsActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.ui.common.share.ShareChooser;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

public class CommunityMyFeedAdapter extends ArrayAdapter<CommunityPost> {

    /**
     * Used to inflate rows, open post details and show the share chooser from a real Activity
     * context.
     */
    private final Activity hostActivity;

    public CommunityMyFeedAdapter(Activity context) {
        super(context, R.layout.activity_community_myfeed_item);
        hostActivity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyFeedViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(hostActivity)
                    .inflate(R.layout.activity_community_myfeed_item, parent, false);
            viewHolder = new MyFeedViewHolder();
            viewHolder.picture = (PhoenixImageView) convertView.findViewById(R.id.post_picture);
            viewHolder.caption = (MGTextView) convertView.findViewById(R.id.post_caption);
            viewHolder.hashtags = (MGTextView) convertView.findViewById(R.id.post_hashtags);
            viewHolder.userImage = (PhoenixImageView) convertView.findViewById(R.id.post_user_image);
            viewHolder.userName = (MGTextView) convertView.findViewById(R.id.post_user_name);
            viewHolder.socialNetworkImage = (PhoenixImageView) convertView.findViewById(R.id.post_social_network_image);
            viewHolder.socialNetworkText = (MGTextView) convertView.findViewById(R.id.post_social_network_text);
            viewHolder.formattedDate = (MGTextView) convertView.findViewById(R.id.post_formatted_date);
            viewHolder.shareButton = (ImageView) convertView.findViewById(R.id.post_share);
            viewHolder.shareProgress = (ProgressBar) convertView.findViewById(R.id.progress_share);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyFeedViewHolder) convertView.getTag();
        }

        final CommunityPost post = getItem(position);

        // The loading drawable is shown until the remote picture arrives.
        viewHolder.picture.loadImage(R.drawable.dashboard_card_loading_beta, post.getImage());
        viewHolder.caption.setText(post.getCaption());
        viewHolder.hashtags.setText(post.getFormattedTags());
        viewHolder.userImage.setImageUrl(post.getCommunityProfile().getImage());
        viewHolder.userName.setText(post.getCommunityProfile().getUsername());
        viewHolder.socialNetworkImage.setImageUrl(post.getSocialMediaImage());
        viewHolder.socialNetworkText.setText(post.getSocialNetwork());
        viewHolder.formattedDate.setText(post.getFormattedDate());

        // The listener is set again on every bind so a recycled row opens the post it currently
        // shows.
        viewHolder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityPostDetailsActivity.start(hostActivity, post, post.getLocalImage());
            }
        });

        // The holder is copied into a final local so the anonymous listeners can reach it.
        final MyFeedViewHolder finalHolder = viewHolder;
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the share analytics event with an empty value before the share item is
                // built.
                GAEvent.CommunityCommunitySharePostSocialMediaType.send("");
                finalHolder.shareButton.setVisibility(View.INVISIBLE);
                finalHolder.shareProgress.setVisibility(View.VISIBLE);
                finalHolder.shareButton.setClickable(false);
                // Marks this post as having a share in progress. getView compares against this
                // field so the spinner follows the post, not the row view.
                finalHolder.pendingSharePost = post;
                ShareItemFactory.buildCommunityPostItem(post, new ShareItemListener() {
                    @Override
                    public void onShareItemReady(ShareItem shareItem) {
                        new ShareChooser(hostActivity, shareItem, false).show();
                        // Only the share that is still recorded clears the pending state. If a
                        // newer share was started from this same row view in the meantime,
                        // pendingSharePost points at that newer post, so its spinner and disabled
                        // button stay.
                        if (finalHolder.pendingSharePost == post) {
                            finalHolder.pendingSharePost = null;
                            finalHolder.shareButton.setClickable(true);
                            finalHolder.shareProgress.setVisibility(View.INVISIBLE);
                            finalHolder.shareButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        // A reused row shows the share state of the post it is now bound to.
        boolean sharing = viewHolder.pendingSharePost == post;
        // For example, a row starts sharing post A and is then scrolled and rebound to post B:
        // pending is A, so B shows a clickable button. If the row is rebound to A while the share
        // is still pending, the spinner shows again.
        viewHolder.shareButton.setVisibility(sharing ? View.INVISIBLE : View.VISIBLE);
        viewHolder.shareProgress.setVisibility(sharing ? View.VISIBLE : View.INVISIBLE);
        viewHolder.shareButton.setClickable(!sharing);

        return convertView;
    }

    /**
     * Replaces the shown posts with the given ones.
     */
    public void setItems(List<CommunityPost> items) {
        clear();
        insertItems(items, 0);
    }

    /**
     * Items go in one after another starting at index, keeping their order: three items at index 5
     * end up at positions 5, 6 and 7. An empty list changes nothing except the notification.
     */
    public void insertItems(List<CommunityPost> items, int index) {
        for (CommunityPost item : items) {
            insert(item, index++);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the cached child views of one row view, plus the share state that must survive
     * recycling.
     */
    private class MyFeedViewHolder {
        PhoenixImageView picture;
        MGTextView caption;
        MGTextView hashtags;
        PhoenixImageView userImage;
        MGTextView userName;
        PhoenixImageView socialNetworkImage;
        MGTextView socialNetworkText;
        MGTextView formattedDate;
        ImageView shareButton;
        ProgressBar shareProgress;
        /**
         * Null when no share is pending for this row view; otherwise it is the post whose share
         * item is still being built.
         */
        CommunityPost pendingSharePost;
    }
}
