/*
 * Holds the texts of the signed-in area as public Strings that Gson fills from a JSON translations
 * object: navigation links, QR code toggles, the transaction, catalog, offer and bonus-quarter
 * sections, and log-out. Every field is bound only through the exact key in its @SerializedName,
 * so fields load independently and any key the input lacks leaves just that field null. The class
 * has no methods, so nothing here supplies defaults or checks completeness.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolSignedIn {

    @SerializedName("link_personal_details")
    public String linkPersonalDetails;

    @SerializedName("link_change_password")
    public String linkChangePassword;

    @SerializedName("link_change_email")
    public String linkChangeEmail;

    @SerializedName("link_update_personal_details")
    public String linkUpdatePersonalDetails;

    @SerializedName("link_all_offers")
    public String linkAllOffers;

    /**
     * link_log_out and button_log_out are distinct keys that fill separate fields.
     */
    @SerializedName("link_log_out")
    public String linkLogOut;

    @SerializedName("link_help")
    public String linkHelp;

    @SerializedName("link_about")
    public String linkAbout;

    /**
     * The enlarge and reduce texts for the QR code come from two separate keys, so the JSON must
     * carry each state's label on its own.
     */
    @SerializedName("text_enlarge_qr_code")
    public String textEnlargeQrCode;

    @SerializedName("button_view_all_transactions")
    public String buttonViewAllTransactions;

    @SerializedName("value_points")
    public String valuePoints;

    @SerializedName("title_my_transactions")
    public String titleMyTransactions;

    @SerializedName("subtitle_last_transaction")
    public String subtitleLastTransaction;

    @SerializedName("label_card_number")
    public String labelCardNumber;

    @SerializedName("title_my_catalog")
    public String titleMyCatalog;

    @SerializedName("text_last_update")
    public String textLastUpdate;

    @SerializedName("text_check_soon")
    public String textCheckSoon;

    @SerializedName("button_view_bonus_quarter")
    public String buttonViewBonusQuarter;

    @SerializedName("text_check_after_purchase")
    public String textCheckAfterPurchase;

    @SerializedName("title_my_offers")
    public String titleMyOffers;

    @SerializedName("text_offer_expired")
    public String textOfferExpired;

    @SerializedName("button_view_all_offer")
    public String buttonViewAllOffer;

    @SerializedName("label_point_balance")
    public String labelPointBalance;

    @SerializedName("button_all_offers")
    public String buttonAllOffers;

    /**
     * text_offer_activated, text_offer_activate_now and text_offer_expired are three separate
     * keys, each filled only from its own entry.
     */
    @SerializedName("text_offer_activated")
    public String textOfferActivated;

    @SerializedName("text_no_offers")
    public String textNoOffers;

    @SerializedName("text_valid_until")
    public String textValidUntil;

    @SerializedName("text_wishlist")
    public String textWishlist;

    @SerializedName("title_no_transactions")
    public String titleNoTransactions;

    @SerializedName("text_no_transactions")
    public String textNoTransactions;

    @SerializedName("text_reduce_qr_code")
    public String textReduceQrCode;

    @SerializedName("text_offer_activate_now")
    public String textOfferActivateNow;

    /**
     * text_gallons and text_liters are separate keys, and this class does not choose between them.
     */
    @SerializedName("text_gallons")
    public String textGallons;

    @SerializedName("text_no_bonus_quarter")
    public String textNoBonusQuarter;

    @SerializedName("title_my_bonus_quarter")
    public String titleMyBonusQuarter;

    /**
     * text_bonusquarter_total has no separator between its first two words and must be matched
     * exactly as written.
     */
    @SerializedName("text_bonusquarter_total")
    public String textBonusquarterTotal;

    @SerializedName("text_liters")
    public String textLiters;

    @SerializedName("text_check_no_bonus_quarter")
    public String textCheckNoBonusQuarter;

    @SerializedName("link_drivers_club")
    public String linkDriversClub;

    @SerializedName("link_shop_offers")
    public String linkShopOffers;

    @SerializedName("button_log_out")
    public String buttonLogOut;
}
