/*
 * Shows community posts as a list whose items are rows of up to six square image tiles. setPosts
 * and insertPosts split a flat post list into rows of six with groupIntoRows and insert them into
 * the ArrayAdapter. getView binds each non-null post in a row to the next free tile, hides the
 * tiles left over, and picks one of two row layouts by position parity. Tapping a tile runs
 * openPost, which checks UserSession in a fixed order (authorization, account, profile completion,
 * motorist types) and then opens the post details or a login, profile or user-type screen.
 */
package com.telnono.lubesphoenix.ui.community.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.customview.SquarePhoenixImageView;
import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.lubesphoenix.ui.community.activity.CommunityPostDetailsActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageProfileCompletionActivity;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each adapter item is a whole row (a List of up to six posts), not a single post, so getCount is
 * the number of rows.
 */
public class CommunityExploreAdapter extends ArrayAdapter<List<CommunityPost>> {

    /**
     * Kept because the superclass only receives the application context, and starting activities
     * and showing dialogs need the Activity itself.
     */
    private Activity hostActivity;

    public CommunityExploreAdapter(Activity host) {
        // ArrayAdapter uses this resource only in its default getView, which is overridden here,
        // so the real layout comes from layoutForPosition.
        super(host.getApplicationContext(), R.layout.layout_community_explore_item_even);
        hostActivity = host;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExploreViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The layout is chosen only when inflating. Reuse still works because getItemViewType
            // uses the same parity, so a recycled view always has the matching layout: position 3
            // gives the odd layout and view type 1.
            int layout = layoutForPosition(position);
            convertView = inflater.inflate(layout, parent, false);

            viewHolder = new ExploreViewHolder();
            // The six tiles are stored in order image0 to image5, so tile index i in the loop
            // below maps straight to images.get(i). Both row layouts must contain all six ids.
            viewHolder.images = new ArrayList<>(6);
            viewHolder.images.add((SquarePhoenixImageView) convertView.findViewById(R.id.image0));
            viewHolder.images.add((SquarePhoenixImageView) convertView.findViewById(R.id.image1));
            viewHolder.images.add((SquarePhoenixImageView) convertView.findViewById(R.id.image2));
            viewHolder.images.add((SquarePhoenixImageView) convertView.findViewById(R.id.image3));
            viewHolder.images.add((SquarePhoenixImageView) convertView.findViewById(R.id.image4));
            viewHolder.images.add((SquarePhoenixImageView) convertView.findViewById(R.id.image5));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExploreViewHolder) convertView.getTag();
        }

        List<CommunityPost> postList = getItem(position);

        // i counts tiles filled, not positions in postList. Null posts are skipped, so later posts
        // shift left: a row [A, null, B] fills tiles 0 and 1 and hides tiles 2 to 5.
        int i = 0;
        for (final CommunityPost post : postList) {
            if (post == null) {
                continue;
            }

            // Image source order: the remote image first, then the local URI, then the loading
            // drawable as a fallback.
            if (post.getImage() != null) {
                viewHolder.images.get(i).loadImage(R.drawable.dashboard_card_loading_beta, post.getImage());

            } else if (post.getLocalImage() != null) {
                viewHolder.images.get(i).setImageURI(Uri.parse(post.getLocalImage()));

            } else {
                viewHolder.images.get(i).setImageResource(R.drawable.dashboard_card_loading_beta);
            }

            // The listener is set again on every bind so a recycled tile opens the post it now
            // shows, not the one it showed before.
            viewHolder.images.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPost(post);
                }
            });
            // This is needed because a recycled tile may have been hidden by the loop below for a
            // shorter row.
            viewHolder.images.get(i).setVisibility(View.VISIBLE);
            i++;
        }

        // Mark the rest of the blocks as GONE.
        for (int j = i; j < 6; j++) {
            // A row of four posts hides tiles 4 and 5, and a row with only nulls hides all six.
            // The fixed bound of 6 matches groupIntoRows, which never makes a row longer than six.
            viewHolder.images.get(j).setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Checks run from outermost to innermost. With no authorization a sign-in dialog appears. With
     * no account, or a profile that is not completed, profile completion opens. Only a fully
     * set-up session reaches the post details.
     */
    private void openPost(CommunityPost post) {
        if (UserSession.getRobbinsAuthorization() != null) {
            if (UserSession.getRobbinsAccount() != null) {
                if (UserSession.getProfileCompleted()) {
                   // The user-type screen opens only when an anonymous user exists and its
                   // motorist type list is non-null and empty. A null list falls through to the
                   // post details.
                   if (UserSession.robbinsAnonymousUser != null && UserSession.robbinsAnonymousUser.getUserMotoristTypes() != null && UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty()) {
                       UserTypeActivity.startForResult(hostActivity);
                   }else {
                       CommunityPostDetailsActivity.start(hostActivity, post, post.getLocalImage());
                   }

                } else {
                    MiGarageProfileCompletionActivity.start(hostActivity);
                }
            } else {
                MiGarageProfileCompletionActivity.start(hostActivity);
            }
        } else {
            // With no authorization the post is not opened at all; the dialog's positive button
            // only starts the login screen.
            showLoginDialog(null);
        }

    }

    private int layoutForPosition(int position) {
        // Positions 0, 2 and 4 get the even layout; positions 1, 3 and 5 get the odd one.
        return (position % 2 == 0 ? R.layout.layout_community_explore_item_even : R.layout.layout_community_explore_item_odd);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), or recycling
        // could pass a view of the wrong type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    public void setPosts(List<CommunityPost> posts) {
        // Clearing first and then inserting at 0 replaces every row, so leftover rows from an
        // earlier list cannot remain.
        clear();
        insertPosts(posts, 0);
    }

    public void insertPosts(List<CommunityPost> posts, int index) {
        // Rows go in at consecutive indexes from index onward, in order. For example, 13 posts at
        // index 2 become rows of 6, 6 and 1 at positions 2, 3 and 4. A new batch always starts a
        // fresh row and never fills up a short existing one.
        List<List<CommunityPost>> items = groupIntoRows(posts);
        for (List<CommunityPost> item : items) {
            insert(item, index++);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the six tile views in the inflated row so findViewById runs only once per row view.
     */
    private static class ExploreViewHolder {
        List<SquarePhoenixImageView> images;
    }

    // Splits the posts into rows of up to six posts each.
    private List<List<CommunityPost>> groupIntoRows(List<CommunityPost> posts) {
        // A new row starts whenever i is a multiple of six. Thirteen posts give rows of sizes 6, 6
        // and 1. An empty list returns no rows. Null posts are kept here and skipped later in
        // getView.
        List<List<CommunityPost>> result = new ArrayList<>();

        List<CommunityPost> currentList = null;
        int i = 0;
        for (CommunityPost post : posts) {
            if (i % 6 == 0) {
                currentList = new ArrayList<>(6);
                result.add(currentList);
            }
            currentList.add(post);
            i++;
        }

        return result;
    }

    /**
     * The dialog's content comes from CommunityBusiness.getSignInDialogParam. The positive button
     * starts the login screen and the negative button only closes the dialog.
     */
    protected void showLoginDialog(View view) {
        DialogButtonListener dialogListener = new DialogButtonListener() {

            @Override
            public void onPositive() {
                MiGarageLoginActivity.start(hostActivity);
            }

            @Override
            public void onNegative() {
            }
        };
        DialogUtils.showDialog(hostActivity, CommunityBusiness.getSignInDialogParam(), dialogListener);
    }

}
