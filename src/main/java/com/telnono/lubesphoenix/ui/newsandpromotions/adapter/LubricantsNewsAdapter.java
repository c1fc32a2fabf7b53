package com.telnono.lubesphoenix.ui.newsandpromotions.adapter;

import android.app.Activity;

import com.telnono.lubesphoenix.ui.newsandpromotions.details.LubricantsNewsAndPromotionsAllDetailsActivity;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.home.adapters.NewsPagerAdapter;

import java.util.ArrayList;

/**
 * The mechanism that shows the Lubes News.
 */
public class LubricantsNewsAdapter extends NewsPagerAdapter {
    /**
     * The mechanism to create the adapter with an activity.
     *
     * @param activity The activity.
     */
    public LubricantsNewsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void onNewsClicked(Activity activity, AbstractNews news) {
        // Opens the paged details with a copy of all items, starting at the clicked one. indexOf
        // returns the first match, or -1 if the item is not in the list.
        LubricantsNewsAndPromotionsAllDetailsActivity.start(activity, new ArrayList<AbstractNews>(newsItems), newsItems.indexOf(news));
    }
}
