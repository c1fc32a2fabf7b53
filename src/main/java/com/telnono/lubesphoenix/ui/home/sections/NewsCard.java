/*
 * Runs the lubricants news-and-promotions sliding panel. It creates the news fragment with itself
 * as callback and shows a loading text until news arrive. When the fragment is ready, it syncs
 * news and passes each list delivered from the local database or the server to onNewsLoaded.
 * Opening the panel marks all news as old, and showing it hides the profile badge.
 */
package com.telnono.lubesphoenix.ui.home.sections;

import android.view.View;

import com.telnono.lubesphoenix.business.NewsBusiness;
import com.telnono.lubesphoenix.ui.newsandpromotions.LubricantsNewsAndPromotionsFragment;
import com.telnono.mgcommon.listener.business.MGBusinessAllListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.model.news.LubricantsNews;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.home.panels.NewsSlidingPanel;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsCard extends NewsSlidingPanel<LubricantsNews>
{
    public NewsCard(HomeActivity activity)
    {
        super(activity);
    }

    @Override
    protected NewsAndPromotionsFragment createFragment()
    {
        final LubricantsNewsAndPromotionsFragment fragment = new LubricantsNewsAndPromotionsFragment();
        fragment.setCallback(this);
        return fragment;
    }

    @Override
    public void showPanel()
    {
        super.showPanel();
        getProfileBadge().setVisibility(View.GONE);
    }

    @Override
    public void initViews()
    {
        super.initViews();
        panelText.setText(T.dashboardCards.textCardNewsProductsLoading);
    }

    @Override
    protected void onFragmentReady()
    {
        // onNewsLoaded runs once for each successful source, database or server, so the shown list
        // can be replaced by a later delivery.
        NewsBusiness.syncNews(new MGBusinessAllListener<List<LubricantsNews>>(activity, null)
        {
            // Records whether any source has delivered items, so that a later failure does not
            // clear news already shown.
            private List<LubricantsNews> newsItems;

            @Override
            public void onDatabaseSuccess(List<LubricantsNews> lubricantsNews)
            {
                onDatabaseNews(lubricantsNews);
            }

            @Override
            public void onServerSuccess(List<LubricantsNews> lubricantsNews)
            {
                onServerNews(lubricantsNews);
            }

            public void onDatabaseNews(List<LubricantsNews> object)
            {
                MGLog.d("Kim", "onDatabaseSuccess " + object);
                newsItems = object;
                onNewsLoaded(object);
            }

            public void onServerNews(List<LubricantsNews> object)
            {
                MGLog.d("Kim", "onServerSuccess " + object);
                newsItems = object;
                onNewsLoaded(object);
            }

            @Override
            public void onFailure(MGFailure failure)
            {
                // A database success followed by a server failure keeps the stored list. A failure
                // with nothing loaded still calls onNewsLoaded, with an empty list.
                if (newsItems == null)
                {
                    onNewsLoaded(new ArrayList<LubricantsNews>());
                }
            }
        });
    }

    @Override
    protected void onPanelOpened()
    {
        // Every stored news item is marked as old once the panel is opened.
        NewsBusiness.markAllNewsAsOld();
    }
}
