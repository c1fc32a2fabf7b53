/*
 * Holds one full set of text strings parsed from JSON, split into 110 section objects, and lets
 * the same object be stored through ORMLite. Gson fills each field from the JSON key in its
 * SerializedName and builds the nested object from that class's own annotated fields. ORMLite
 * treats every field as a foreign reference, so a saved row holds one id column per section and
 * the section contents live in their own rows. The class has no methods. Both libraries reach the
 * private fields by reflection and create instances through the implicit no-argument constructor.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * Declared final with only fields, so what Gson reads and what ORMLite stores are exactly the
 * fields listed here. Adding a section means adding a class plus a field carrying both
 * annotations, and a stored table then needs a new column.
 */
public final class Translation
{
    /**
     * SerializedName fixes the JSON key whatever the Java field is called, so renaming a field
     * does not break parsing. ORMLite names the column from the field name with an _id suffix, so
     * this field becomes backendCheck_id, and a rename does change the stored schema. foreign =
     * true keeps only the referenced object's id in this row, never its strings.
     */
    @SerializedName(value = "backend_check")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private BackendCheck backendCheck;

    /**
     * foreignAutoRefresh makes ORMLite load the referenced object's full contents whenever a
     * Translation is read, instead of leaving an object with only its id set. With 110 such
     * fields, reading one Translation costs up to one extra query per non-null reference.
     */
    @SerializedName(value = "bonus_miles_bonus_quarter")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private BonusMilesBonusQuarter bonusMilesBonusQuarter;

    /**
     * foreignAutoCreate makes ORMLite insert the referenced object first when a Translation is
     * created and that object's id still has its default value. For example, JSON holding only a
     * menu key yields one filled field and 109 nulls. Creating it inserts the menu row, then a
     * Translation row with that id in the menu column and nulls elsewhere.
     */
    @SerializedName(value = "bottom_bar")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private BottomBar bottomBar;

    /**
     * A key absent from the JSON leaves its field null. It is saved as a null column and read back
     * as null, so any code using a section must allow for it being missing.
     */
    @SerializedName(value = "buy_online_china")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private BuyOnlineChina buyOnlineChina;

    /**
     * Every SerializedName value here must stay unique. Gson rejects a class that declares two
     * fields under the same JSON name when it builds the adapter, so copying a field block without
     * changing its key breaks all parsing of this class.
     */
    @SerializedName(value = "clubsmart_premium_catalog")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private ClubsmartPremiumCatalog clubsmartPremiumCatalog;

    /**
     * Each community_ key below has its own class and its own foreign column, and no object is
     * shared between them. Text that appears in two sections therefore lives in two separate
     * objects and rows.
     */
    @SerializedName(value = "community_comment")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private CommunityComment communityComment;

    @SerializedName(value = "community_explore")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private CommunityExplore communityExplore;

    @SerializedName(value = "community_feed")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private CommunityFeed communityFeed;

    @SerializedName(value = "community_login")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private CommunityLogin communityLogin;

    @SerializedName(value = "community_photo_details")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private CommunityPhotoDetails communityPhotoDetails;

    @SerializedName(value = "community_profile")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private CommunityProfile communityProfile;

    @SerializedName(value = "community_read_more")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private CommunityReadMore communityReadMore;

    @SerializedName(value = "community_search")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private CommunitySearch communitySearch;

    /**
     * dashboard and dashboard_cards are sibling keys at the same JSON level, not parent and child,
     * so each arrives as a separate top-level object.
     */
    @SerializedName(value = "dashboard")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private Dashboard dashboard;

    @SerializedName(value = "dashboard_cards")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private DashboardCards dashboardCards;

    @SerializedName(value = "decommission")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private Decommission decommission;

    /**
     * The bare frn key is a sibling of the frn_ keys that follow, not a container for them. Gson
     * fills this field only from an object under exactly frn, and each prefixed key is matched on
     * its own.
     */
    @SerializedName(value = "frn")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private Frn frn;

    @SerializedName(value = "frn_about")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnAbout frnAbout;

    @SerializedName(value = "frn_forgot_password")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnForgotPassword frnForgotPassword;

    @SerializedName(value = "frn_how_to_join")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnHowToJoin frnHowToJoin;

    @SerializedName(value = "frn_log_in")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnLogIn frnLogIn;

    @SerializedName(value = "frn_no_card")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnNoCard frnNoCard;

    @SerializedName(value = "frn_not_logged_in")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnNotLoggedIn frnNotLoggedIn;

    @SerializedName(value = "frn_request_card")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnRequestCard frnRequestCard;

    @SerializedName(value = "frn_rewards_in_progress")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnRewardsInProgress frnRewardsInProgress;

    @SerializedName(value = "frn_sign_up")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnSignUp frnSignUp;

