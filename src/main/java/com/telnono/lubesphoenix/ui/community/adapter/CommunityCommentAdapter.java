/*
 * Binds a list of community comments to rows that show the commenter's picture and username, the
 * comment text, and a line made of a localized prefix followed by the comment's formatted date.
 * Rows are recycled through a view holder kept in each row's tag. setComments replaces the whole
 * data set at once.
 */
package com.telnono.lubesphoenix.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telnono.lubesphoenix.model.community.CommunityComment;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter to display comments
 */
public class CommunityCommentAdapter extends ArrayAdapter<CommunityComment> {

    private List<CommunityComment> comments;

    public CommunityCommentAdapter(Context context, List<CommunityComment> list) {
        // A null list is replaced by an empty one, so the adapter always has a backing list to
        // clear and fill.
        super(context, R.layout.layout_community_comment_item, list == null ? new ArrayList<CommunityComment>() : list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        // Only a freshly inflated row looks up its child views; recycled rows reuse the holder
        // stored in the tag, so that tag must always be a CommentViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_community_comment_item, parent, false);
            viewHolder = new CommentViewHolder();
            viewHolder.userImage = (PhoenixImageView) convertView.findViewById(R.id.comment_user_image);
            viewHolder.userName = (MGTextView) convertView.findViewById(R.id.comment_user_name);
            viewHolder.caption = (MGTextView) convertView.findViewById(R.id.comment_caption);
            viewHolder.date = (MGTextView) convertView.findViewById(R.id.comment_formatted_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        CommunityComment comment = getItem(position);
        viewHolder.userImage.setImageUrl(comment.getFrom().getProfilePicture());
        viewHolder.userName.setText(comment.getFrom().getUsername());
        viewHolder.caption.setText(comment.getText());
        // Lowercasing with Locale.US keeps the result independent of the device language; with
        // prefix P and a formatted date of "Yesterday" the line reads "P yesterday".
        String commented = T.communityPhotoDetails.commentedText + " " + comment.getFormattedDate().toLowerCase(Locale.US);
        viewHolder.date.setText(commented);

        return convertView;
    }

    public void setComments(List<CommunityComment> list) {
        // Clearing before adding makes the contents equal to the new list instead of appending it
        // to the old one.
        this.clear();
        this.comments = list;
        this.addAll(list);
        this.notifyDataSetChanged();
    }

    static class CommentViewHolder {
        PhoenixImageView userImage;
        MGTextView userName;
        MGTextView caption;
        MGTextView date;
    }
}
