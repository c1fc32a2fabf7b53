/*
 * Holds the whole translation payload as parsed by Gson. Each top-level JSON key named in a
 * @SerializedName becomes one public field, and each field's type is its own class from the
 * translations package, so every screen or feature section is a separate object. No constructor,
 * setter or method is declared, so Gson fills the object by reflection and a section is read only
 * through its field. A key that is missing from the JSON, or given as null, leaves its field null,
 * so a reader checks the field before going into it. Top-level keys that match no field are
 * skipped.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.global.translations.BackendCheck;
import com.cynovia.common.model.global.translations.BonusMilesBonusQuarter;
import com.cynovia.common.model.global.translations.BottomBar;
import com.cynovia.common.model.global.translations.ClubsmartPremiumCatalog;
import com.cynovia.common.model.global.translations.CommunityComment;
import com.cynovia.common.model.global.translations.CommunityExplore;
import com.cynovia.common.model.global.translations.CommunityFeed;
import com.cynovia.common.model.global.translations.CommunityLogin;
import com.cynovia.common.model.global.translations.CommunityPhotoDetails;
import com.cynovia.common.model.global.translations.CommunityProfile;
import com.cynovia.common.model.global.translations.CommunityReadMore;
import com.cynovia.common.model.global.translations.CommunitySearch;
import com.cynovia.common.model.global.translations.Dashboard;
import com.cynovia.common.model.global.translations.DashboardCards;
import com.cynovia.common.model.global.translations.Decommission;
import com.cynovia.common.model.global.translations.Frn;
import com.cynovia.common.model.global.translations.FrnAbout;
import com.cynovia.common.model.global.translations.FrnForgotPassword;
import com.cynovia.common.model.global.translations.FrnHowToJoin;
import com.cynovia.common.model.global.translations.FrnLogIn;
import com.cynovia.common.model.global.translations.FrnNoCard;
import com.cynovia.common.model.global.translations.FrnNotLoggedIn;
import com.cynovia.common.model.global.translations.FrnRequestCard;
import com.cynovia.common.model.global.translations.FrnRewardsInProgress;
import com.cynovia.common.model.global.translations.FrnSignUp;
import com.cynovia.common.model.global.translations.FrnSignedIn;
import com.cynovia.common.model.global.translations.FrnTransactions;
import com.cynovia.common.model.global.translations.GeneralAlerts;
import com.cynovia.common.model.global.translations.GetMotoristApp;
import com.cynovia.common.model.global.translations.LegalAgreement;
import com.cynovia.common.model.global.translations.LubematchAddVehicle;
import com.cynovia.common.model.global.translations.LubematchRecommendations;
import com.cynovia.common.model.global.translations.LubematchSearch;
import com.cynovia.common.model.global.translations.Menu;
import com.cynovia.common.model.global.translations.MiGarageConnection;
import com.cynovia.common.model.global.translations.MigarageAddVehicle;
import com.cynovia.common.model.global.translations.MigarageAddVehiclePhoto;
import com.cynovia.common.model.global.translations.MigarageAddVehicleSearch;
import com.cynovia.common.model.global.translations.MigarageAlerts;
import com.cynovia.common.model.global.translations.MigarageEditVehicle;
import com.cynovia.common.model.global.translations.MigarageLogin;
import com.cynovia.common.model.global.translations.MigarageOverview;
import com.cynovia.common.model.global.translations.MigarageProfileCompletion;
import com.cynovia.common.model.global.translations.MigarageRecommendations;
import com.cynovia.common.model.global.translations.MigarageVehicleDetails;
import com.cynovia.common.model.global.translations.MyOffers;
import com.cynovia.common.model.global.translations.MyOffersInteraction;
import com.cynovia.common.model.global.translations.MyOffersList;
import com.cynovia.common.model.global.translations.MyOffersOfferDetails;
import com.cynovia.common.model.global.translations.NewsProducts;
import com.cynovia.common.model.global.translations.PrivacyPolicy;
import com.cynovia.common.model.global.translations.SafetyMessage;
import com.cynovia.common.model.global.translations.Section;
import com.cynovia.common.model.global.translations.SettingHelp;
import com.cynovia.common.model.global.translations.SettingTermsConditions;
import com.cynovia.common.model.global.translations.Settings;
import com.cynovia.common.model.global.translations.SettingsAbout;
import com.cynovia.common.model.global.translations.SettingsAccountPersonalDetails;
import com.cynovia.common.model.global.translations.SettingsChangeEmail;
import com.cynovia.common.model.global.translations.SettingsChangePassword;
import com.cynovia.common.model.global.translations.SettingsHelp;
import com.cynovia.common.model.global.translations.SettingsLanguage;
import com.cynovia.common.model.global.translations.SettingsMoreApps;
import com.cynovia.common.model.global.translations.SettingsPrivacy;
import com.cynovia.common.model.global.translations.SettingsTermsConditions;
import com.cynovia.common.model.global.translations.Social;
import com.cynovia.common.model.global.translations.SolAwardTypes;
import com.cynovia.common.model.global.translations.SolBonusQuarter;
import com.cynovia.common.model.global.translations.SolCatalog;
import com.cynovia.common.model.global.translations.SolEditAccount;
import com.cynovia.common.model.global.translations.SolForgotPassword;
import com.cynovia.common.model.global.translations.SolLogIn;
import com.cynovia.common.model.global.translations.SolMain;
import com.cynovia.common.model.global.translations.SolNoCard;
import com.cynovia.common.model.global.translations.SolRegisterCard;
import com.cynovia.common.model.global.translations.SolSetupPassword;
import com.cynovia.common.model.global.translations.SolShellShop;
import com.cynovia.common.model.global.translations.SolShellShopDetail;
import com.cynovia.common.model.global.translations.SolSignedIn;
import com.cynovia.common.model.global.translations.SolTransactionDetail;
import com.cynovia.common.model.global.translations.SolTransactions;
import com.cynovia.common.model.global.translations.SplashScreen;
import com.cynovia.common.model.global.translations.StationLocator;
import com.cynovia.common.model.global.translations.StationLocatorFilters;
import com.cynovia.common.model.global.translations.StationLocatorInteraction;
import com.cynovia.common.model.global.translations.StationLocatorList;
import com.cynovia.common.model.global.translations.StationLocatorSaved;
import com.cynovia.common.model.global.translations.StationLocatorSearch;
import com.cynovia.common.model.global.translations.StationLocatorStationDetails;
import com.cynovia.common.model.global.translations.StationLocatorStationFeedback;
import com.cynovia.common.model.global.translations.TellShell;
import com.cynovia.common.model.global.translations.TellShellApplicationFeedback;
import com.cynovia.common.model.global.translations.TellShellDashboard;
import com.cynovia.common.model.global.translations.TellShellStationFeedback;
import com.cynovia.common.model.global.translations.TermsConditions;
import com.cynovia.common.model.global.translations.TextFrnReadMore;
import com.cynovia.common.model.global.translations.TutorialGpsdisabled;
import com.cynovia.common.model.global.translations.UserProfiling;
import com.cynovia.common.model.global.translations.UserProfilingEurocard;
import com.cynovia.common.model.global.translations.WalkthroughCommunity;
import com.cynovia.common.model.global.translations.WalkthroughLocation;
import com.cynovia.common.model.global.translations.WalkthroughLocationAlert;
import com.cynovia.common.model.global.translations.WalkthroughMigarage;
import com.cynovia.common.model.global.translations.WalkthroughMiles;
import com.cynovia.common.model.global.translations.WalkthroughMyOffers;
import com.cynovia.common.model.global.translations.WalkthroughPoints;
import com.cynovia.common.model.global.translations.WalkthroughW2b;
import com.cynovia.common.model.global.translations.WelcomeLanguageSelect;

/**
 * Declared final with only the implicit no-argument constructor, which Gson calls before it sets
 * the fields by reflection. The fields are neither private nor final, so any holder of the
 * instance can also replace a section after parsing.
 */
