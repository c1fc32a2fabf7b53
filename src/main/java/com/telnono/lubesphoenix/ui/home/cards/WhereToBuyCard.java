/*
 * Station-locator dashboard card that sets its title and opens WhereToBuyActivity when tapped. It
 * builds two helpers: createPresenter returns a nearest-station map presenter, and createCardView
 * returns a NearestStationSearch controller.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.location.Location;
import android.view.View;

import com.telnono.lubesphoenix.ui.wheretobuy.WhereToBuyActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.home.cards.CardMapController;
import com.cynovia.common.ui.home.cards.GoogleMapCard;
import com.cynovia.common.ui.home.cards.StationLocatorCard;

public class WhereToBuyCard extends StationLocatorCard {
    @Override
    protected void setupCard() {
        cardTitle.setText(T.dashboardCards.titleCardStationLocator);
    }

    @Override
    protected void onCardClicked() {
        // The second argument to start is null.
        WhereToBuyActivity.start(homeActivity, null);
    }

    @Override
    protected GoogleMapCard createPresenter() {
        // An anonymous subclass hooks updateLocation so that the card's map screenshot is hidden
        // once a location has been handled.
        return new NearestStationCard() {
            @Override
            public void updateLocation(Location location) {
                // The superclass update runs first, then the screenshot is hidden.
                super.updateLocation(location);
                WhereToBuyCard.this.mapScreenshot.setVisibility(View.GONE);
            }
        };
    }

    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.WhereToBuy;
    }

    @Override
    protected CardMapController createCardView() {
        return new NearestStationSearch();
    }
}
