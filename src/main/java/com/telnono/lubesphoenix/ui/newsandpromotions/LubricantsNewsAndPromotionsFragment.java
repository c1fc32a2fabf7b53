/*
 * Loads lubricants news into the shared news fragment with its tabs hidden. loadData syncs news
 * through NewsBusiness, and the listener toggles content visibility at start and finish. On
 * success it passes a copy of the result to the pager adapter and, if a panel was registered with
 * setCallback, hands that panel the same list. Failures leave the current list as it is.
 */
package com.telnono.lubesphoenix.ui.newsandpromotions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.lubesphoenix.business.NewsBusiness;
import com.telnono.lubesphoenix.ui.newsandpromotions.adapter.LubricantsNewsPagerAdapter;
import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.model.news.LubricantsNews;
import com.cynovia.common.ui.home.panels.NewsSlidingPanel;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;
import com.cynovia.common.ui.newsandpromotions.adapter.NewsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list mechanism.
 */
public class LubricantsNewsAndPromotionsFragment extends NewsAndPromotionsFragment
{
    /**
     * The panel notified when the news are loaded.
     */
    private NewsSlidingPanel<LubricantsNews> callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The tabs are hidden right after the base view is built, because views is filled by
        // super.onCreateView.
        views.tabsContainer.setVisibility(View.GONE);
        return v;
    }

    @Override
    protected void loadData()
    {
        NewsBusiness.syncNews(new MGBusinessAnyListener((MGActivity) getActivity())
        {
            @SuppressWarnings("unchecked")
            @Override
            public void onAnySuccess(Object object)
            {
                // The result is assumed to be a List of LubricantsNews; anything that is not a
                // List throws ClassCastException here.
                onNewsLoaded((List<LubricantsNews>) object);
            }

            @Override
            public void onStart()
            {
                setContentVisible(true);
            }

            @Override
            public void onFinish()
            {
                setContentVisible(false);
            }

            public void onNewsLoaded(List<LubricantsNews> object)
            {
                // The adapter gets its own copy while the callback receives the original list, so
                // adding to or removing from one list object does not change the other.
                adapter.setNewsList(new ArrayList<>(object));
                // callback stays null until setCallback is called, so without a panel only the
                // adapter is updated.
                if(callback!=null)
                {
                    callback.onNewsLoaded(object);
                }
            }

            @Override
            public void onFailure(MGFailure mgFailure)
            {
                //We don't do anything when a failure occurs.
            }
        });
    }

    @Override
    public NewsPagerAdapter createAdapter()
    {
        return new LubricantsNewsPagerAdapter(getFragmentManager(), this);
    }

    /**
     * The callback for loading news.
     *
     * @param manager The sliding panel in the home screen.
     */
    public void setCallback(NewsSlidingPanel<LubricantsNews> manager)
    {
        callback = manager;
    }

}
