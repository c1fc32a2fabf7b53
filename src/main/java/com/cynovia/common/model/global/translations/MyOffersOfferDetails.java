package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Model class for parsing the retrieved translations regarding the Offer Details and Offer activation page.
 */
public final class MyOffersOfferDetails {
    /**
     * All fields default to null. text_activate_now, alert_button_ok, alert_title_type_notice and
     * flash_no_connection repeat keys from MyOffersList but have their own fields here.
     */
    @b(a = "title_no_offers")
    public String titleNoOffers;

    @b(a = "text_no_offers")
    public String textNoOffers;

    @b(a = "text_activate_now")
    public String textActivateNow;

    @b(a = "alert_button_ok")
    public String alertButtonOk;

    @b(a = "text_offer_code")
    public String textOfferCode;

    @b(a = "button_participating_station")
    public String buttonParticipatingStation;

    /**
     * Differs from the previous key only by a trailing "s"; each is stored in its own field.
     */
    @b(a = "button_participating_stations")
    public String buttonParticipatingStations;

    @b(a = "text_expired")
    public String textExpired;

    @b(a = "text_valid_until")
    public String textValidUntil;

    @b(a = "text_redeemed_date")
    public String textRedeemedDate;

    @b(a = "text_redeemed")
    public String textRedeemed;

    @b(a = "alert_title_type_notice")
    public String alertTitleTypeNotice;

    @b(a = "text_offer_activation_failed")
    public String textOfferActivationFailed;

    @b(a = "title_offer")
    public String titleOffer;

    @b(a = "title_offer_details")
    public String titleOfferDetails;

    @b(a = "flash_no_connection")
    public String flashNoConnection;
}
