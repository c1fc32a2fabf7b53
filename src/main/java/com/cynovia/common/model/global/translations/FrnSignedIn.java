package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Text for the signed-in views. All fields are public and mutable, and they stay null until
 * assigned.
 */
public final class FrnSignedIn {

    /**
     * "alert_button_ok" and "alert_service_not_available" also appear in FrnTransactions and
     * GeneralAlerts. Each class has its own field, so the values are not shared.
     */
    @b(a = "alert_button_ok")
    public String alertButtonOk;

    @b(a = "alert_service_not_available")
    public String alertServiceNotAvailable;

    @b(a = "button_request_card")
    public String buttonRequestCard;

    @b(a = "button_view_all_rewards")
    public String buttonViewAllRewards;

    @b(a = "button_view_all_transaction")
    public String buttonViewAllTransaction;

    @b(a = "label_point_balance")
    public String labelPointBalance;

    @b(a = "link_about_bonus_miles")
    public String linkAboutBonusMiles;

    @b(a = "link_log_out")
    public String linkLogOut;

    @b(a = "text_last_update")
    public String textLastUpdate;

    @b(a = "alert_request_failed")
    public String alertRequestFailed;

    @b(a = "title_my_offers")
    public String titleMyOffers;

}
