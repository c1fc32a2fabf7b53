/*
 * Holds the labels for the offer details and offer activation views, mapped by Gson from JSON keys
 * to public string fields. A key absent from the payload leaves its field null, and a key this
 * class does not annotate is ignored.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for parsing the retrieved translations regarding the Offer Details and Offer activation page.
 */
public final class MyOffersOfferDetails {
    @SerializedName("title_no_offers")
    public String titleNoOffers;

    @SerializedName("text_no_offers")
    public String textNoOffers;

    @SerializedName("text_activate_now")
    public String textActivateNow;

    @SerializedName("alert_button_ok")
    public String alertButtonOk;

    @SerializedName("text_offer_code")
    public String textOfferCode;

    /**
     * Singular and plural station labels are separate keys, so one station and several stations
     * each need their own entry in the payload.
     */
    @SerializedName("button_participating_station")
    public String buttonParticipatingStation;

    @SerializedName("button_participating_stations")
    public String buttonParticipatingStations;

    @SerializedName("text_expired")
    public String textExpired;

    /**
     * The valid-until, redeemed-date and expired texts are plain strings here. Any date that
     * accompanies them has to be formatted by the code that shows them.
     */
    @SerializedName("text_valid_until")
    public String textValidUntil;

    @SerializedName("text_redeemed_date")
    public String textRedeemedDate;

    @SerializedName("text_redeemed")
    public String textRedeemed;

    @SerializedName("alert_title_type_notice")
    public String alertTitleTypeNotice;

    @SerializedName("text_offer_activation_failed")
    public String textOfferActivationFailed;

    @SerializedName("title_offer")
    public String titleOffer;

    @SerializedName("title_offer_details")
    public String titleOfferDetails;

    @SerializedName("flash_no_connection")
    public String flashNoConnection;
}
