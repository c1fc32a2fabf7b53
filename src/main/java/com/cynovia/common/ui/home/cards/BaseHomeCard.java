/*
 * Base for home-screen cards that limit how often they reload. A static map, shared by every card
 * instance, holds the last refresh time for each card type. onAttach resets that entry to 0.
 * refreshIfStale runs from onResume and onNetworkAvailable, and it calls the subclass's onVisible
 * only when the entry is older than getRefreshIntervalMillis.
 */
package com.cynovia.common.ui.home.cards;

import android.app.Activity;

import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.home.HomeActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseHomeCard extends ScreenFragment {

    /**
     * Static, so all cards of one type share one timestamp. When a card type has no key here,
     * refreshIfStale only logs and does nothing.
     */
    protected static Map<CvpEnum, Long> lastRefreshTimes = new HashMap<>();
    protected HomeActivity homeActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a HomeActivity, or this cast throws.
        homeActivity = (HomeActivity) activity;

        // A zero timestamp makes the next staleness check fire, because the current time minus 0
        // always exceeds the 60000 ms default.
        resetRefreshTime(getCardType());
    }

    @Override
    public void onResume() {

        super.onResume();

        // Check if the card data should be refreshed
        refreshIfStale();
    }

    @Override
    public void onNetworkAvailable() {

        // Try to refresh data if it's stale
        refreshIfStale();
    }

    @Override
    protected void trackScreen() {
    }

    protected long getRefreshIntervalMillis() {
        return 60 * 1000;
    }

    public HomeActivity getHomeActivity() {
        return homeActivity;
    }

    public boolean isCurrentCard() {
        return homeActivity.getMenuController().containsFragment(this);
    }

    protected abstract CvpEnum getCardType();

    public abstract void onVisible();

    public abstract void onRefresh();

    /**
     * Use this method to refresh the card - called by home screen
     */
    public void refresh() {

        onRefresh();
    }

    public final void refreshIfStale() {

        // homeActivity is set only in onAttach, so the check is skipped before the card is
        // attached.
        if (homeActivity != null) {

                if (!lastRefreshTimes.containsKey(getCardType())) {
                    MGLog.w("CardRefresh", "callOnVisibleIfNeeded " + getCardType() + " ignored");
                } else if (System.currentTimeMillis() - lastRefreshTimes.get(getCardType()) > getRefreshIntervalMillis()) {

                    MGLog.w("CardRefresh", "callOnVisibleIfNeeded " + getCardType() + " fired");

                    // The time is stamped before onVisible, so a check made while onVisible is
                    // still reloading finds a fresh entry and does not fire again.
                    lastRefreshTimes.put(getCardType(), System.currentTimeMillis());

                    // Refresh
                    onVisible();
                } else {
                    MGLog.w("CardRefresh", "callOnVisibleIfNeeded " + getCardType() + " not fired: " +
                            (System.currentTimeMillis() - lastRefreshTimes.get(getCardType())) + " > " + getRefreshIntervalMillis());
                }
        }
    }

    public static void resetRefreshTime(CvpEnum cvpFeature) {

        lastRefreshTimes.put(cvpFeature, 0L);
    }
}
