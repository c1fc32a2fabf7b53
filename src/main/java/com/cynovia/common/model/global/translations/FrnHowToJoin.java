/*
 * Holds the how-to-join strings: titles and subtitles, email and phone sign-up buttons,
 * unavailability messages, email chooser texts and an offline alert. Gson sets each field from its
 * annotated key and leaves it null when the key is absent.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Class keeps all FRN_HOW_TO_JOIN strings
 *
 */
public final class FrnHowToJoin {

    @SerializedName("title_how_to_join")
    public String titleHowToJoin;

    /**
     * subtitle_how_to_join_frn, subtitle_how_to_join and textsubtitle_how_to_join are three
     * distinct keys mapped to three separate fields.
     */
    @SerializedName("subtitle_how_to_join_frn")
    public String subtitleHowToJoinFrn;

    @SerializedName("subtitle_how_to_join")
    public String subtitleHowToJoin;

    @SerializedName("text_how_to_join")
    public String textHowToJoin;

    @SerializedName("button_sign_up_email")
    public String buttonSignUpEmail;

    @SerializedName("button_sign_up_phone")
    public String buttonSignUpPhone;

    /**
     * The not-available messages and email chooser strings are stored as plain text, and this
     * class performs no availability checks.
     */
    @SerializedName("phone_not_available_message")
    public String phoneNotAvailableMessage;

    @SerializedName("email_not_available_message")
    public String emailNotAvailableMessage;

    @SerializedName("email_chooser_title")
    public String emailChooserTitle;

    @SerializedName("email_chooser_error_message")
    public String emailChooserErrorMessage;

    @SerializedName("frn_mail_title")
    public String frnMailTitle;

    @SerializedName("textsubtitle_how_to_join")
    public String textsubtitleHowToJoin;

    @SerializedName("alert_button_ok")
    public String alertButtonOk;

    @SerializedName("alert_no_internet_join")
    public String alertNoInternetJoin;
}