public final class TranslationGson {

    @SerializedName(value = "backend_check")
    public BackendCheck backendCheck;

    @SerializedName(value = "bonus_miles_bonus_quarter")
    public BonusMilesBonusQuarter bonusMilesBonusQuarter;

    @SerializedName(value = "bottom_bar")
    public BottomBar bottomBar;

    /**
     * Written fully qualified because no import covers this class; the prefix names the same
     * translations package as the imported types.
     */
    @SerializedName(value = "buy_online_china")
    public com.cynovia.common.model.global.translations.BuyOnlineChina buyOnlineChina;

    @SerializedName(value = "clubsmart_premium_catalog")
    public ClubsmartPremiumCatalog clubsmartPremiumCatalog;

    /**
     * The community_ keys from here to community_search are separate top-level sections, not
     * children of one community object. Each is filled only when its own key is present.
     */
    @SerializedName(value = "community_comment")
    public CommunityComment communityComment;

    @SerializedName(value = "community_explore")
    public CommunityExplore communityExplore;

    @SerializedName(value = "community_feed")
    public CommunityFeed communityFeed;

    @SerializedName(value = "community_login")
    public CommunityLogin communityLogin;

    @SerializedName(value = "community_photo_details")
    public CommunityPhotoDetails communityPhotoDetails;

