package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolCatalog {

    /**
     * All fields are public, mutable Strings. Any that are never assigned stay null, so each must
     * be checked before display.
     */
    @b(a = "top_title")
    public String topTitle;

    @b(a = "point_balance")
    public String pointBalance;

    @b(a = "updated")
    public String updated;

    @b(a = "text_add_as_favorite")
    public String textAddAsFavorite;

    @b(a = "text_no_favorite")
    public String textNoFavorite;

    @b(a = "want_it")
    public String wantIt;

    @b(a = "link_forgot_password")
    public String linkForgotPassword;

    @b(a = "button_log_in")
    public String buttonLogIn;

    @b(a = "button_ok")
    public String buttonOk;

    @b(a = "email_hint")
    public String emailHint;

    @b(a = "password_hint")
    public String passwordHint;

    /**
     * points is text like every other field here. It is not a count and cannot be used in
     * arithmetic without parsing.
     */
    @b(a = "points")
    public String points;

    /**
     * The alert fields are separate Strings per error case. A missing one is null on its own and
     * does not fall back to alertUnknownError.
     */
    @b(a = "alert_unknown_error")
    public String alertUnknownError;

    @b(a = "alert_user_does_not_have_enough_points")
    public String alertUserDoesNotHaveEnoughPoints;

    @b(a = "alert_no_internet_connection")
    public String alertNoInternetConnection;

    @b(a = "alert_gift_is_not_allowed_for_mobile_partner")
    public String alertGiftIsNotAllowedForMobilePartner;

    @b(a = "confirmation_title")
    public String confirmationTitle;

    @b(a = "confirmation_text")
    public String confirmationText;

    @b(a = "confirmation_button")
    public String confirmationButton;

    @b(a = "title_wishlist")
    public String titleWishlist;

    @b(a = "catalog_empty_title")
    public String catalogEmptyTitle;

    @b(a = "alert_invalid_password")
    public String alertInvalidPassword;

    @b(a = "alert_there_is_no_user_with_this_password")
    public String alertThereIsNoUserWithThisPassword;

    @b(a = "alert_there_is_no_valid_product_with_this_code")
    public String alertThereIsNoValidProductWithThisCode;

    @b(a = "alert_invalid_card_id")
    public String alertInvalidCardId;

    @b(a = "alert_button_ok")
    public String alertButtonOk;

    @b(a = "catalog_empty_content")
    public String catalogEmptyContent;
}
