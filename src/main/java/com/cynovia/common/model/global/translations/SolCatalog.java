/*
 * Gathers catalog, login-prompt, confirmation and alert texts as public Strings that Gson fills
 * from a JSON translations object by the key in each @SerializedName. No method runs during or
 * after binding, so nothing checks that a text is present. A key missing from the JSON leaves its
 * field null, and Gson skips JSON keys that have no matching field.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolCatalog {

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("point_balance")
    public String pointBalance;

    @SerializedName("updated")
    public String updated;

    @SerializedName("text_add_as_favorite")
    public String textAddAsFavorite;

    @SerializedName("text_no_favorite")
    public String textNoFavorite;

    @SerializedName("want_it")
    public String wantIt;

    @SerializedName("link_forgot_password")
    public String linkForgotPassword;

    @SerializedName("button_log_in")
    public String buttonLogIn;

    @SerializedName("button_ok")
    public String buttonOk;

    @SerializedName("email_hint")
    public String emailHint;

    @SerializedName("password_hint")
    public String passwordHint;

    @SerializedName("points")
    public String points;

    /**
     * Each alert key below binds exactly one field, and Gson rejects a class that declares the
     * same serialized name twice, so a new key must not reuse an existing string.
     */
    @SerializedName("alert_unknown_error")
    public String alertUnknownError;

    @SerializedName("alert_user_does_not_have_enough_points")
    public String alertUserDoesNotHaveEnoughPoints;

    @SerializedName("alert_no_internet_connection")
    public String alertNoInternetConnection;

    @SerializedName("alert_gift_is_not_allowed_for_mobile_partner")
    public String alertGiftIsNotAllowedForMobilePartner;

    @SerializedName("confirmation_title")
    public String confirmationTitle;

    @SerializedName("confirmation_text")
    public String confirmationText;

    @SerializedName("confirmation_button")
    public String confirmationButton;

    @SerializedName("title_wishlist")
    public String titleWishlist;

    @SerializedName("catalog_empty_title")
    public String catalogEmptyTitle;

    @SerializedName("alert_invalid_password")
    public String alertInvalidPassword;

    @SerializedName("alert_there_is_no_user_with_this_password")
    public String alertThereIsNoUserWithThisPassword;

    @SerializedName("alert_there_is_no_valid_product_with_this_code")
    public String alertThereIsNoValidProductWithThisCode;

    @SerializedName("alert_invalid_card_id")
    public String alertInvalidCardId;

    /**
     * alert_button_ok and button_ok are separate keys, and each field is filled only from its own
     * JSON entry.
     */
    @SerializedName("alert_button_ok")
    public String alertButtonOk;

    @SerializedName("catalog_empty_content")
    public String catalogEmptyContent;
}