    @SerializedName(value = "community_profile")
    public CommunityProfile communityProfile;

    @SerializedName(value = "community_read_more")
    public CommunityReadMore communityReadMore;

    @SerializedName(value = "community_search")
    public CommunitySearch communitySearch;

    /**
     * dashboard and dashboard_cards are separate keys with separate types. If a payload nests the
     * cards inside the dashboard object and sends no top-level dashboard_cards, this class leaves
     * dashboardCards null.
     */
    @SerializedName(value = "dashboard")
    public Dashboard dashboard;

    @SerializedName(value = "dashboard_cards")
    public DashboardCards dashboardCards;

    @SerializedName(value = "decommission")
    public Decommission decommission;

    /**
     * The frn key holds its own object, while each frn_-prefixed key up to frn_transactions maps
     * to its own top-level field. Gson does not group those under frn, so a missing frn object
     * leaves the other frn_ sections unaffected.
     */
    @SerializedName(value = "frn")
    public Frn frn;

    @SerializedName(value = "frn_about")
    public FrnAbout frnAbout;

    @SerializedName(value = "frn_forgot_password")
    public FrnForgotPassword frnForgotPassword;

    @SerializedName(value = "frn_how_to_join")
    public FrnHowToJoin frnHowToJoin;

    @SerializedName(value = "frn_log_in")
    public FrnLogIn frnLogIn;

    @SerializedName(value = "frn_no_card")
    public FrnNoCard frnNoCard;

    @SerializedName(value = "frn_not_logged_in")
    public FrnNotLoggedIn frnNotLoggedIn;

    @SerializedName(value = "frn_request_card")
    public FrnRequestCard frnRequestCard;

    @SerializedName(value = "frn_rewards_in_progress")
    public FrnRewardsInProgress frnRewardsInProgress;

    @SerializedName(value = "frn_sign_up")
    public FrnSignUp frnSignUp;

    @SerializedName(value = "frn_signed_in")
    public FrnSignedIn frnSignedIn;

    @SerializedName(value = "frn_transactions")
    public FrnTransactions frnTransactions;

    /**
     * Like every section here, this field has no default value. When the payload omits the key it
     * is null, not an empty object.
     */
    @SerializedName(value = "general_alerts")
    public GeneralAlerts generalAlerts;

    @SerializedName(value = "get_motorist_app")
    public GetMotoristApp getMotoristApp;

    @SerializedName(value = "legal_agreement")
    public LegalAgreement legalAgreement;

    /**
     * The next three keys share one prefix, but each maps to its own class, so a change to one
     * section's JSON shape needs a change only in the matching class.
     */
    @SerializedName(value = "lubematch_add_vehicle")
    public LubematchAddVehicle lubematchAddVehicle;

    @SerializedName(value = "lubematch_recommendations")
    public LubematchRecommendations lubematchRecommendations;

    @SerializedName(value = "lubematch_search")
    public LubematchSearch lubematchSearch;

    @SerializedName(value = "menu")
    public Menu menu;

    /**
     * This key puts an underscore inside the prefix that the ten keys after it write without one.
     * Gson matches names exactly, so each spelling must stay as the payload sends it.
     */
    @SerializedName(value = "mi_garage_connection")
    public MiGarageConnection miGarageConnection;

    @SerializedName(value = "migarage_add_vehicle")
    public MigarageAddVehicle migarageAddVehicle;

    @SerializedName(value = "migarage_add_vehicle_photo")
    public MigarageAddVehiclePhoto migarageAddVehiclePhoto;

    @SerializedName(value = "migarage_add_vehicle_search")
    public MigarageAddVehicleSearch migarageAddVehicleSearch;

    @SerializedName(value = "migarage_alerts")
    public MigarageAlerts migarageAlerts;

    @SerializedName(value = "migarage_edit_vehicle")
    public MigarageEditVehicle migarageEditVehicle;

    @SerializedName(value = "migarage_login")
    public MigarageLogin migarageLogin;

    @SerializedName(value = "migarage_overview")
    public MigarageOverview migarageOverview;

    @SerializedName(value = "migarage_profile_completion")
    public MigarageProfileCompletion migarageProfileCompletion;