    @SerializedName(value = "frn_signed_in")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnSignedIn frnSignedIn;

    @SerializedName(value = "frn_transactions")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private FrnTransactions frnTransactions;

    @SerializedName(value = "general_alerts")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private GeneralAlerts generalAlerts;

    @SerializedName(value = "get_motorist_app")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private GetMotoristApp getMotoristApp;

    @SerializedName(value = "legal_agreement")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private LegalAgreement legalAgreement;

    @SerializedName(value = "lubematch_add_vehicle")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private LubematchAddVehicle lubematchAddVehicle;

    @SerializedName(value = "lubematch_recommendations")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private LubematchRecommendations lubematchRecommendations;

    @SerializedName(value = "lubematch_search")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private LubematchSearch lubematchSearch;

    @SerializedName(value = "menu")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private Menu menu;

    /**
     * Gson matches keys exactly and case-sensitively, so mi_garage_connection and the migarage_
     * keys below are unrelated names. A payload that spells one the other way leaves the field
     * null.
     */
    @SerializedName(value = "mi_garage_connection")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MiGarageConnection miGarageConnection;

    @SerializedName(value = "migarage_add_vehicle")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageAddVehicle migarageAddVehicle;

    @SerializedName(value = "migarage_add_vehicle_photo")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageAddVehiclePhoto migarageAddVehiclePhoto;

    @SerializedName(value = "migarage_add_vehicle_search")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageAddVehicleSearch migarageAddVehicleSearch;

    @SerializedName(value = "migarage_alerts")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageAlerts migarageAlerts;

    @SerializedName(value = "migarage_edit_vehicle")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageEditVehicle migarageEditVehicle;

    @SerializedName(value = "migarage_login")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageLogin migarageLogin;

    @SerializedName(value = "migarage_overview")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageOverview migarageOverview;

    @SerializedName(value = "migarage_profile_completion")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageProfileCompletion migarageProfileCompletion;

    @SerializedName(value = "migarage_recommendations")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageRecommendations migarageRecommendations;

    @SerializedName(value = "migarage_vehicle_details")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MigarageVehicleDetails migarageVehicleDetails;

    /**
     * The four my_offers keys map to four independent objects. Filling one tells nothing about
     * whether the others arrived.
     */
    @SerializedName(value = "my_offers")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MyOffers myOffers;

    @SerializedName(value = "my_offers_interaction")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MyOffersInteraction myOffersInteraction;

    @SerializedName(value = "my_offers_list")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MyOffersList myOffersList;

    @SerializedName(value = "my_offers_offer_details")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private MyOffersOfferDetails myOffersOfferDetails;

    @SerializedName(value = "news_products")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private NewsProducts newsProducts;

    @SerializedName(value = "privacy_policy")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private PrivacyPolicy privacyPolicy;

    @SerializedName(value = "safety_message")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SafetyMessage safetyMessage;

    @SerializedName(value = "section")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private Section section;

    /**
     * setting_help here and settings_help further down are different JSON keys bound to different
     * classes and columns. A payload may fill either, both or neither, and each must be read from
     * the field whose key matched.
     */
    @SerializedName(value = "setting_help")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingHelp settingHelp;

    /**
     * This key, settings_terms_conditions and terms_conditions are three separate sections. Text
     * under one never fills the others.
     */
    @SerializedName(value = "setting_terms_conditions")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingTermsConditions settingTermsConditions;

    /**
     * settings and every settings_ key are siblings at the same JSON level, each parsed and stored
     * on its own.
     */
    @SerializedName(value = "settings")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private Settings settings;

    @SerializedName(value = "settings_about")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingsAbout settingsAbout;

    @SerializedName(value = "settings_account_personal_details")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingsAccountPersonalDetails settingsAccountPersonalDetails;

    @SerializedName(value = "settings_change_email")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingsChangeEmail settingsChangeEmail;

    @SerializedName(value = "settings_change_password")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingsChangePassword settingsChangePassword;

    @SerializedName(value = "settings_help")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingsHelp settingsHelp;

    @SerializedName(value = "settings_language")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingsLanguage settingsLanguage;

    @SerializedName(value = "settings_more_apps")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingsMoreApps settingsMoreApps;

    @SerializedName(value = "settings_privacy")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingsPrivacy settingsPrivacy;

    @SerializedName(value = "settings_terms_conditions")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SettingsTermsConditions settingsTermsConditions;

    @SerializedName(value = "social")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private Social social;

    @SerializedName(value = "sol_award_types")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolAwardTypes solAwardTypes;

    @SerializedName(value = "sol_bonus_quarter")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolBonusQuarter solBonusQuarter;

    @SerializedName(value = "sol_catalog")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolCatalog solCatalog;

    @SerializedName(value = "sol_edit_account")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolEditAccount solEditAccount;

