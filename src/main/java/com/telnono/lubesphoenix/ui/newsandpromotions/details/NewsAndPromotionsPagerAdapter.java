/*
 * Pager adapter that plugs this package's detail fragment into the shared news pager, so every
 * item it builds a page for gets a fragment that reports the item as read and seen.
 */
package com.telnono.lubesphoenix.ui.newsandpromotions.details;

import android.app.FragmentManager;

import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.newsandpromotions.detail.NewsDetailFragment;
import com.cynovia.common.ui.newsandpromotions.detail.NewsDetailsPagerAdapter;

import java.util.List;

public class NewsAndPromotionsPagerAdapter extends NewsDetailsPagerAdapter {
    public NewsAndPromotionsPagerAdapter(FragmentManager fm, List<AbstractNews> newsList) {
        super(fm, newsList);
    }

    @Override
    public NewsDetailFragment createFragment(AbstractNews news) {
        return new NewsAndPromotionsDetailFragment(news);
    }
}
