/*
 * Loads community posts through CommunityBusiness.exploreCommunity in pages of 18 and hands them
 * to a PostLoaderCallback. One load routine serves two LoadState objects: ExploreLoadState pages
 * forward and keeps the last Pagination, while FeedLoadState asks for the first page again and
 * tells the callback to replace the list. load() asks the state whether it may run and takes the
 * request parameters from it. It then routes the backend listener's start, success, failure and
 * finish events back to the state, which drives the callback's indicators. refresh() uses
 * FeedLoadState only after ExploreLoadState has stored a page.
 */
package com.telnono.lubesphoenix.ui.community;

import android.content.Context;
import android.util.Log;

import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.model.community.CommunityPostsWrapper;
import com.telnono.lubesphoenix.model.community.SecondsDate;
import com.telnono.lubesphoenix.service.community.ExploreParam;
import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;

import java.util.Calendar;
import java.util.Date;

/**
 * PostLoaderHelper
 */
public class PostLoaderHelper
{
    /**
     * Passed unchanged into every ExploreParam, for both refresh and paging.
     */
    private String topics;

    private String profiles;

    /**
     * Receives loaded posts, errors and the two progress indicators.
     */
    private PostLoaderCallback postLoader;

    /**
     * Must be an MGActivity, because load() casts it to build the backend listener.
     */
    private Context context;

    /**
     * Both states live as long as the helper; ExploreLoadState keeps the paging position between
     * calls.
     */
    private FeedLoadState feedLoadState;

    private ExploreLoadState exploreLoadState;

    public static PostLoaderHelper create(Context context, String topics, String profiles, PostLoaderCallback postLoader)
    {
        return new PostLoaderHelper(context, topics, profiles, postLoader);
    }

    private PostLoaderHelper(Context ctx, String topics, String profiles, PostLoaderCallback postLoader)
    {
        this.context = ctx;
        Log.d("PostLoaderHelper", "mTopics: " + topics);
        this.topics = topics;
        this.profiles = profiles;
        this.postLoader = postLoader;
        feedLoadState = new FeedLoadState();
        exploreLoadState = new ExploreLoadState();
    }

    /**
     * Requests the page after the last one received and appends it (replaceList false);
     * ExploreLoadState.createParam computes the offset.
     */
    public void loadMore()
    {
        load(exploreLoadState, true);
    }

    /**
     * Once a page has been received, this requests offset 0 through FeedLoadState, whose results
     * replace the list. Before that, it falls back to loadMore().
     */
    public void refresh()
    {
        if(exploreLoadState.hasPagination())
        {
            load(feedLoadState, false);
        }
        else
        {
            loadMore();
        }
    }

    /**
     * Runs one request for the given state. If the state refuses, for example because a page load
     * is already running or there are no more elements, the callback gets onError and no request
     * is sent.
     */
    private void load(final LoadState loadState, boolean keepOffset)
    {
        if(loadState.canLoad())
        {
            // onStart and onFinish call super before the state's own start and finish handlers, so
            // the indicator follows the backend listener's request lifecycle.
            CommunityBusiness.exploreCommunity(loadState.createParam(), new MGBusinessBackendListener((MGActivity) context) {

                @Override
                public void onServerSuccess(Object object)
                {
                    // The result object is cast to CommunityPostsWrapper before the state sees it.
                    handleSuccess((CommunityPostsWrapper) object);
                }

                @Override
                public void onStart()
                {
                    super.onStart();
                    loadState.onLoadStart();
                }

                @Override
                public void onFailure(MGFailure mgFailure)
                {
                    // onFailure does not call super; the state reports the error through the
                    // callback.
                    loadState.onLoadFailure();
                }

                public void handleSuccess(CommunityPostsWrapper postWrapper)
                {
                    loadState.onSuccess(postWrapper);
                }

                @Override
                public void onFinish()
                {
                    super.onFinish();
                    loadState.onLoadFinish();
                }
            });
        }
        else
        {
            loadState.onLoadFailure();
        }
    }

