package com.cynovia.common.ui.home.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.home.cards.BaseHomeCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager adapter that makes one card per feature only when it is first needed, then caches it by
 * feature. Subclasses supply the cards through createFragment.
 */
public abstract class FeaturePagerAdapter extends FragmentStatePagerAdapter {

    // ------------------------------------
    // ------------------------------------
    // ATTRIBUTES
    // ------------------------------------
    // ------------------------------------
    /**
     * The features this adapter is bound to
     */
    private List<CvpEnum> features;
    /**
     * The cache of the returned cards
     */
    public Map<CvpEnum, BaseHomeCard> fragments;

    /**
     * Starts at 0, so the first selectPage call refreshes card 0 if the list is not empty.
     */
    private int currentIndex;

    // ------------------------------------
    // ------------------------------------
    // CONSTRUCTOR
    // ------------------------------------
    // ------------------------------------
    /**
     * Constructor.
     *
     * @param fm The fragment manager.
     * @param features The features.
     */
    public FeaturePagerAdapter(FragmentManager fm, List<CvpEnum> features) {
        super(fm);
        this.features = features;
        // Keyed by feature, so a feature listed twice shares one card, and getItemPosition reports
        // the first index.
        this.fragments = new HashMap<CvpEnum, BaseHomeCard>();
    }


    // ------------------------------------
    // ------------------------------------
    // METHODS
    // ------------------------------------
    // ------------------------------------

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);

    }


    public boolean isCurrent(BaseHomeCard fragment) {
        return getItemPosition(fragment) == currentIndex;
    }

    /***
     * Returns the position of the given card, or POSITION_NONE if no feature shows it.
     */
    @Override
    public int getItemPosition(Object object) {
        MGLog.d("Sam", "getItemPosition " + object);

        BaseHomeCard fragment = (BaseHomeCard) object;
        Log.d("Robin-cvp","getCount(): " + getCount());
        // getFragment creates any card not yet cached, so one lookup here builds every card in the
        // list.
        for (int i = 0; i < getCount(); i++) {
            BaseHomeCard f = getFragment(i);
            if (f.equals(fragment)) {
                return i;
            }
        }

        return POSITION_NONE;
    }

    protected abstract BaseHomeCard createFragment(CvpEnum feature);

    public BaseHomeCard getFragment(int position) {
        // Unlike getCount, this does not guard against a null list, and it throws for a position
        // outside 0..getCount()-1.
        CvpEnum feature = features.get(position);
        // A null from createFragment is not cached, so it is requested again on every call.
        if (fragments.get(feature) == null) {
            fragments.put(feature, createFragment(feature));
        }
        return fragments.get(feature);
    }


    /**
     * Makes the card of every feature not yet cached and lets the pager take the current order of
     * the features.
     */
    public void reloadCards() {
        for (int i = 0; i < getCount(); i++) {
            getFragment(i);
        }
        notifyDataSetChanged();
    }

    public void onSlidingHidden(boolean hideSl) {}

    @Override
    public int getCount() {
        return features != null ? features.size() : 0 ;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        MGLog.d("2948","destroyItem " + position + " " + object);
    }

    public void selectPage(int newIndex) {
        // The card being left is always refreshed, while the card shown next refreshes only if it
        // is stale. Out-of-range indices skip the refresh but are still stored below.
        if (currentIndex >= 0 && currentIndex < getCount()) {
            BaseHomeCard baseCardFragment = getFragment(currentIndex);
            if (baseCardFragment != null) {
                getFragment(currentIndex).refresh();
            }
        }

        if (newIndex >= 0 && newIndex < getCount()) {
            BaseHomeCard baseCardFragment = getFragment(newIndex);
            if (baseCardFragment != null) {
                baseCardFragment.refreshIfStale();
            }
        }
        currentIndex = newIndex;
    }

    public BaseHomeCard getCachedFragment(CvpEnum feature) {
        return fragments.get(feature);
    }

    /**
     * Forces a refresh on the card of the given feature.
     *
     * @param feature The feature for which the force is called.
     */
    public void refreshCard(CvpEnum feature){
    	MGLog.d("2216", "forceRefreshOnCard " + feature );
        // The reset has to happen before the notify, so that refreshIfStale sees the reset time.
        BaseHomeCard.resetRefreshTime(feature);
        notifyFeatureVisible(feature);
    }


    /**
     * Lets the cached card of the given feature refresh itself, if that card has been created.
     * @param feature The feature whose card is notified.
     */
    public void notifyFeatureVisible(CvpEnum feature) {
    	MGLog.d("2216", "callOnVisibleIfNeeded " + feature );
        // Reads only the cache and never creates a card. If the card does not exist yet, only the
        // reset takes effect.
        BaseHomeCard cardFragment = getCachedFragment(feature);
        if (cardFragment != null) {
            cardFragment.refreshIfStale();
        }
    }

}
