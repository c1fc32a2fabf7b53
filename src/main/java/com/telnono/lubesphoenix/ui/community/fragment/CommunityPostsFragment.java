package com.telnono.lubesphoenix.ui.community.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.model.community.CommunityPostsWrapper;
import com.telnono.lubesphoenix.ui.community.PostLoaderHelper;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityExploreAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.T;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.ui.ScreenListFragment;
import com.cynovia.sitibv.lubematch.R;

import org.jsoup.helper.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows a swipe refresh view with a list inside with an adapter for community posts.
 */
public class CommunityPostsFragment extends ScreenListFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, PostLoaderHelper.PostLoaderCallback {

    /** The loader helper that handles all the requests and their paging logic. */
    private PostLoaderHelper presenter;

    /** The adapter that will fill the list. */
    private CommunityExploreAdapter adapter;

    /** The swipe container view. */
    private SwipeRefreshLayout swipeContainer;

    /** A loader to be shown before the first items are received. */
    private ProgressBar loader;

    /** The parent of the results list, shown only after the items have been received. */
    private ViewGroup listContainer;

    /** The text to be displayed when no results are found. */
    private MGTextView noResultsText;

    /** The text that informs how many posts a profile has, shown only in cases when "showNumbers" is true. */
    private MGTextView postsCountText;

    /** The container of the posts count, hidden when "showNumbers" is false. */
    private View numberOfPostsContainer;

    /**
     * Read from the "show_numbers" argument in onActivityCreated. When it is false, the
     * posts-count row is hidden and the total is never written.
     */
    private boolean showNumbers;

    /** Indicator to be used as a footer, so when it reaches the end, it will appear for page loading indication. */
    private ProgressBar footerProgress;

    /** An external scroll listener that also receives this list's scroll events. */
    private OnScrollListener scrollListener;

    /** Interface to inform of this fragment's callbacks. */
    public interface PostsListener {
        /**
         * Called when posts have been loaded.
         */
        void onPostsLoaded();
    }



    /**
     * The listener that the interface that listens to the Fragments actions.
     */
    private PostsListener postsListener;

    /**
     * Instantiate.
     *
     * @param topic
     *         The topic to be used for search.
     * @param showNumbers
     *         Whether or not to show the number of results available.
     *
     * @return A new instance for fragment CommunityPostsFragment.
     */
    public static CommunityPostsFragment newInstanceForTopic(CommunityTopic topic, boolean showNumbers, PostsListener listener) {
        // The single topic is wrapped in a one-element list so it can go through the same path as
        // newInstance.
        List<CommunityTopic> topics = new ArrayList<CommunityTopic>(1);
        topics.add(topic);
        return newInstance(topics, showNumbers, listener);
    }

