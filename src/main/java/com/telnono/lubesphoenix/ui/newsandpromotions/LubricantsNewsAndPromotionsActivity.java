/*
 * Hosts the lubricants news list inside the shared news-and-promotions screen, with
 * LubricantsNewsAndPromotionsFragment as its content, and marks all news as old once content is
 * added. A news item handed in through the News extra is opened in the details screen on resume.
 */
package com.telnono.lubesphoenix.ui.newsandpromotions;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.lubesphoenix.business.NewsBusiness;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsActivity;

public class LubricantsNewsAndPromotionsActivity extends NewsAndPromotionsActivity
{
    /**
     * The static starter.
     *
     * @param fromActivity The context to go from.
     * @param deepLinking  The deepLink module.
     */
    public static void start(Context fromActivity, DeepLinking deepLinking)
    {
        Intent intent = new Intent(fromActivity, LubricantsNewsAndPromotionsActivity.class);
        intent.putExtra(DeepLinking.BUNDLE_KEY, deepLinking);
        fromActivity.startActivity(intent);
    }


    @Override
    protected void handleResume()
    {
        super.handleResume();
        Bundle extras = getIntent().getExtras();
        if(extras!=null && extras.containsKey("News"))
        {
            AbstractNews newsItem = (AbstractNews) extras.get("News");
            // The extra is removed from the intent before the details open, so coming back to this
            // screen and resuming again does not open the same item a second time.
            getIntent().removeExtra("News");
            LubricantsNewsAndPromotionsDetailsActivity.start(this, newsItem, null);
        }
    }

    @Override
    protected void onContentAdded()
    {
        NewsBusiness.markAllNewsAsOld();
    }

    @Override
    protected Fragment createFragment()
    {
        return new LubricantsNewsAndPromotionsFragment();
    }
}