    @SerializedName(value = "migarage_recommendations")
    public MigarageRecommendations migarageRecommendations;

    @SerializedName(value = "migarage_vehicle_details")
    public MigarageVehicleDetails migarageVehicleDetails;

    /**
     * my_offers and its three my_offers_ companions are four independent sections. Their order in
     * the class has no effect on parsing, because Gson looks fields up by name.
     */
    @SerializedName(value = "my_offers")
    public MyOffers myOffers;

    @SerializedName(value = "my_offers_interaction")
    public MyOffersInteraction myOffersInteraction;

    @SerializedName(value = "my_offers_list")
    public MyOffersList myOffersList;

    @SerializedName(value = "my_offers_offer_details")
    public MyOffersOfferDetails myOffersOfferDetails;

    @SerializedName(value = "news_products")
    public NewsProducts newsProducts;

    /**
     * privacy_policy and settings_privacy below are different keys bound to different classes; one
     * is never filled from the other's key.
     */
    @SerializedName(value = "privacy_policy")
    public PrivacyPolicy privacyPolicy;

    @SerializedName(value = "safety_message")
    public SafetyMessage safetyMessage;

    /**
     * Section is also imported above, so the package prefix here names the same class the import
     * does, and the field type is unchanged.
     */
    @SerializedName(value = "section")
    public com.cynovia.common.model.global.translations.Section section;

    /**
     * setting_help and settings_help are distinct keys bound to distinct classes. The same holds
     * for setting_terms_conditions, settings_terms_conditions and terms_conditions further down.
     * Gson fills each one only from its own exact key and never copies one into another, so a
     * payload may carry any subset of them.
     */
    @SerializedName(value = "setting_help")
    public SettingHelp settingHelp;

    @SerializedName(value = "setting_terms_conditions")
    public SettingTermsConditions settingTermsConditions;

    /**
     * settings holds the top-level settings object. Each settings_ key after it, up to
     * settings_terms_conditions, becomes its own field rather than a child of this one.
     */
    @SerializedName(value = "settings")
    public Settings settings;

    @SerializedName(value = "settings_about")
    public SettingsAbout settingsAbout;

    @SerializedName(value = "settings_account_personal_details")
    public SettingsAccountPersonalDetails settingsAccountPersonalDetails;

    @SerializedName(value = "settings_change_email")
    public SettingsChangeEmail settingsChangeEmail;

    @SerializedName(value = "settings_change_password")
    public SettingsChangePassword settingsChangePassword;

    @SerializedName(value = "settings_help")
    public SettingsHelp settingsHelp;

    @SerializedName(value = "settings_language")
    public SettingsLanguage settingsLanguage;

    @SerializedName(value = "settings_more_apps")
    public SettingsMoreApps settingsMoreApps;

    @SerializedName(value = "settings_privacy")
    public SettingsPrivacy settingsPrivacy;

    @SerializedName(value = "settings_terms_conditions")
    public SettingsTermsConditions settingsTermsConditions;

    @SerializedName(value = "social")
    public Social social;

    /**
     * Each sol_-prefixed key from here to sol_transactions parses into its own field and class. A
     * payload that sends only some of them leaves the rest null.
     */
    @SerializedName(value = "sol_award_types")
    public SolAwardTypes solAwardTypes;

    @SerializedName(value = "sol_bonus_quarter")
    public SolBonusQuarter solBonusQuarter;

    @SerializedName(value = "sol_catalog")
    public SolCatalog solCatalog;

    @SerializedName(value = "sol_edit_account")
    public SolEditAccount solEditAccount;

    @SerializedName(value = "sol_forgot_password")
    public SolForgotPassword solForgotPassword;

    @SerializedName(value = "sol_log_in")
    public SolLogIn solLogIn;

    @SerializedName(value = "sol_main")
    public SolMain solMain;

    @SerializedName(value = "sol_no_card")
    public SolNoCard solNoCard;

    @SerializedName(value = "sol_register_card")
    public SolRegisterCard solRegisterCard;

    @SerializedName(value = "sol_setup_password")
    public SolSetupPassword solSetupPassword;

    @SerializedName(value = "sol_shell_shop")
    public SolShellShop solShellShop;

    @SerializedName(value = "sol_shell_shop_detail")
    public SolShellShopDetail solShellShopDetail;

    @SerializedName(value = "sol_signed_in")
    public SolSignedIn solSignedIn;

    @SerializedName(value = "sol_transaction_detail")
    public SolTransactionDetail solTransactionDetail;