    /**
     * Instantiate.
     *
     * @param topics
     *         The topics to be used for search.
     * @param showNumbers
     *         Whether or not to show the number of results available.
     *
     * @return A new instance for fragment CommunityPostsFragment.
     */
    public static CommunityPostsFragment newInstance(List<CommunityTopic> topics, boolean showNumbers, PostsListener listener) {
        CommunityPostsFragment fragment = new CommunityPostsFragment();
        Bundle bundle = new Bundle();
        for (CommunityTopic communityTopic : topics) {
            Log.d("CommunityPostFragment", "Topic: " + communityTopic.getSearchTag() + " * " + communityTopic.getTagName());
        }
        // Hashtag and profile topics go into separate arguments, each joined into one string with
        // "||" between entries. For example, entries a and b give "a||b".
        bundle.putString("community_topics", StringUtil.join(CommunityBusiness.filterHashtagTopics(topics), "||"));
        bundle.putString("community_profiles", StringUtil.join(CommunityBusiness.filterProfileTopics(topics), "||"));
        bundle.putBoolean("show_numbers", showNumbers);
        fragment.setArguments(bundle);
        fragment.postsListener = listener;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These defaults are passed to the loader helper when the fragment has no arguments
        // bundle.
        String topics = "";
        String profileTopics = "";

        Bundle bundle = getArguments();
        if (bundle != null) {
            topics = bundle.getString("community_topics");
            profileTopics = bundle.getString("community_profiles");
            showNumbers = bundle.getBoolean("show_numbers");
        }

        // onActivityCreated runs after onCreateView, so the views found there already exist here.
        if(!showNumbers) {
            numberOfPostsContainer.setVisibility(View.GONE);
        }

        // The presenter reports back through this fragment's PostLoaderCallback methods.
        presenter = PostLoaderHelper.create(getActivity(), topics, profileTopics, this);

        adapter = new CommunityExploreAdapter(getActivity());
        setListAdapter(adapter);
        // The scroll listener is set only after the adapter and presenter exist, because onScroll
        // uses both of them.
        getListView().setOnScrollListener(this);

        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.yellow, R.color.red, R.color.yellow, R.color.red);
    }

    /**
     * When generating the view, initialize all the displays and assets related to it.
     * Any styling also gets applied here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_community_posts, null);

        numberOfPostsContainer = (LinearLayout) rootView.findViewById(R.id.number_of_posts_container);
        postsCountText = (MGTextView) rootView.findViewById(R.id.number_of_posts);
        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        loader = (ProgressBar) rootView.findViewById(R.id.loader);
        listContainer = (ViewGroup) rootView.findViewById(R.id.list_container);

        // The loader and the list container both start visible. onPostsLoaded later hides the
        // loader.
        loader.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.VISIBLE);

        noResultsText = (MGTextView) rootView.findViewById(R.id.no_results_found_text);

        MGTextView postsName = (MGTextView) rootView.findViewById(R.id.posts_name);
        noResultsText.setText(T.communityFeed.noPostsAvailable);
        postsName.setText(" " + T.communitySearch.postText.toLowerCase(Locale.US));

        ListView list = (ListView) rootView.findViewById(android.R.id.list);

        footerProgress = new ProgressBar(getActivity());
        footerProgress.setIndeterminate(true);
        // The footer is added as not selectable, so tapping the loading indicator never counts as
        // a list item click.
        list.addFooterView(footerProgress, null, false);

        return rootView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Used to indicate the swipe-to-refresh layout whether it should be active or not.
     * It only is enabled when the top of the list is visible, so it won't conflict with list scrolling.
     * Also loads more posts when the end of the list is reached.
     *
     * @param view
     *         The view that is being scrolled.
     * @param firstVisibleItem
     *         The most top visible item.
     * @param visibleItemCount
     *         The amount of visible items in the view right now.
     * @param totalItemCount
     *         The total number of items in the list.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Uses the top edge of the first visible row. An empty list counts as 0, so
        // pull-to-refresh stays enabled when there are no items.
        int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ? 0 : view.getChildAt(0).getTop();
        // Refresh is enabled only while the first visible row is not partly scrolled above the top
        // edge.
        swipeContainer.setEnabled(topRowVerticalPosition >= 0);

        // The external listener gets scroll events only while the top row is partly off-screen.
        if (topRowVerticalPosition < 0 && scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // For example, first item 10 with 5 visible gives 15. With 16 adapter items and no
        // headers, 15 >= 15, so the next page is requested. This check runs on every scroll
        // callback near the end.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if ((lastInScreen >= adapter.getCount() - 1 - getListView().getHeaderViewsCount())) {
            // Paging is skipped while offline. onNetworkAvailable reloads the list through refresh
            // instead.
            if(MGNetworkUtil.isNetworkAvailable()) {
                presenter.loadMore();
            }
        }
    }

    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }


    /**
     * When the view refreshes, reload the items.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // When the connection comes back, the list reloads from the start.
        presenter.refresh();
    }

    /**
     * To know when the view is reloading for the pull-to-refresh, so the loading and icons appear.
     *
     * @param isRefreshing
     *         Whether the view is refreshing or not.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeContainer.setRefreshing(isRefreshing);
    }

    @Override
    public void setLoadingMore(boolean pPaging) {
        // The footer is changed only while the fragment is visible. Calls made while it is hidden
        // are ignored.
        if(isVisible()) {
            if (pPaging) {
                getListView().addFooterView(footerProgress);
            } else {
                getListView().removeFooterView(footerProgress);
            }
        }
    }

    /**
     * Triggered when the posts have been successfully lodaded.
     *
     * @param reset
     *         Indicates that the list has just been reset with the user's action (refresh).
     * @param posts
     *         The loaded posts model.
     */
    @Override
    public void onPostsLoaded(boolean reset, CommunityPostsWrapper posts) {
        // A reset replaces all current posts, even when the new list is empty.
        if(reset) {
            adapter.setPosts(posts.getPosts());
        } else {
            // An empty first page shows the no-results text. Later pages are appended after the
            // current last item.
            if (adapter.isEmpty()) {
                if (posts.getPosts() != null && posts.getPosts().size() > 0) {
                    adapter.setPosts(posts.getPosts());
                } else {
                    noResultsText.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.insertPosts(posts.getPosts(), adapter.getCount());
            }
        }

        // A total of zero leaves the previous count text as it was.
        if(posts.getPagination().getMediaCountTotal() != 0 && showNumbers) {
            postsCountText.setText(String.valueOf(posts.getPagination().getMediaCountTotal()));
        }
        if (postsListener != null){
            postsListener.onPostsLoaded();
        }

        // The loader is hidden after every load, including one that returns no posts.
        loader.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
    }

    /**
     * If an error occurs on the retrieval, stop the refresh indicator.
     */
    @Override
    public void onError() {
        // Only the refresh indicator stops on error. The initial loader keeps its current
        // visibility.
        swipeContainer.setRefreshing(false);
    }


}