    /**
     * Refresh state: always asks for the first 18 posts, tells the callback to replace the list,
     * and toggles the refreshing indicator.
     */
    public class FeedLoadState implements LoadState
    {
        /**
         * Time of the latest refresh request in whole seconds: milliseconds divided by 1000, so
         * 1,234,567 ms becomes 1,234.
         */
        private Date lastRequestDate;

        public FeedLoadState()
        {
            this.lastRequestDate = new SecondsDate(Long.valueOf(Calendar.getInstance().getTime().getTime() / 1000L));
        }

        @Override
        public boolean canLoad()
        {
            // No guard: a refresh can start while a page load is running or after the last page.
            return true;
        }

        @Override
        public void onLoadStart()
        {
            postLoader.setRefreshing(true);
        }

        @Override
        public void onLoadFinish()
        {
            postLoader.setRefreshing(false);
        }

        @Override
        public ExploreParam createParam()
        {
            lastRequestDate = new SecondsDate(Long.valueOf(Calendar.getInstance().getTime().getTime() / 1000L));
            // Offset 0, 18 posts, the shared topics and profiles, and a last argument of true, as
            // for ExploreLoadState's first page.
            ExploreParam param = ExploreParam.create(0, 18, null, null, topics, profiles, true);
            return param;
        }

        @Override
        public void onSuccess(CommunityPostsWrapper wrapper)
        {
            // ExploreLoadState's pagination is left unchanged, so the next loadMore continues from
            // the last paged offset.
            postLoader.onPostsLoaded(true, wrapper);
        }

        @Override
        public void onLoadFailure()
        {
            postLoader.onError();
        }
    }

    /**
     * Paging state: tracks the last Pagination received and whether a request is in flight.
     */
    public class ExploreLoadState implements LoadState
    {
        private CommunityPostsWrapper.Pagination pagination;

        private boolean loading;

        @Override
        public boolean canLoad()
        {
            // Allowed only when no request is in flight and either nothing has loaded yet or the
            // last pagination reports more elements.
            return !loading && (pagination == null || pagination.hasMoreElements());
        }

        public boolean hasPagination()
        {
            return pagination != null;
        }

        @Override
        public ExploreParam createParam()
        {
            int postOffset = 0;
            if(pagination != null)
            {
                // The next page starts 18 after the last page offset, then rounds down to a
                // multiple of 18: offset 18 gives 36, and offset 20 gives 38 and then 36. With no
                // pagination the request starts at 0 and the last argument is true.
                postOffset = pagination.getPageOffset() + 18;
            }
            ExploreParam param = ExploreParam.create((postOffset / 18) * 18, 18, null, null, topics, profiles, pagination == null);
            return param;
        }

        @Override
        public void onLoadStart()
        {
            // loading stays true from onLoadStart to onLoadFinish and blocks canLoad in between.
            loading = true;
            postLoader.setLoadingMore(true);
        }

        @Override
        public void onLoadFinish()
        {
            postLoader.setLoadingMore(false);
            loading = false;
        }

        @Override
        public void onSuccess(CommunityPostsWrapper wrapper)
        {
            postLoader.onPostsLoaded(false, wrapper);
            // Stored after the callback runs, so during onPostsLoaded both hasPagination and
            // canLoad still reflect the previous page.
            pagination = wrapper.getPagination();
        }

        @Override
        public void onLoadFailure()
        {
            postLoader.onError();
        }
    }

    /**
     * The hooks load() calls on each state: canLoad and createParam before the request, then
     * onLoadStart, then onSuccess or onLoadFailure, then onLoadFinish, as the backend listener
     * reports them.
     */
    private interface LoadState
    {
        boolean canLoad();
        ExploreParam createParam();
        void onLoadStart();
        void onSuccess(CommunityPostsWrapper wrapper);
        void onLoadFinish();
        void onLoadFailure();
    }

    /**
     * setRefreshing follows refreshes and setLoadingMore follows page loads. onPostsLoaded says
     * whether to replace or append, and onError covers both failed and refused loads.
     */
    public interface PostLoaderCallback
    {
        public void setRefreshing(boolean refreshing);

        public void onPostsLoaded(boolean replaceList, CommunityPostsWrapper wrapper);

        public void setLoadingMore(boolean loadingMore);

        public void onError();
    }
}