    @SerializedName(value = "sol_forgot_password")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolForgotPassword solForgotPassword;

    @SerializedName(value = "sol_log_in")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolLogIn solLogIn;

    @SerializedName(value = "sol_main")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolMain solMain;

    @SerializedName(value = "sol_no_card")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolNoCard solNoCard;

    @SerializedName(value = "sol_register_card")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolRegisterCard solRegisterCard;

    @SerializedName(value = "sol_setup_password")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolSetupPassword solSetupPassword;

    @SerializedName(value = "sol_shell_shop")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolShellShop solShellShop;

    @SerializedName(value = "sol_shell_shop_detail")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolShellShopDetail solShellShopDetail;

    @SerializedName(value = "sol_signed_in")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolSignedIn solSignedIn;

    @SerializedName(value = "sol_transaction_detail")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolTransactionDetail solTransactionDetail;

    @SerializedName(value = "sol_transactions")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SolTransactions solTransactions;

    @SerializedName(value = "splash_screen")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private SplashScreen splashScreen;

    /**
     * Eight keys begin with station_locator, counting this one. Each gets its own object, so a
     * screen needing several of them must read several fields and handle each being null.
     */
    @SerializedName(value = "station_locator")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private StationLocator stationLocator;

    @SerializedName(value = "station_locator_filters")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private StationLocatorFilters stationLocatorFilters;

    @SerializedName(value = "station_locator_interaction")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private StationLocatorInteraction stationLocatorInteraction;

    @SerializedName(value = "station_locator_list")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private StationLocatorList stationLocatorList;

    @SerializedName(value = "station_locator_saved")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private StationLocatorSaved stationLocatorSaved;

    @SerializedName(value = "station_locator_search")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private StationLocatorSearch stationLocatorSearch;

    @SerializedName(value = "station_locator_station_details")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private StationLocatorStationDetails stationLocatorStationDetails;

    @SerializedName(value = "station_locator_station_feedback")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private StationLocatorStationFeedback stationLocatorStationFeedback;

    @SerializedName(value = "tell_shell")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private TellShell tellShell;

    @SerializedName(value = "tell_shell_application_feedback")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private TellShellApplicationFeedback tellShellApplicationFeedback;

    @SerializedName(value = "tell_shell_dashboard")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private TellShellDashboard tellShellDashboard;

    @SerializedName(value = "tell_shell_station_feedback")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private TellShellStationFeedback tellShellStationFeedback;

    @SerializedName(value = "terms_conditions")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private TermsConditions termsConditions;

    /**
     * Fields are ordered alphabetically by JSON key, which is why this one sorts under t rather
     * than beside the frn_ fields. The order has no effect on how Gson matches keys.
     */
    @SerializedName(value = "text_frn_read_more")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private TextFrnReadMore textFrnReadMore;

    /**
     * The field name copies the key without further camel-casing. Renaming it would leave parsing
     * unchanged but move the stored column to a new name derived from the new field name.
     */
    @SerializedName(value = "tutorial_gpsdisabled")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private TutorialGpsdisabled tutorialGpsdisabled;

    /**
     * user_profiling and user_profiling_eurocard are separate sibling keys with separate classes,
     * shown in their own files.
     */
    @SerializedName(value = "user_profiling")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private UserProfiling userProfiling;

    @SerializedName(value = "user_profiling_eurocard")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private UserProfilingEurocard userProfilingEurocard;

    /**
     * Nine keys begin with walkthrough. The bare walkthrough key holds a different set of strings
     * from the walkthrough_ sections, which share a continue-button-plus-text layout in most
     * cases.
     */
    @SerializedName(value = "walkthrough")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private Walkthrough walkthrough;

    @SerializedName(value = "walkthrough_community")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private WalkthroughCommunity walkthroughCommunity;

    @SerializedName(value = "walkthrough_location")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private WalkthroughLocation walkthroughLocation;

    @SerializedName(value = "walkthrough_location_alert")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private WalkthroughLocationAlert walkthroughLocationAlert;

    @SerializedName(value = "walkthrough_migarage")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private WalkthroughMigarage walkthroughMigarage;

    @SerializedName(value = "walkthrough_miles")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private WalkthroughMiles walkthroughMiles;

    @SerializedName(value = "walkthrough_my_offers")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private WalkthroughMyOffers walkthroughMyOffers;

    @SerializedName(value = "walkthrough_points")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private WalkthroughPoints walkthroughPoints;

    @SerializedName(value = "walkthrough_w2b")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private WalkthroughW2b walkthroughW2b;

    /**
     * Gson skips null fields when writing by default, so a Translation serialized back to JSON
     * omits the keys of every missing section, including this one.
     */
    @SerializedName(value = "welcome_language_select")
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private WelcomeLanguageSelect welcomeLanguageSelect;
}
