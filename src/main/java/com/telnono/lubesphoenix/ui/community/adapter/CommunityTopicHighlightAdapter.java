/*
 * Shows highlighted topics as rows with an image, the topic's search tag in upper case, and a
 * follow button whose label reflects whether that tag is already followed. The adapter never
 * changes follow state itself. A click is passed to the OnFollowClickListener given at
 * construction, together with the row position, the state being requested and the button.
 * getFollowLabel can then be called again to relabel it.
 */
package com.telnono.lubesphoenix.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.RobbinsTagHelper;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the highlighted topics
 */
public class CommunityTopicHighlightAdapter extends ArrayAdapter<CommunityTopic> {

    private OnFollowClickListener clickListener;

    public CommunityTopicHighlightAdapter(Context context, List<CommunityTopic> list, OnFollowClickListener listener) {
        // A null list becomes an empty one, so the adapter always has a backing list.
        super(context, R.layout.activity_community_search_highlighted_topic_item, list == null ? new ArrayList<CommunityTopic>() : list);
        this.clickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final TopicViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_community_search_highlighted_topic_item, parent, false);
            viewHolder = new TopicViewHolder();
            viewHolder.image = (PhoenixImageView) convertView.findViewById(R.id.highlight_topic_image);
            viewHolder.hashtag = (MGTextView) convertView.findViewById(R.id.highlight_topic_hashtag);
            viewHolder.followButton = (PhoenixTextViewLoading) convertView.findViewById(R.id.highlight_topic_button);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (TopicViewHolder) convertView.getTag();


        // Hide follow button while the number of posts is not set
        if(UserSession.getNumberOfPosts() == null) {
            viewHolder.followButton.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.followButton.setVisibility(View.VISIBLE);
        }

        final CommunityTopic item = getItem(position);
        // Without an image URL the loading placeholder is set directly, so a recycled row never
        // keeps the previous topic's picture.
        if (item.getImageUrl() != null)
            viewHolder.image.loadImage(R.drawable.dashboard_card_loading_beta, item.getImageUrl());
        else
            viewHolder.image.setImageResource(R.drawable.dashboard_card_loading_beta);

        // Upper-casing uses the default locale, so the case rules follow the device language.
        viewHolder.hashtag.setText(item.getSearchTag().toUpperCase(Locale.getDefault()));


        // The label comes from the followed state at bind time, through getFollowLabel.
        viewHolder.followButton.setTextWhileLoading(getFollowLabel(item));

        final TopicViewHolder followHolder = viewHolder;
        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The followed state is read again at click time rather than captured at bind
                // time, so the request is always the inverse of the current state; a followed tag
                // sends following=false.
                boolean topicFollowed = RobbinsTagHelper.isTagFollowed(item.getSearchTag());
                clickListener.onFollowToggled(position, !topicFollowed, followHolder.followButton);
            }
        });

        return convertView;
    }

    /**
     * Returns the "following" text when the tag is followed and the add-to-feed text otherwise;
     * being public, it can be called after a toggle to refresh the button.
     */
    public String getFollowLabel(CommunityTopic item) {
        boolean topicFollowed = RobbinsTagHelper.isTagFollowed(item.getSearchTag());
        if(topicFollowed) {
            return T.communitySearch.followingText;
        }
        return T.communitySearch.addToFeedButton;
    }

    public interface OnFollowClickListener {
        void onFollowToggled(int pos, boolean following, PhoenixTextViewLoading followBtn);
    }

    private class TopicViewHolder {
        PhoenixImageView image;
        MGTextView hashtag;
        PhoenixTextViewLoading followButton;

    }
}
