/*
 * Supplies the title, subtitle, image, web URL and offline message for a web-backed dashboard
 * card. The title and texts come from the T string tables. The image and page URLs are read from
 * the warranty section of the session's local config.
 */
package com.telnono.lubesphoenix.ui.home.cards;

import android.view.View;

import com.telnono.lubesphoenix.UserSession;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;

public class WarrantyCard extends BaseWebCardFragment implements View.OnClickListener {

    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.TellShell;
    }

    @Override
    protected String getTitle() {
        return T.dashboardCards.titleCardWarranty;
    }

    @Override
    protected String getSubtitle() {
        return T.dashboardCards.subtitleCardWarranty;
    }

    @Override
    protected String getImageUrl() {
        // Falls back to an empty string when the local config or its warranty section is null, so
        // a missing config never causes a NullPointerException here.
        String url = "";
        if (UserSession.getLocalConfig() != null && UserSession.getLocalConfig().getWarranty() != null)
            url = UserSession.getLocalConfig().getWarranty().getImageUrl();

        return url;
    }

    @Override
    protected String getWebTitle() {
        return T.dashboardCards.titleCardWarranty;
    }

    @Override
    protected String getWebUrl() {
        // Uses the same null guard as getImageUrl: with no config or warranty section, the web URL
        // is an empty string.
        String url = "";
        if (UserSession.getLocalConfig() != null && UserSession.getLocalConfig().getWarranty() != null)
            url = UserSession.getLocalConfig().getWarranty().getUrl();

        return url;
    }

    @Override
    protected String getErrorMessage() {
        return T.dashboardCards.warrantyNoInternetSubtitle;
    }
}
