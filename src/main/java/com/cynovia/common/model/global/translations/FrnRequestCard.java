package com.cynovia.common.model.global.translations;

/**
 * Class keeps all FRN_REQUEST_CARD strings
 *
 */
public final class FrnRequestCard {

    /**
     * Card request form strings: address placeholders, validation alerts and service errors.
     */
    @com.google.gson.a.b(a = "title_request")
    public String titleRequest;
    @com.google.gson.a.b(a = "button_request")
    public String buttonRequest;
    @com.google.gson.a.b(a = "placeholder_address_one")
    public String placeholderAddressOne;
    @com.google.gson.a.b(a = "placeholder_address_two")
    public String placeholderAddressTwo;
    @com.google.gson.a.b(a = "placeholder_city")
    public String placeholderCity;
    @com.google.gson.a.b(a = "placeholder_state")
    public String placeholderState;
    @com.google.gson.a.b(a = "placeholder_zip")
    public String placeholderZip;
    /**
     * The zip validation alert and the required-fields alert are separate, and the class holds no
     * rule for which one applies.
     */
    @com.google.gson.a.b(a = "alert_zipcode_not_valid")
    public String alertZipcodeNotValid;
    @com.google.gson.a.b(a = "alert_required_fields")
    public String alertRequiredFields;
    @com.google.gson.a.b(a = "text_splash")
    public String textSplash;
    @com.google.gson.a.b(a = "button_ok")
    public String buttonOk;
    @com.google.gson.a.b(a = "alert_request_failed")
    public String alertRequestFailed;
    @com.google.gson.a.b(a = "alert_service_not_available")
    public String alertServiceNotAvailable;
    /**
     * A distinct alert for a card that is already linked, kept apart from the generic request
     * failure.
     */
    @com.google.gson.a.b(a = "alert_card_already_linked")
    public String alertCardAlreadyLinked;
    @com.google.gson.a.b(a = "alert_no_internet_request")
    public String alertNoInternetRequest;
}
