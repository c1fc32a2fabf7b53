/*
 * Shows a list of recommended community topics under a header row, each with a follow toggle.
 * Topics are loaded through CommunityBusiness when the activity is created, which builds the
 * adapter, and again on every resume, which refills it. The loader, list and empty view are
 * switched so only one of them is visible at a time. Tapping a row opens that topic's posts, and a
 * follow toggle asks for confirmation before following or unfollowing the topic's tag through
 * RobbinsTagHelper, animating the row's loading label while it waits.
 */
package com.telnono.lubesphoenix.ui.community.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.business.community.RobbinsTagHelper;
import com.telnono.lubesphoenix.model.robbins.RobbinsTag;
import com.telnono.lubesphoenix.ui.community.activity.CommunityTopicPostsActivity;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityTopicHighlightAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.ui.ScreenListFragment;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopicsFragment extends ScreenListFragment implements CommunityTopicHighlightAdapter.OnFollowClickListener {
    private ViewGroup emptyView;
    private Activity activity;
    private ProgressBar loader;
    private ListView listView;
    private CommunityTopicHighlightAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load creates the adapter that later resume loads clear and refill.
        CommunityBusiness.loadRecommendedTopics(new MGBusinessDatabaseListener() {
            @Override
            public void onDatabaseSuccess(Object object) {
                bindTopics((List<CommunityTopic>) object);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Shows the loader when the load starts, hiding the list and the empty view.
                showLoader();
            }

            public void bindTopics(List<CommunityTopic> list) {
                // A null result becomes an empty list, so the adapter always has a list to bind.
                // The fragment itself is passed in as the follow-click listener.
                adapter = new CommunityTopicHighlightAdapter(activity, list == null ? new ArrayList<CommunityTopic>() : list, CommunityTopicsFragment.this);
                setListAdapter(adapter);
                if (list != null && !list.isEmpty()) {
                    showList();
                } else {
                    showEmpty();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onListItemClick(ListView l, View v, int clickPosition, long id) {
        // Click positions include the header rows, so those are subtracted first. With the one
        // search header, position 1 maps to item 0, and a tap on the header gives -1, which is
        // ignored.
        int position = clickPosition - l.getHeaderViewsCount();
        if (position >= 0) {
            CommunityTopicPostsActivity.launch(activity, adapter.getItem(position));
        }
    }

    private void bindEmptyState(View emptyRootView) {
        final MGTextView emptyTitle = (MGTextView) emptyRootView.findViewById(R.id.empty_title);
        final MGTextView emptyText = (MGTextView) emptyRootView.findViewById(R.id.empty_text);
        emptyTitle.setText(T.communitySearch.noResultsTitle);
        emptyText.setText(T.communitySearch.noResultsText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_highlighted_topics, container, false);
        loader = (ProgressBar) view.findViewById(R.id.loader);
        emptyView = (ViewGroup) view.findViewById(R.id.empty);
        // Inflated without a parent and added as a list header, so it scrolls with the topics and
        // shifts click positions by one.
        View headerView = inflater.inflate(R.layout.row_topic_header_search, null);

        listView = (ListView) view.findViewById(android.R.id.list);
        listView.addHeaderView(headerView);
        final MGTextView headerHighlightTextView = (MGTextView) view.findViewById(R.id.header_search_title);
        headerHighlightTextView.setText(T.communitySearch.highlightedTopicsHeader);
        // The empty view's labels are set once here, before any load result arrives.
        bindEmptyState(view);
        return view;
    }

    private void addTopicToFeed(final PhoenixTextViewLoading loader, final CommunityTopic item) {
        // Follows the topic's search tag. On success, the row's label is recomputed by the adapter
        // and the list is redrawn; the animation stops in onFinish.
        RobbinsTagHelper.followTag(item.getSearchTag(), new MGBusinessBackendListener<RobbinsTag>() {
            @Override
            public void onServerSuccess(RobbinsTag object) {
                updateTagRow(object);
            }

            @Override
            public void onStart() {
                loader.startLoadingAnimation();
            }

            public void updateTagRow(RobbinsTag object) {
                loader.setTextWhileLoading(adapter.getFollowLabel(item));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                loader.stopLoadingAnimation();
            }
        });
    }

    private void removeTopicFromFeed(final PhoenixTextViewLoading loader, final CommunityTopic item) {
        // Unfollowing needs the backend id for the tag, so the id is looked up first and
        // unfollowTag is called only from that lookup's success. The row animation starts with the
        // unfollow call, not with the lookup.
        RobbinsTagHelper.findRobbinsIdForTag(item.getSearchTag(), new MGBusinessBackendListener<String>() {
            @Override
            public void onServerSuccess(String object) {
                unfollowWithId(object);
            }

            public void unfollowWithId(String object) {
                RobbinsTagHelper.unfollowTag(object, item.getSearchTag(), new MGBusinessBackendListener<RobbinsTag>() {
                    @Override
                    public void onServerSuccess(RobbinsTag object) {
                        updateTagRow(object);
                    }

                    @Override
                    public void onStart() {
                        loader.startLoadingAnimation();
                    }

                    public void updateTagRow(RobbinsTag object) {
                        loader.setTextWhileLoading(adapter.getFollowLabel(item));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        loader.stopLoadingAnimation();
                    }
                });
            }
        });
    }

    @Override
    public void onFollowToggled(int position, final boolean shouldFollow, final PhoenixTextViewLoading loader) {
        // The position comes straight from the adapter, without the header offset used in
        // onListItemClick.
        final CommunityTopic item = adapter.getItem(position);
        if (shouldFollow) {
            // The analytics event is sent on the tap, before the user confirms or cancels.
            GAEvent.CommunityCommunityAddToFeedHashtag.send(item.getSearchTag());
            // The tag replaces every "%s" in the localized prompt. For example, a prompt "Follow
            // %s?" with the tag "oil" reads "Follow oil?".
            String dialogTitleSave = T.communitySearch.dialogTextFollow.replace("%s", item.getSearchTag());
            DialogUtils.showDialog(activity, new GenericDialogParam(null, dialogTitleSave, T.communityProfile.buttonYes, T.generalAlerts.buttonCancel, true), new DialogButtonListener() {
                @Override
                public void onPositive() {
                    // The follow request starts only from the dialog's positive button.
                    addTopicToFeed(loader, item);
                }
            });
        } else {
            GAEvent.AllTopicsCommunityUnfollowTopicHashtag.send(item.getSearchTag());
            String dialogTitleDelete = T.communitySearch.dialogTextUnfollow.replace("%s", item.getSearchTag());
            DialogUtils.showDialog(activity, new GenericDialogParam(null, dialogTitleDelete, T.communityProfile.buttonYes, T.generalAlerts.buttonCancel, true), new DialogButtonListener() {
                @Override
                public void onPositive() {
                    removeTopicFromFeed(loader, item);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume and replaces the adapter's contents in place.
        CommunityBusiness.loadRecommendedTopics(new MGBusinessDatabaseListener() {

            @Override
            public void onDatabaseSuccess(Object object) {
                refreshTopics((List<CommunityTopic>) object);
            }

            public void refreshTopics(List<CommunityTopic> newList) {
                // A null or empty result only switches to the empty view; the adapter's previous
                // items are not cleared.
                if (newList != null && !newList.isEmpty()) {
                    showList();
                    adapter.clear();
                    adapter.addAll(newList);
                    adapter.notifyDataSetChanged();
                } else {
                    showEmpty();
                }
            }
        });
    }

    /**
     * Each of these three helpers shows exactly one of loader, list and empty view and hides the
     * other two.
     */
    private void showList() {
        loader.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showLoader() {
        loader.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        loader.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

}
