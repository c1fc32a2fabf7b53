package com.cynovia.common.ui.newsandpromotions.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;

import java.util.ArrayList;

/**
 * The common abstract activity used to show all news.
 *
 */
public abstract class NewsAndPromotionsAllDetailsActivity extends BaseShareActionBarActivity {

    /**
     * The view pager adapter
     */
    protected NewsDetailsPagerAdapter adapter;
    /**
     * The view pager.
     */
    protected ViewPager viewPager;
    /**
     * The selected position.
     */
    protected Integer position;
    /**
     * Which list to show
     */
    protected ArrayList<AbstractNews> newsList;

    /**
     * Reads the news list and start page from the launching intent; the pager itself is built
     * later, in handleResume.
     */
    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        Log.d("Jordan-news", "create !?");
        super.handleCreate(savedInstanceState);
        // The intent must carry extras with an ArrayList of AbstractNews under "news_list_key";
        // the cast is unchecked.
        newsList = (ArrayList<AbstractNews>) getIntent().getExtras().get("news_list_key");
        // With no position extra the pager opens on the first article.
        position = getIntent().getIntExtra("news_list_position_key", 0);
    }

    @Override
    protected void handleResume() {
        super.handleResume();
        // This runs on every resume, so the adapter is rebuilt and the pager returns to the
        // page that was last shown, or to the position from the intent on the first resume.
        if (viewPager != null) {
            position = viewPager.getCurrentItem();
        }
        setupViewPager();
    }

    @Override
    protected int getLayoutResId() {
        return ResourceIds.LayoutIds.activity_news_all_details;
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(ResourceIds.ViewIds.view_pager);
        adapter = createAdapter(newsList);
        viewPager.setAdapter(adapter);
        // The position is applied after the adapter is set, so it indexes the list just passed to
        // createAdapter.
        viewPager.setCurrentItem(position);
    }

    /**
     * Create the news details pager adapter.
     *
     * @param news the news.
     * @return the adapter.
     */
    public abstract NewsDetailsPagerAdapter createAdapter(ArrayList<AbstractNews> news);
}
