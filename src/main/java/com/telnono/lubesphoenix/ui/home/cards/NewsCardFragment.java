/*
 * Fills the news card through NewsBusiness.syncNews, whose listener can receive a database result,
 * a server result and a failure. Each result list is copied into a new ArrayList and passed to
 * showNews. A failure hides the card content only when no non-empty database list has arrived
 * first. createAdapter supplies LubricantsNewsAdapter as the pager adapter used to show the items.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import com.telnono.lubesphoenix.business.NewsBusiness;
import com.telnono.lubesphoenix.ui.newsandpromotions.adapter.LubricantsNewsAdapter;
import com.telnono.mgcommon.listener.business.MGBusinessAllListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.news.LubricantsNews;
import com.cynovia.common.ui.home.cards.NewsAndPromoCard;

import java.util.ArrayList;
import java.util.List;

public class NewsCardFragment extends NewsAndPromoCard {

    @Override
    protected void loadNewsCards() {

        NewsBusiness.syncNews(new MGBusinessAllListener(getHomeActivity()) {
            // This flag belongs to this one listener, so it starts false for each loadNewsCards
            // call.
            private boolean databaseNewsShown;

            @Override
            public void onDatabaseSuccess(Object o) {
                handleDatabaseNews((List<LubricantsNews>) o);
            }

            @Override
            public void onServerSuccess(Object o) {
                handleServerNews((List<LubricantsNews>) o);
            }

            public void handleDatabaseNews(List<LubricantsNews> object) {
                MGLog.d("Morgan", "onDatabaseSuccess " + object);
                // The copy gives showNews its own list, separate from the one the listener
                // received.
                showNews(new ArrayList<>(object));
                // The flag is set after showing the list, and an empty database list leaves it
                // false, so a later failure still hides the content.
                databaseNewsShown = !object.isEmpty();
            }

            public void handleServerNews(List<LubricantsNews> object) {
                MGLog.d("Morgan", "onServerSuccess " + object);
                // Server results do not change the flag; only database results decide how
                // onFailure behaves.
                showNews(new ArrayList<>(object));
            }

            @Override
            public void onFailure(MGFailure failure) {
                System.err.println("onMGFailure " + failure);
                // A failure hides the card content unless database news were shown before.
                if (!databaseNewsShown) {
                    setContentVisible(false);
                }
            }
        });
    }


    @Override
    protected com.cynovia.common.ui.home.adapters.NewsPagerAdapter createAdapter() {
        // The adapter is built with the current activity.
        return new LubricantsNewsAdapter(getActivity());
    }

    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.NewsPromotions;
    }
}
