/*
 * Two-tab screen (news and products) whose pager holds the list pages built by the subclass's
 * NewsPagerAdapter. Tapping a tab, or resuming the fragment, selects a page, disables the active
 * tab and registers that page's list with the home sliding layout. Resume and each network change
 * also call the subclass's loadData. selectedTab remembers the last choice, so a resume returns to
 * the same page.
 */
package com.cynovia.common.ui.newsandpromotions;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.customviews.NonSwipeableViewPager;
import com.cynovia.common.ui.holders.NewsTabsHolder;
import com.cynovia.common.ui.newsandpromotions.adapter.NewsPagerAdapter;

public abstract class NewsAndPromotionsFragment extends ScreenFragment implements View.OnClickListener {

    protected NewsTabsHolder views;

    protected NewsPagerAdapter adapter;

    protected BaseActivity activity;

    /**
     * Defaults to news, so the first resume shows page 0.
     */
    protected ElementsType selectedTab = ElementsType.news;

    /**
     * Ordinals double as pager positions: news is 0 and products is 1.
     */
    private enum ElementsType {news, products}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assumes the host is a BaseActivity; any other activity throws ClassCastException here.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View root = inflater.inflate(ResourceIds.LayoutIds.fragment_news, viewGroup, false);
        views = new NewsTabsHolder(getActivity(),root);
        // The adapter exists only after onCreateView, which the lifecycle runs before onResume and
        // its selectTab call.
        adapter = createAdapter();
        views.viewPager.setAdapter(adapter);
        views.newsTab.setText(T.newsProducts.titleNews);
        views.productsTab.setText(T.newsProducts.titleProducts);
        views.newsTab.setOnClickListener(this);
        views.productsTab.setOnClickListener(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
        selectTab(selectedTab);
    }

    @Override
    protected void trackScreen() {

    }


    /**
     * Losing and regaining the network both call loadData.
     */
    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        loadData();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        loadData();
    }

    protected void setContentVisible(boolean visible) {
        views.viewPager.setVisibility(visible ? View.GONE : View.VISIBLE);
        views.loaderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.AppResourceIds.news_tab) {
            selectNewsTab();
        } else if (id == ResourceIds.AppResourceIds.products_tab) {
            selectProductsTab();
        }

    }

    protected void selectNewsTab() {
        selectTab(ElementsType.news);
    }

    protected void selectProductsTab() {
        selectTab(ElementsType.products);
    }

    /**
     * The active tab is disabled and the other enabled, so only the inactive one can be tapped.
     * For products, ordinal 1 moves the pager to page 1 with animation, and
     * getFragment(1).scrollToTop() runs on that page. The adapter must hold at least ordinal+1
     * fragments, or getFragment throws IndexOutOfBoundsException.
     */
    private void selectTab(ElementsType key) {
        selectedTab = key;
        views.newsTab.setEnabled(!ElementsType.news.equals(key));
        views.productsTab.setEnabled(!ElementsType.products.equals(key));
        views.viewPager.setCurrentItem(key.ordinal(), true);
        adapter.getFragment(key.ordinal()).scrollToTop();
    }

    //##########################  HOOK METHODS ##############################

    public abstract NewsPagerAdapter createAdapter();

    protected abstract void loadData();

    //##########################  ##############################

    public NonSwipeableViewPager getViewPager() {
        // NewsListFragment uses this to check whether it is page 0 of the dashboard's pager.
        return views.viewPager;
    }
}
