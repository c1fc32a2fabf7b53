package com.telnono.lubesphoenix.ui.community.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.model.community.CommunityTopicsClasification;
import com.telnono.lubesphoenix.ui.community.activity.CommunitySearchActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityTopicListActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityTopicPostsActivity;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityTopicListAdapter;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.ui.ScreenListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists hashtag and profile topics that match a query, searching only after input pauses. The host
 * activity must be a CommunitySearchActivity, because it is cast to that type to show the loader
 * and empty states.
 */
public class CommunityTopicSearchFragment extends ScreenListFragment {

    /**
     * Handler to build search sessions that intercaept quick changes and only
     * execute searches when the user hasn't changed text for a while.
     */
    private Handler handler = new Handler();
    /** Timestamp of the last search operation. */
    private long lastSearchTime;

    /** The query to be searched for. */
    private String searchQuery;

    /** The adapter that will fill the results list. */
    private CommunityTopicListAdapter adapter;

    /** The activity reference. Also used as context when necessary. */
    private Activity activity;

    /**
     * Instantiates the fragment.
     *
     * @param searchQuery
     *         The query to be searched for.
     *
     * @return A new instance of CommunityTopicSearchFragment.
     */
    public static CommunityTopicSearchFragment newInstance(String searchQuery) {
        Bundle bundle = new Bundle();
        bundle.putString("search_bundle", searchQuery);
        CommunityTopicSearchFragment fragment = new CommunityTopicSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes the fragment was created through newInstance, since getArguments is used without
        // a null check.
        searchQuery = getArguments().getString("search_bundle");

        adapter = new CommunityTopicListAdapter(activity, 5, true, true);
        adapter.setShowMoreStyle(true);
        getListView().setDivider(null);
        setListAdapter(adapter);

        // With no initial query, nothing is searched until updateSearch is called.
        if (searchQuery != null) {
            performSearch();
        }
    }

    @Override
    public void onAttach(Activity pActivity) {
        super.onAttach(pActivity);
        // Kept here because onAttach runs before onActivityCreated, where the first search may
        // start.
        activity = pActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Used to update the search with a new query. The search only runs after a certain silence between updates.
     *
     * @param searchQuery
     *         The new query to search.
     */
    public void updateSearch(String searchQuery) {
        this.searchQuery = searchQuery;
        performSearch();
    }

    /**
     * This is trigger with the search interval. It clears all previous results and calls an API service for new information.
     */
    private void performSearch() {
        // If called before the adapter or activity exists, only the query is stored.
        // onActivityCreated then runs the search.
        if (adapter != null && activity != null) {
            //First clear all items.
            clearResults();

            //Set the loader as visible.
            ((CommunitySearchActivity) activity).showLoader();

            //Run a new search after the defined timeout.
            if (isAdded() && searchQuery != null) {
                // Each call stamps the time and posts a delayed check. Only the check for the
                // latest call finds 700 ms of silence. For example, calls at 0 and 300 ms: the
                // first check fires at 700 ms, sees 400 ms elapsed, and does nothing. The second
                // check fires at 1000 ms and searches.
                lastSearchTime = System.currentTimeMillis();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The isAdded check skips the request if the fragment was detached while
                        // waiting.
                        if (System.currentTimeMillis() - lastSearchTime >= 700L && isAdded()) {
                            requestSearchResults();
                        }
                    }
                }, 700L);
            }
        }
    }

    /**
     * Calls the backend servers with the configured query for a search on all user categories.
     */
    private void requestSearchResults() {
        CommunityBusiness.searchTopics(searchQuery, new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object s) {
                handleResults((CommunityTopicsClasification) s);
            }

            @Override
            public void onFailure(MGFailure e) {
                // On failure, old results are cleared and the host shows its empty state.
                clearResults();
                ((CommunitySearchActivity) activity).showEmpty();
            }

            private void handleResults(CommunityTopicsClasification searchResult) {
                if (isAdded()) {
                    // Counts as empty only when both lists are null or empty. One non-empty list
                    // is enough to show results.
                    if ((searchResult.getHashTags() == null || searchResult.getHashTags().isEmpty()) &&
                            (searchResult.getProfiles() == null || searchResult.getProfiles().isEmpty())) {
                        clearResults();
                        ((CommunitySearchActivity) activity).showEmpty();
                    } else {
                        showResults(searchResult.getHashTags(), searchResult.getProfiles());
                        ((CommunitySearchActivity) activity).hideEmptyAndLoader();
                    }
                }
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A plain row opens that topic's posts. A "see more" row opens the full list for its topic
        // type.
        if (adapter.getItemViewType(position) == CommunityTopicListAdapter.ListTypes.ROW.ordinal()) {
            CommunityTopicPostsActivity.launch(activity, adapter.getListItem(position).topic);
        } else if (adapter.getItemViewType(position) == CommunityTopicListAdapter.ListTypes.SEE_MORE.ordinal()) {
            CommunityTopicListAdapter.ListItem item = adapter.getListItem(position);
            List<CommunityTopic> topics = null;
            if (item.topicType == CommunityTopic.Type.HASHTAG) {
                topics = adapter.getHashtags();
            } else if (item.topicType == CommunityTopic.Type.PROFILE) {
                topics = adapter.getProfiles();
            }

            CommunityTopicListActivity.launch(activity, (ArrayList<CommunityTopic>) topics, item.topicType, false, true);
        }
    }

    /**
     * Removes all entries and refreshes the list.
     */
    private void clearResults() {
        adapter.clearAll();
        // Empty lists are set after clearAll so the adapter never holds null data.
        adapter.setData(new ArrayList<CommunityTopic>(), new ArrayList<CommunityTopic>());
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds again all entries to the adapter and refreshes the list.
     *
     * @param hashtags
     *         The hashtags found on the search.
     * @param profiles
     *         The profiles found on the search.
     */
    private void showResults(List<CommunityTopic> hashtags, List<CommunityTopic> profiles) {
        adapter.clearAll();
        adapter.setData(hashtags, profiles);
        adapter.notifyDataSetChanged();
    }
}
