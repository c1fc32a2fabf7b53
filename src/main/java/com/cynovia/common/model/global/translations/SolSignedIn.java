package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolSignedIn {

    /**
     * Every field is a public, non-final String that stays null until assigned. Code reading these
     * fields must handle null for each one separately.
     */
    @b(a = "link_personal_details")
    public String linkPersonalDetails;

    @b(a = "link_change_password")
    public String linkChangePassword;

    @b(a = "link_change_email")
    public String linkChangeEmail;

    @b(a = "link_update_personal_details")
    public String linkUpdatePersonalDetails;

    @b(a = "link_all_offers")
    public String linkAllOffers;

    @b(a = "link_log_out")
    public String linkLogOut;

    @b(a = "link_help")
    public String linkHelp;

    @b(a = "link_about")
    public String linkAbout;

    @b(a = "text_enlarge_qr_code")
    public String textEnlargeQrCode;

    @b(a = "button_view_all_transactions")
    public String buttonViewAllTransactions;

    /**
     * valuePoints, labelPointBalance, textLiters and textGallons all hold text, not numbers.
     */
    @b(a = "value_points")
    public String valuePoints;

    @b(a = "title_my_transactions")
    public String titleMyTransactions;

    @b(a = "subtitle_last_transaction")
    public String subtitleLastTransaction;

    @b(a = "label_card_number")
    public String labelCardNumber;

    @b(a = "title_my_catalog")
    public String titleMyCatalog;

    @b(a = "text_last_update")
    public String textLastUpdate;

    @b(a = "text_check_soon")
    public String textCheckSoon;

    @b(a = "button_view_bonus_quarter")
    public String buttonViewBonusQuarter;

    @b(a = "text_check_after_purchase")
    public String textCheckAfterPurchase;

    /**
     * Offer texts cover expired, activated, activate-now and no-offers states as separate fields.
     * Each state reads its own field and has no shared fallback.
     */
    @b(a = "title_my_offers")
    public String titleMyOffers;

    @b(a = "text_offer_expired")
    public String textOfferExpired;

    @b(a = "button_view_all_offer")
    public String buttonViewAllOffer;

    @b(a = "label_point_balance")
    public String labelPointBalance;

    @b(a = "button_all_offers")
    public String buttonAllOffers;

    @b(a = "text_offer_activated")
    public String textOfferActivated;

    @b(a = "text_no_offers")
    public String textNoOffers;

    @b(a = "text_valid_until")
    public String textValidUntil;

    @b(a = "text_wishlist")
    public String textWishlist;

    @b(a = "title_no_transactions")
    public String titleNoTransactions;

    @b(a = "text_no_transactions")
    public String textNoTransactions;

    @b(a = "text_reduce_qr_code")
    public String textReduceQrCode;

    @b(a = "text_offer_activate_now")
    public String textOfferActivateNow;

    @b(a = "text_gallons")
    public String textGallons;

    @b(a = "text_no_bonus_quarter")
    public String textNoBonusQuarter;

    /**
     * The bonus-quarter texts are spread over several separate fields. Each can be null
     * independently.
     */
    @b(a = "title_my_bonus_quarter")
    public String titleMyBonusQuarter;

    @b(a = "text_bonusquarter_total")
    public String textBonusquarterTotal;

    @b(a = "text_liters")
    public String textLiters;

    @b(a = "text_check_no_bonus_quarter")
    public String textCheckNoBonusQuarter;

    @b(a = "link_drivers_club")
    public String linkDriversClub;

    @b(a = "link_shop_offers")
    public String linkShopOffers;

    @b(a = "button_log_out")
    public String buttonLogOut;
}
