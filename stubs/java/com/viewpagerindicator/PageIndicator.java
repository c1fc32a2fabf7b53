/*
 * Stand-in for the ViewPagerIndicator library's PageIndicator (com.viewpagerindicator, shipped only
 * as an apklib): a view that follows a ViewPager and shows which page is current. Only the members
 * the app calls.
 */
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Binds the indicator to the pager; the indicator then follows the pager's page changes.
     *
     * @param view the pager, which must already have its adapter.
     */
    void setViewPager(ViewPager view);

    /**
     * Sets the listener that the indicator hands every page change of the bound pager on to.
     *
     * @param listener the listener, or null for none.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
