/*
 * Lists all news items of the news type and opens a details screen for the chosen item. filterNews
 * returns the input list unchanged and ignores the type.
 */
package com.telnono.lubesphoenix.ui.newsandpromotions.adapter;

import com.telnono.lubesphoenix.ui.newsandpromotions.LubricantsNewsAndPromotionsDetailsActivity;
import com.telnono.lubesphoenix.ui.newsandpromotions.details.LubricantsNewsAndPromotionsAllDetailsActivity;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.newsandpromotions.adapter.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of news.
 */
public class LubricantsNewsTypeAdapter extends NewsListFragment
{
    @Override
    protected NewsType getNewsType()
    {
        return NewsType.NEWS_TYPE;
    }

    @Override
    protected DeepLinkType getDeepLinkType()
    {
        return DeepLinkType.NewsDetails;
    }

    @Override
    protected List<? extends AbstractNews> filterNews(List<AbstractNews> items, NewsType type)
    {
        return items;
    }

    @Override
    protected void onNewsSelected(AbstractNews newsItem, DeepLinking deepLinkSelectedItem)
    {
        // With a deep link, only the single item is opened, together with that link. Otherwise the
        // all-details screen gets a copy of the full list and the item's position, which is -1 if
        // indexOf finds no equal item.
        if (deepLinkSelectedItem != null)
        {
            LubricantsNewsAndPromotionsDetailsActivity.start(activity, newsItem, deepLinkSelectedItem);
        }
        else
        {
            LubricantsNewsAndPromotionsAllDetailsActivity.start(activity, new ArrayList<AbstractNews>(newsList), newsList.indexOf(newsItem));
        }
    }
}
