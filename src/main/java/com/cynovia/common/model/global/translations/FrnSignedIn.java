/*
 * Carries eleven text values that Gson reads from a JSON object by the keys in the @SerializedName
 * annotations, leaving any field null when its key is missing.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class FrnSignedIn {

    /**
     * Gson rejects a class that declares two fields with the same serialized name, so each new key
     * added here must be unique within the class.
     */
    @SerializedName("alert_button_ok")
    public String alertButtonOk;

    @SerializedName("alert_service_not_available")
    public String alertServiceNotAvailable;

    @SerializedName("button_request_card")
    public String buttonRequestCard;

    @SerializedName("button_view_all_rewards")
    public String buttonViewAllRewards;

    @SerializedName("button_view_all_transaction")
    public String buttonViewAllTransaction;

    @SerializedName("label_point_balance")
    public String labelPointBalance;

    @SerializedName("link_about_bonus_miles")
    public String linkAboutBonusMiles;

    @SerializedName("link_log_out")
    public String linkLogOut;

    @SerializedName("text_last_update")
    public String textLastUpdate;

    @SerializedName("alert_request_failed")
    public String alertRequestFailed;

    @SerializedName("title_my_offers")
    public String titleMyOffers;

}
