/*
 * Opens a swipeable detail view over a list of news items. It fills in the two pieces the shared
 * detail screen leaves open: an adapter that builds this package's detail fragments, and a share
 * item that follows the page currently on screen.
 */
package com.telnono.lubesphoenix.ui.newsandpromotions.details;

import android.content.Context;
import android.content.Intent;

import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.newsandpromotions.detail.NewsAndPromotionsAllDetailsActivity;
import com.cynovia.common.ui.newsandpromotions.detail.NewsDetailsPagerAdapter;
import com.cynovia.common.util.ShareHelper;

import java.util.ArrayList;

public class LubricantsNewsAndPromotionsAllDetailsActivity extends NewsAndPromotionsAllDetailsActivity {

    /**
     * The list and start position travel as intent extras under these two keys, so the receiving
     * screen must read the same keys. The caller must pass a position that lies inside the list.
     */
    public static void start(Context context, ArrayList<AbstractNews> newsList, Integer newsPositionInList) {
        Intent intent = new Intent(context, LubricantsNewsAndPromotionsAllDetailsActivity.class);
        intent.putExtra("news_list_key", newsList);
        intent.putExtra("news_list_position_key", newsPositionInList);
        context.startActivity(intent);
    }

    @Override
    public NewsDetailsPagerAdapter createAdapter(ArrayList<AbstractNews> newsList) {
        return new NewsAndPromotionsPagerAdapter(getFragmentManager(), newsList);
    }

    @Override
    protected ShareItem getShareItem() {
        // The share item is built from the page the pager shows right now, so it follows every
        // swipe.
        return ShareHelper.createShareItem(newsList.get(viewPager.getCurrentItem()));
    }
}
