/*
 * Supplies the BaseWebCardFragment getters for the BuyOnline card. The text values are fixed T
 * fields, and the image and page URLs come from the UserSession local config.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.view.View;

import com.telnono.lubesphoenix.UserSession;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;

public class BuyOnlineCardFragment extends BaseWebCardFragment implements View.OnClickListener {
    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.BuyOnline;
    }

    @Override
    protected String getTitle() {
        return T.dashboardCards.titleCardBuyOnlineChina;
    }

    @Override
    protected String getSubtitle() {
        return T.dashboardCards.subtitleCardBuyOnlineChina;
    }

    @Override
    protected String getImageUrl() {
        // Both getLocalConfig() and getBuyOnlineChina() are null-checked before use. If either is
        // null, the image URL is the empty string rather than null.
        return UserSession.getLocalConfig() != null && UserSession.getLocalConfig().getBuyOnlineChina() != null ? UserSession.getLocalConfig().getBuyOnlineChina().getCardImageUrl() : "";
    }

    @Override
    protected String getWebTitle() {
        return T.buyOnlineChina.titleBuyOnlineChina;
    }

    @Override
    protected String getWebUrl() {
        // The same guard applies here. With no config, the web activity receives an empty URL,
        // read when the card is tapped.
        return UserSession.getLocalConfig() != null && UserSession.getLocalConfig().getBuyOnlineChina() != null ? UserSession.getLocalConfig().getBuyOnlineChina().getUrl() : "";
    }

    @Override
    protected String getErrorMessage() {
        return T.buyOnlineChina.errorNoInternet;
    }
}
