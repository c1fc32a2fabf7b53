/*
 * Resolves the tab row, its two text tabs, the view pager and the loader image from a fragment
 * view, one lookup each. No listeners are attached here, so wiring tab clicks and pager changes is
 * up to the caller.
 */
package com.cynovia.common.ui.holders;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ui.customviews.LoaderImageView;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;

public class NewsTabsHolder {


    public final LinearLayout   tabsContainer;
    public final MGTextView newsTab;
    public final MGTextView productsTab;
    public final NonSwipeableViewPager viewPager;
    public final LoaderImageView loaderView;

    public NewsTabsHolder(Activity activity, View fragmentView) {
        tabsContainer = (LinearLayout) fragmentView.findViewById(AppResourceIds.news_tabs_container);
        newsTab = (MGTextView) fragmentView.findViewById(AppResourceIds.news_tab);
        productsTab = (MGTextView) fragmentView.findViewById(AppResourceIds.products_tab);
        // The cast requires the element with this id to be a NonSwipeableViewPager or a subclass;
        // otherwise construction throws ClassCastException.
        viewPager = (NonSwipeableViewPager) fragmentView.findViewById(AppResourceIds.news_view_pager);
        loaderView = (LoaderImageView) fragmentView.findViewById(AppResourceIds.loader_view);
    }
}