    @SerializedName(value = "sol_transactions")
    public SolTransactions solTransactions;

    /**
     * If the payload gives a key a value that is not a JSON object, such as a string where this
     * section object is expected, Gson fails the whole parse with a JsonSyntaxException. It does
     * not leave just this one field null.
     */
    @SerializedName(value = "splash_screen")
    public SplashScreen splashScreen;

    /**
     * station_locator and the seven station_locator_ keys after it are eight independent fields.
     * The shared prefix carries no nesting.
     */
    @SerializedName(value = "station_locator")
    public StationLocator stationLocator;

    @SerializedName(value = "station_locator_filters")
    public StationLocatorFilters stationLocatorFilters;

    @SerializedName(value = "station_locator_interaction")
    public StationLocatorInteraction stationLocatorInteraction;

    @SerializedName(value = "station_locator_list")
    public StationLocatorList stationLocatorList;

    @SerializedName(value = "station_locator_saved")
    public StationLocatorSaved stationLocatorSaved;

    @SerializedName(value = "station_locator_search")
    public StationLocatorSearch stationLocatorSearch;

    @SerializedName(value = "station_locator_station_details")
    public StationLocatorStationDetails stationLocatorStationDetails;

    @SerializedName(value = "station_locator_station_feedback")
    public StationLocatorStationFeedback stationLocatorStationFeedback;

    /**
     * This key and the three longer keys that begin with it are four separate sections, each bound
     * by its exact name.
     */
    @SerializedName(value = "tell_shell")
    public TellShell tellShell;

    @SerializedName(value = "tell_shell_application_feedback")
    public TellShellApplicationFeedback tellShellApplicationFeedback;

    @SerializedName(value = "tell_shell_dashboard")
    public TellShellDashboard tellShellDashboard;

    @SerializedName(value = "tell_shell_station_feedback")
    public TellShellStationFeedback tellShellStationFeedback;

    /**
     * terms_conditions has no prefix and is a third key beside the two settings-style terms keys
     * above. All three can be present at once.
     */
    @SerializedName(value = "terms_conditions")
    public TermsConditions termsConditions;

    /**
     * This key starts with text_, unlike community_read_more above, so the prefix is part of the
     * exact name Gson looks for.
     */
    @SerializedName(value = "text_frn_read_more")
    public TextFrnReadMore textFrnReadMore;

    /**
     * The key writes gpsdisabled as one word. A payload that sends it with an underscore between
     * the two parts leaves this field null.
     */
    @SerializedName(value = "tutorial_gpsdisabled")
    public TutorialGpsdisabled tutorialGpsdisabled;

    /**
     * user_profiling and user_profiling_eurocard are separate keys; either can be present without
     * the other.
     */
    @SerializedName(value = "user_profiling")
    public UserProfiling userProfiling;

    @SerializedName(value = "user_profiling_eurocard")
    public UserProfilingEurocard userProfilingEurocard;

    /**
     * Written fully qualified because this package has its own Walkthrough class, and an
     * unqualified name would pick that one since the translations Walkthrough is not imported.
     * That other class is an ORMLite table of item collections, while this field takes the
     * translations type.
     */
    @SerializedName(value = "walkthrough")
    public com.cynovia.common.model.global.translations.Walkthrough walkthrough;

    /**
     * The walkthrough_ keys from here to walkthrough_w2b are each their own field, independent of
     * the walkthrough object above.
     */
    @SerializedName(value = "walkthrough_community")
    public WalkthroughCommunity walkthroughCommunity;

    @SerializedName(value = "walkthrough_location")
    public WalkthroughLocation walkthroughLocation;

    @SerializedName(value = "walkthrough_location_alert")
    public WalkthroughLocationAlert walkthroughLocationAlert;

    @SerializedName(value = "walkthrough_migarage")
    public WalkthroughMigarage walkthroughMigarage;

    @SerializedName(value = "walkthrough_miles")
    public WalkthroughMiles walkthroughMiles;

    @SerializedName(value = "walkthrough_my_offers")
    public WalkthroughMyOffers walkthroughMyOffers;

    @SerializedName(value = "walkthrough_points")
    public WalkthroughPoints walkthroughPoints;

    @SerializedName(value = "walkthrough_w2b")
    public WalkthroughW2b walkthroughW2b;

    /**
     * welcome_language_select is the last key. Any top-level key that no field here names is
     * skipped by Gson without error, wherever it appears in the payload.
     */
    @SerializedName(value = "welcome_language_select")
    public WelcomeLanguageSelect welcomeLanguageSelect;

}
