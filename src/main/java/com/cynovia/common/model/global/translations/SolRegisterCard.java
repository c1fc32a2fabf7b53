/*
 * Holds every text for the card registration flow as public Strings that Gson fills from a JSON
 * translations object: form placeholders, three step titles, award-type selection states, security
 * questions, alerts and buttons. Each field is bound only by the exact key in its @SerializedName
 * and is independent of the others, so a missing key leaves just that field null. The class
 * contains no logic and supplies no defaults.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Translations model
 */
public final class SolRegisterCard {

    /**
     * The placeholder_ keys below each map to exactly one field, and Gson rejects a class that
     * reuses a serialized name, so new placeholders need fresh key strings.
     */
    @SerializedName("placeholder_title")
    public String placeholderTitle;

    @SerializedName("placeholder_first_name")
    public String placeholderFirstName;

    @SerializedName("placeholder_last_name")
    public String placeholderLastName;

    @SerializedName("placeholder_postcode")
    public String placeholderPostcode;

    @SerializedName("placeholder_email")
    public String placeholderEmail;

    @SerializedName("placeholder_phone_number")
    public String placeholderPhoneNumber;

    @SerializedName("placeholder_date_of_birth")
    public String placeholderDateOfBirth;

    @SerializedName("placeholder_house_number")
    public String placeholderHouseNumber;

    @SerializedName("placeholder_street")
    public String placeholderStreet;

    @SerializedName("placeholder_town")
    public String placeholderTown;

    @SerializedName("placeholder_country")
    public String placeholderCountry;

    @SerializedName("placeholder_question")
    public String placeholderQuestion;

    @SerializedName("placeholder_answer")
    public String placeholderAnswer;

    @SerializedName("alert_select_award")
    public String alertSelectAward;

    @SerializedName("button_continue")
    public String buttonContinue;

    /**
     * The three step titles are declared apart from one another. Their order in the class has no
     * effect, because Gson binds by key, not by position.
     */
    @SerializedName("title_card_step_one")
    public String titleCardStepOne;

    @SerializedName("title_card_step_two")
    public String titleCardStepTwo;

    @SerializedName("top_title")
    public String topTitle;

    @SerializedName("select_award_type")
    public String selectAwardType;

    @SerializedName("check_offers")
    public String checkOffers;

    @SerializedName("alert_service_error")
    public String alertServiceError;

    @SerializedName("alert_title_error")
    public String alertTitleError;

    @SerializedName("alert_text_error")
    public String alertTextError;

    @SerializedName("top_subtitle")
    public String topSubtitle;

    @SerializedName("placeholder_card_number_one")
    public String placeholderCardNumberOne;

    @SerializedName("waitrose_number")
    public String waitroseNumber;

    @SerializedName("ba_executive_number")
    public String baExecutiveNumber;

    @SerializedName("card_already_registered_error_message")
    public String cardAlreadyRegisteredErrorMessage;

    /**
     * Key matching is letter for letter: the annotation string, not the Java field name, must
     * equal the JSON key. Renaming the field is harmless, but changing the string changes which
     * entry fills it.
     */
    @SerializedName("text_alert_password_succes")
    public String textAlertPasswordSucces;

    @SerializedName("title_alert_password_succes")
    public String titleAlertPasswordSucces;

    @SerializedName("text_no_connection_register")
    public String textNoConnectionRegister;

    @SerializedName("alert_button_ok")
    public String alertButtonOk;

    @SerializedName("title_card_step_three")
    public String titleCardStepThree;

    @SerializedName("subtext_terms_opt_out")
    public String subtextTermsOptOut;

    @SerializedName("alert_email_format")
    public String alertEmailFormat;

    @SerializedName("alert_postcode_format")
    public String alertPostcodeFormat;

    @SerializedName("button_registration")
    public String buttonRegistration;

    @SerializedName("configure_security_question_error_message")
    public String configureSecurityQuestionErrorMessage;

    @SerializedName("text_alert_card_registered")
    public String textAlertCardRegistered;

    @SerializedName("text_card_number")
    public String textCardNumber;

    @SerializedName("text_step_three")
    public String textStepThree;

    @SerializedName("title_alert_offers")
    public String titleAlertOffers;

    @SerializedName("text_alert_offers")
    public String textAlertOffers;

    @SerializedName("button_cancel")
    public String buttonCancel;

    @SerializedName("button_done")
    public String buttonDone;

    @SerializedName("text_password_forget")
    public String textPasswordForget;

    @SerializedName("alert_text_fill_card")
    public String alertTextFillCard;

    /**
     * select_state_award_type and selected_state_award_type are distinct keys, each filling only
     * its own field, so both must be supplied for either state to have a text.
     */
    @SerializedName("select_state_award_type")
    public String selectStateAwardType;

    @SerializedName("selected_state_award_type")
    public String selectedStateAwardType;

    @SerializedName("text_alert_empty_card")
    public String textAlertEmptyCard;

    /**
     * The two security-question texts are fixed fields, so offering another question needs a new
     * field with its own key.
     */
    @SerializedName("security_question_mother")
    public String securityQuestionMother;

    @SerializedName("security_question_born")
    public String securityQuestionBorn;
}
