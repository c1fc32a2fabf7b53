package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * <p/>
 * Translations model
 */
public final class SolRegisterCard {

    /**
     * Every field is a public, non-final String. Any field that is never assigned stays null, so
     * screens using it must check before display.
     */
    @b(a = "placeholder_title")
    public String placeholderTitle;

    @b(a = "placeholder_first_name")
    public String placeholderFirstName;

    @b(a = "placeholder_last_name")
    public String placeholderLastName;

    @b(a = "placeholder_postcode")
    public String placeholderPostcode;

    @b(a = "placeholder_email")
    public String placeholderEmail;

    @b(a = "placeholder_phone_number")
    public String placeholderPhoneNumber;

    @b(a = "placeholder_date_of_birth")
    public String placeholderDateOfBirth;

    @b(a = "placeholder_house_number")
    public String placeholderHouseNumber;

    @b(a = "placeholder_street")
    public String placeholderStreet;

    @b(a = "placeholder_town")
    public String placeholderTown;

    @b(a = "placeholder_country")
    public String placeholderCountry;

    @b(a = "placeholder_question")
    public String placeholderQuestion;

    @b(a = "placeholder_answer")
    public String placeholderAnswer;

    @b(a = "alert_select_award")
    public String alertSelectAward;

    @b(a = "button_continue")
    public String buttonContinue;

    /**
     * The step titles for steps one, two and three are separate fields. titleCardStepThree is
     * declared further down, after alertButtonOk, but declaration position carries no meaning
     * here.
     */
    @b(a = "title_card_step_one")
    public String titleCardStepOne;

    @b(a = "title_card_step_two")
    public String titleCardStepTwo;

    @b(a = "top_title")
    public String topTitle;

    @b(a = "select_award_type")
    public String selectAwardType;

    @b(a = "check_offers")
    public String checkOffers;

    /**
     * The error texts are independent fields: service error, generic title and text,
     * already-registered card, e-mail format, postcode format, empty card and security-question
     * setup. Any one may be null without affecting the others.
     */
    @b(a = "alert_service_error")
    public String alertServiceError;

    @b(a = "alert_title_error")
    public String alertTitleError;

    @b(a = "alert_text_error")
    public String alertTextError;

    @b(a = "top_subtitle")
    public String topSubtitle;

    @b(a = "placeholder_card_number_one")
    public String placeholderCardNumberOne;

    /**
     * waitroseNumber and baExecutiveNumber are labels held as Strings, not card numbers.
     */
    @b(a = "waitrose_number")
    public String waitroseNumber;

    @b(a = "ba_executive_number")
    public String baExecutiveNumber;

    @b(a = "card_already_registered_error_message")
    public String cardAlreadyRegisteredErrorMessage;

    @b(a = "text_alert_password_succes")
    public String textAlertPasswordSucces;

    @b(a = "title_alert_password_succes")
    public String titleAlertPasswordSucces;

    @b(a = "text_no_connection_register")
    public String textNoConnectionRegister;

    @b(a = "alert_button_ok")
    public String alertButtonOk;

    @b(a = "title_card_step_three")
    public String titleCardStepThree;

    @b(a = "subtext_terms_opt_out")
    public String subtextTermsOptOut;

    @b(a = "alert_email_format")
    public String alertEmailFormat;

    @b(a = "alert_postcode_format")
    public String alertPostcodeFormat;

    @b(a = "button_registration")
    public String buttonRegistration;

    @b(a = "configure_security_question_error_message")
    public String configureSecurityQuestionErrorMessage;

    @b(a = "text_alert_card_registered")
    public String textAlertCardRegistered;

    @b(a = "text_card_number")
    public String textCardNumber;

    @b(a = "text_step_three")
    public String textStepThree;

    @b(a = "title_alert_offers")
    public String titleAlertOffers;

    @b(a = "text_alert_offers")
    public String textAlertOffers;

    @b(a = "button_cancel")
    public String buttonCancel;

    @b(a = "button_done")
    public String buttonDone;

    @b(a = "text_password_forget")
    public String textPasswordForget;

    @b(a = "alert_text_fill_card")
    public String alertTextFillCard;

    @b(a = "select_state_award_type")
    public String selectStateAwardType;

    @b(a = "selected_state_award_type")
    public String selectedStateAwardType;

    @b(a = "text_alert_empty_card")
    public String textAlertEmptyCard;

    /**
     * Each security question is its own String field rather than an entry in a list. Adding a
     * question means adding a field and its annotation.
     */
    @b(a = "security_question_mother")
    public String securityQuestionMother;

    @b(a = "security_question_born")
    public String securityQuestionBorn;
}
