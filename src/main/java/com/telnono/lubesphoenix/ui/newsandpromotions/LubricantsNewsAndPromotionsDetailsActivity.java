package com.telnono.lubesphoenix.ui.newsandpromotions;

import android.content.Context;
import android.content.Intent;

import com.telnono.lubesphoenix.business.NewsBusiness;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsDetailsActivity;
import com.cynovia.common.util.ShareHelper;

/**
 * The details of a news item.
 */
public class LubricantsNewsAndPromotionsDetailsActivity extends NewsAndPromotionsDetailsActivity
{
    /**
     * The ui entry for this activity.
     *
     * @param ctx        The ctx.
     * @param newsItem   The newsItem.
     * @param deepLinking The deepLink module.
     */
    public static void start(Context ctx, AbstractNews newsItem, DeepLinking deepLinking)
    {
        // deepLinking may be null, as the list screen passes when it forwards a "News" extra.
        Intent i = new Intent(ctx, LubricantsNewsAndPromotionsDetailsActivity.class);
        i.putExtra("selected_news_or_product", newsItem);
        i.putExtra(DeepLinking.BUNDLE_KEY, deepLinking);
        ctx.startActivity(i);
    }

    /**
     * newsItem can be null here, so both checks guard it. Read and seen are separate flags: read
     * is set when the item is unread, and seen is set while it is still new.
     */
    @Override
    protected void onContentAdded()
    {
        //Get the news and set it as read.
        if(newsItem!=null && !newsItem.isRead())
        {
            // Passes null as the listener, so the result of the call is not handled here.
            NewsBusiness.markNewsAsRead(newsItem.getId(), null);
        }

        //Get the news and set it as seen.
        if(newsItem!=null && newsItem.isNew())
        {
            NewsBusiness.markNewsAsSeen(newsItem.getId(), null);
        }
    }


    @Override
    protected ShareItem getShareItem()
    {
        return ShareHelper.createShareItem(newsItem);
    }

    @Override
    protected String getNewsTitle()
    {
        return T.newsProducts.titleNewsProducts;
    }
}
