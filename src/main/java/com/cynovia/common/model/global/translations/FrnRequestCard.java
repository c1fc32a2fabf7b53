/*
 * Holds the card-request form's strings: the title and request button, address placeholders,
 * validation and failure alerts, and a splash text with its OK button. Gson sets each field from
 * its annotated key and leaves missing keys null.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all FRN_REQUEST_CARD strings
 *
 */
public final class FrnRequestCard {

    @SerializedName("title_request")
    public String titleRequest;
    @SerializedName("button_request")
    public String buttonRequest;
    /**
     * The address, city, state and zip placeholders are plain strings. No field validation happens
     * in this class.
     */
    @SerializedName("placeholder_address_one")
    public String placeholderAddressOne;
    @SerializedName("placeholder_address_two")
    public String placeholderAddressTwo;
    @SerializedName("placeholder_city")
    public String placeholderCity;
    @SerializedName("placeholder_state")
    public String placeholderState;
    @SerializedName("placeholder_zip")
    public String placeholderZip;
    /**
     * The zip and required-field alerts sit alongside the request, service, already-linked and
     * offline alerts. Each is a separate key.
     */
    @SerializedName("alert_zipcode_not_valid")
    public String alertZipcodeNotValid;
    @SerializedName("alert_required_fields")
    public String alertRequiredFields;
    @SerializedName("text_splash")
    public String textSplash;
    @SerializedName("button_ok")
    public String buttonOk;
    @SerializedName("alert_request_failed")
    public String alertRequestFailed;
    @SerializedName("alert_service_not_available")
    public String alertServiceNotAvailable;
    @SerializedName("alert_card_already_linked")
    public String alertCardAlreadyLinked;
    @SerializedName("alert_no_internet_request")
    public String alertNoInternetRequest;
}
