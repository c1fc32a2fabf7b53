package com.cynovia.common.model.global.translations;

/**
 * Class keeps all FRN_HOW_TO_JOIN strings
 *
 */
public final class FrnHowToJoin {

    /**
     * How-to-join screen strings: email and phone sign-up buttons, each with a matching
     * not-available message.
     */
    @com.google.gson.a.b(a = "title_how_to_join")
    public String titleHowToJoin;

    @com.google.gson.a.b(a = "subtitle_how_to_join_frn")
    public String subtitleHowToJoinFrn;

    @com.google.gson.a.b(a = "subtitle_how_to_join")
    public String subtitleHowToJoin;

    @com.google.gson.a.b(a = "text_how_to_join")
    public String textHowToJoin;

    @com.google.gson.a.b(a = "button_sign_up_email")
    public String buttonSignUpEmail;

    @com.google.gson.a.b(a = "button_sign_up_phone")
    public String buttonSignUpPhone;

    @com.google.gson.a.b(a = "phone_not_available_message")
    public String phoneNotAvailableMessage;

    @com.google.gson.a.b(a = "email_not_available_message")
    public String emailNotAvailableMessage;

    /**
     * Title and error text for choosing an email app.
     */
    @com.google.gson.a.b(a = "email_chooser_title")
    public String emailChooserTitle;

    @com.google.gson.a.b(a = "email_chooser_error_message")
    public String emailChooserErrorMessage;

    @com.google.gson.a.b(a = "frn_mail_title")
    public String frnMailTitle;

    /**
     * textsubtitleHowToJoin is separate from subtitleHowToJoin and subtitleHowToJoinFrn above.
     */
    @com.google.gson.a.b(a = "textsubtitle_how_to_join")
    public String textsubtitleHowToJoin;

    @com.google.gson.a.b(a = "alert_button_ok")
    public String alertButtonOk;

    @com.google.gson.a.b(a = "alert_no_internet_join")
    public String alertNoInternetJoin;
}
