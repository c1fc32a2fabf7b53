/*
 * One page of the news pager. It shows the part of a shared news list that the subclass's
 * filterNews picks for its NewsType, along with an empty view and no-internet warnings. updateNews
 * stores the full list, and refreshFilteredList pushes the filtered part to the adapter when the
 * view is created and on updates while the page is visible. Each refresh also looks for a pending
 * deep link of the subclass's type and opens the matching article outside the home screen. Item
 * taps and deep links both go through openNews, which sends an analytics event chosen by context
 * before calling onNewsSelected.
 */
package com.cynovia.common.ui.newsandpromotions.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.ui.holders.NewsHolder;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsActivity;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsListFragment extends ScreenFragment implements AdapterView.OnItemClickListener {

    protected NewsHolder viewsHolder;

    protected NewsAdapter adapter;

    /**
     * Full, unfiltered list. It survives while the page has no view, so onCreateView can show it,
     * and it is cleared in onDestroy.
     */
    protected List<AbstractNews> newsList = new ArrayList<AbstractNews>();

    private View rootView;

    protected BaseActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assumes the host is a BaseActivity; any other activity throws ClassCastException here.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.LayoutIds.fragment_news_list, parent, false);
        viewsHolder = new NewsHolder(getActivity(),rootView);
        viewsHolder.emptyHolder.titleText.setText(T.newsProducts.titleNoArticles);
        viewsHolder.emptyHolder.emptyText.setText(T.newsProducts.textNoArticles);
        adapter = new NewsAdapter(getActivity());
        // The list view shows emptyLayout whenever the adapter has no items.
        viewsHolder.newsList.setEmptyView(viewsHolder.emptyLayout);
        viewsHolder.newsList.setAdapter(adapter);
        viewsHolder.newsList.setOnItemClickListener(this);
        // The first fill uses whatever newsList holds, including news stored while the page had
        // no view.
        refreshFilteredList();
        // On the home screen, the page at position 0 of the dashboard's news pager registers its
        // list with the sliding layout as soon as its view exists.
        if (activity instanceof HomeActivity) {
            ScreenFragment fragment = ((HomeActivity) activity).getDashboard().getFragment();
            if (fragment != null && fragment instanceof NewsAndPromotionsFragment) {
                NonSwipeableViewPager viewPager = ((NewsAndPromotionsFragment) fragment).getViewPager();
                if (((NewsPagerAdapter) viewPager.getAdapter()).getFragment(0) == this) {
                    scrollToTop();
                }
            }
        }
        return rootView;
    }

    /**
     * Only sets this page's list view as the sliding layout's scroll view, and only under
     * HomeActivity; the list position itself is not changed.
     */
    public void scrollToTop() {
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).getDashboardViews().slidingLayout.setScrollView(viewsHolder.newsList);
        }
    }

    @Override
    protected void trackScreen() {

    }

    /**
     * Copies the articles into newsList. When isVisible() is false (no view yet, hidden or
     * detached), the adapter keeps its old items until onCreateView runs refreshFilteredList
     * again.
     */
    public void updateNews(List<AbstractNews> newsArticles) {
        newsList.clear();
        newsList.addAll(newsArticles);
        if (isVisible()) {
            refreshFilteredList();
        }
    }

    @Override
    public void onDestroy() {
        newsList.clear();
        super.onDestroy();
    }

    /**
     * No-internet views are removed first and then added back only when offline, so coming back
     * online clears them. For example, offline with 0 matching items shows the full warning with
     * the no-connection text, while offline with 3 items shows just the header above the list.
     */
    private void refreshFilteredList() {
        List<? extends AbstractNews> filteredNews = filterNews(newsList, getNewsType());
        NoInternetViews.hideNoInternet(rootView);
        if (!MGNetworkUtil.isNetworkAvailable()) {
            if (filteredNews.isEmpty()) {
                NoInternetViews.showNoInternetWarning(getActivity(), rootView, T.newsProducts.textNoConnectionNews);
            } else {
                NoInternetViews.showNoInternetHeader(getActivity(), rootView);
            }
        }
        adapter.setNews(filteredNews);
        // When the filter yields nothing, the empty view's image is hidden; INVISIBLE keeps its
        // space.
        if (filteredNews.isEmpty()) {
            viewsHolder.emptyHolder.imageView.setVisibility(View.INVISIBLE);
        }
        // Runs after setNews because handleDeepLink searches the adapter's list.
        handleDeepLink();
    }

    // Opens the article a pending deep link points to, outside the home screen.
    private void handleDeepLink() {
        if (!(activity instanceof HomeActivity)) {
            DeepLinking deepLinking = activity.getDeepLinking();
            // Item ids are compared to the link's parameter with equals, and items with a null id
            // are skipped. Only the first match opens. The link is cleared only on a match, so a
            // link whose article isn't on this page stays pending for the next refresh.
            if (deepLinking != null && deepLinking.getType() == getDeepLinkType()) {
                List<AbstractNews> list = adapter.getNewsList();
                for (AbstractNews offer : list) {
                    if (offer.getId() != null && offer.getId().equals(deepLinking.getParameter())) {
                        openNews(offer, deepLinking);
                        activity.clearDeepLinking();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position maps directly to the adapter because every row is an item row.
        openNews(adapter.getNewsItem(i), null);
    }

    /**
     * The event is picked in order: deep link first, then the host activity's type. A tap in any
     * other activity sends no event but still reaches onNewsSelected.
     */
    protected void openNews(AbstractNews news, DeepLinking deeplinking) {
        if (deeplinking != null) {
            GAEvent.DeepLinkingNewsAndProductsOpenNewsArticle.send(news.getId());
        } else if(activity instanceof HomeActivity) {
            GAEvent.NewsAndProductsBannerNewsAndProductsOpenNewsArticle.send(news.getId());
        } else if (activity instanceof NewsAndPromotionsActivity) {
            GAEvent.NewsAndProductsNewsAndProductsOpenNewsArticle.send(news.getId());
        }
        onNewsSelected(news, deeplinking);
    }

    protected abstract void onNewsSelected(AbstractNews news, DeepLinking deepLink);

    protected abstract DeepLinkType getDeepLinkType();

    //########################  HOOK METHODS #############################

    protected abstract NewsType getNewsType();

    /**
     * Receives the full newsList; the returned list is copied by the adapter in setNews.
     */
    protected abstract List<? extends AbstractNews> filterNews(List<AbstractNews> newsList, NewsType newsType);
}
