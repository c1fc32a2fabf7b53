/*
 * Holds one public static slot per translation section. Each is typed to its own model class and
 * tagged with @SerializedName to give its snake_case JSON key. Every field starts as null and is
 * filled only by code that assigns it. No method or initialiser in this class sets any of them.
 * Any caller reading a section before it is assigned gets null, so reads must either follow
 * translation loading or check for null. The fields are public and not final, so any code can
 * replace a section at any time.
 */
package com.cynovia.common;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.global.translations.BackendCheck;
import com.cynovia.common.model.global.translations.BonusMilesBonusQuarter;
import com.cynovia.common.model.global.translations.BottomBar;
import com.cynovia.common.model.global.translations.BuyOnlineChina;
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
import com.cynovia.common.model.global.translations.Walkthrough;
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
 * Declared final, but it has no private constructor and no instance state. Every member is static.
 */
public final class T {
    
	/**
	 * Fields are kept in alphabetical order of their JSON key, not of their Java name or feature
	 * area. A new section belongs at its sorted key position, so related keys can end up far
	 * apart.
	 */
	@SerializedName("backend_check")
	public static BackendCheck backendCheck;
	/**
	 * This key and sol_bonus_quarter further down are distinct keys bound to distinct types.
	 * Neither stands in for the other.
	 */
	@SerializedName("bonus_miles_bonus_quarter")
	public static BonusMilesBonusQuarter bonusMilesBonusQuarter;
	@SerializedName("bottom_bar")
	public static BottomBar bottomBar;
	@SerializedName("buy_online_china")
	public static BuyOnlineChina buyOnlineChina;
	@SerializedName("clubsmart_premium_catalog")
	public static ClubsmartPremiumCatalog clubsmartPremiumCatalog;
	/**
	 * community_comment through community_search are eight separate sections with one type each.
	 * No field holds a shared "community" parent section.
	 */
	@SerializedName("community_comment")
	public static CommunityComment communityComment;
	@SerializedName("community_explore")
	public static CommunityExplore communityExplore;
	@SerializedName("community_feed")
	public static CommunityFeed communityFeed;
	@SerializedName("community_login")
	public static CommunityLogin communityLogin;
	@SerializedName("community_photo_details")
	public static CommunityPhotoDetails communityPhotoDetails;
	@SerializedName("community_profile")
	public static CommunityProfile communityProfile;
	@SerializedName("community_read_more")
	public static CommunityReadMore communityReadMore;
	@SerializedName("community_search")
	public static CommunitySearch communitySearch;
	/**
	 * dashboard and dashboard_cards are independent keys. The cards section is not nested inside
	 * the dashboard object.
	 */
	@SerializedName("dashboard")
	public static Dashboard dashboard;
	@SerializedName("dashboard_cards")
	public static DashboardCards dashboardCards;
	@SerializedName("decommission")
	public static Decommission decommission;
	/**
	 * The bare frn key is followed by eleven frn_* sections. text_frn_read_more is also a related
	 * key, but it sorts under "t" and sits near the end of the class.
	 */
	@SerializedName("frn")
	public static Frn frn;
	@SerializedName("frn_about")
	public static FrnAbout frnAbout;
	@SerializedName("frn_forgot_password")
	public static FrnForgotPassword frnForgotPassword;
	@SerializedName("frn_how_to_join")
	public static FrnHowToJoin frnHowToJoin;
	@SerializedName("frn_log_in")
	public static FrnLogIn frnLogIn;
	@SerializedName("frn_no_card")
	public static FrnNoCard frnNoCard;
	@SerializedName("frn_not_logged_in")
	public static FrnNotLoggedIn frnNotLoggedIn;
	@SerializedName("frn_request_card")
	public static FrnRequestCard frnRequestCard;
	@SerializedName("frn_rewards_in_progress")
	public static FrnRewardsInProgress frnRewardsInProgress;
	@SerializedName("frn_sign_up")
	public static FrnSignUp frnSignUp;
	@SerializedName("frn_signed_in")
	public static FrnSignedIn frnSignedIn;
	@SerializedName("frn_transactions")
	public static FrnTransactions frnTransactions;
	@SerializedName("general_alerts")
	public static GeneralAlerts generalAlerts;
	/**
	 * Despite its getter-like Java name, getMotoristApp is a plain field for the key
	 * get_motorist_app. It is not an accessor method.
	 */
	@SerializedName("get_motorist_app")
	public static GetMotoristApp getMotoristApp;
	@SerializedName("legal_agreement")
	public static LegalAgreement legalAgreement;
	/**
	 * Three lubematch_* sections, separate from the migarage_* vehicle and recommendation sections
	 * that follow.
	 */
	@SerializedName("lubematch_add_vehicle")
	public static LubematchAddVehicle lubematchAddVehicle;
	@SerializedName("lubematch_recommendations")
	public static LubematchRecommendations lubematchRecommendations;
	@SerializedName("lubematch_search")
	public static LubematchSearch lubematchSearch;
	@SerializedName("menu")
	public static Menu menu;
	/**
	 * The key is spelled mi_garage_connection, with an underscore. It sorts before the migarage_*
	 * keys because the underscore comes before "g".
	 */
	@SerializedName("mi_garage_connection")
	public static MiGarageConnection miGarageConnection;
	/**
	 * Ten migarage_* sections start here. The add_vehicle key and its photo and search variants
	 * are three separate objects, not one nested object.
	 */
	@SerializedName("migarage_add_vehicle")
	public static MigarageAddVehicle migarageAddVehicle;
	@SerializedName("migarage_add_vehicle_photo")
	public static MigarageAddVehiclePhoto migarageAddVehiclePhoto;
	@SerializedName("migarage_add_vehicle_search")
	public static MigarageAddVehicleSearch migarageAddVehicleSearch;
	@SerializedName("migarage_alerts")
	public static MigarageAlerts migarageAlerts;
	@SerializedName("migarage_edit_vehicle")
	public static MigarageEditVehicle migarageEditVehicle;
	@SerializedName("migarage_login")
	public static MigarageLogin migarageLogin;
	@SerializedName("migarage_overview")
	public static MigarageOverview migarageOverview;
	@SerializedName("migarage_profile_completion")
	public static MigarageProfileCompletion migarageProfileCompletion;
	@SerializedName("migarage_recommendations")
	public static MigarageRecommendations migarageRecommendations;
	@SerializedName("migarage_vehicle_details")
	public static MigarageVehicleDetails migarageVehicleDetails;
	/**
	 * The bare my_offers key is followed by three my_offers_* sections. walkthrough_my_offers,
	 * near the end, is a different key.
	 */
	@SerializedName("my_offers")
	public static MyOffers myOffers;
	@SerializedName("my_offers_interaction")
	public static MyOffersInteraction myOffersInteraction;
	@SerializedName("my_offers_list")
	public static MyOffersList myOffersList;
	@SerializedName("my_offers_offer_details")
	public static MyOffersOfferDetails myOffersOfferDetails;
	@SerializedName("news_products")
	public static NewsProducts newsProducts;
	/**
	 * privacy_policy is a separate key from settings_privacy further down. Each maps to its own
	 * type.
	 */
	@SerializedName("privacy_policy")
	public static PrivacyPolicy privacyPolicy;
	@SerializedName("safety_message")
	public static SafetyMessage safetyMessage;
	@SerializedName("section")
	public static Section section;
	/**
	 * setting_help (singular) and settings_help (plural) are two different JSON keys bound to two
	 * different types, SettingHelp and SettingsHelp. Merging or renaming one changes which key is
	 * read.
	 */
	@SerializedName("setting_help")
	public static SettingHelp settingHelp;
	/**
	 * The same singular/plural split applies here: setting_terms_conditions and
	 * settings_terms_conditions are separate keys. terms_conditions is a third, independent key.
	 */
	@SerializedName("setting_terms_conditions")
	public static SettingTermsConditions settingTermsConditions;
	/**
	 * The bare settings key is followed by nine settings_* sections, from settings_about to
	 * settings_terms_conditions.
	 */
	@SerializedName("settings")
	public static Settings settings;
	@SerializedName("settings_about")
	public static SettingsAbout settingsAbout;
	@SerializedName("settings_account_personal_details")
	public static SettingsAccountPersonalDetails settingsAccountPersonalDetails;
	@SerializedName("settings_change_email")
	public static SettingsChangeEmail settingsChangeEmail;
	@SerializedName("settings_change_password")
	public static SettingsChangePassword settingsChangePassword;
	@SerializedName("settings_help")
	public static SettingsHelp settingsHelp;
	@SerializedName("settings_language")
	public static SettingsLanguage settingsLanguage;
	@SerializedName("settings_more_apps")
	public static SettingsMoreApps settingsMoreApps;
	@SerializedName("settings_privacy")
	public static SettingsPrivacy settingsPrivacy;
	@SerializedName("settings_terms_conditions")
	public static SettingsTermsConditions settingsTermsConditions;
	@SerializedName("social")
	public static Social social;
	/**
	 * Fifteen sol_* sections run from sol_award_types to sol_transactions. social comes just
	 * before them because "c" sorts before "l".
	 */
	@SerializedName("sol_award_types")
	public static SolAwardTypes solAwardTypes;
	@SerializedName("sol_bonus_quarter")
	public static SolBonusQuarter solBonusQuarter;
	@SerializedName("sol_catalog")
	public static SolCatalog solCatalog;
	@SerializedName("sol_edit_account")
	public static SolEditAccount solEditAccount;
	@SerializedName("sol_forgot_password")
	public static SolForgotPassword solForgotPassword;
	@SerializedName("sol_log_in")
	public static SolLogIn solLogIn;
	@SerializedName("sol_main")
	public static SolMain solMain;
	@SerializedName("sol_no_card")
	public static SolNoCard solNoCard;
	@SerializedName("sol_register_card")
	public static SolRegisterCard solRegisterCard;
	@SerializedName("sol_setup_password")
	public static SolSetupPassword solSetupPassword;
	/**
	 * sol_shell_shop and sol_shell_shop_detail are two separate keys and objects.
	 */
	@SerializedName("sol_shell_shop")
	public static SolShellShop solShellShop;
	@SerializedName("sol_shell_shop_detail")
	public static SolShellShopDetail solShellShopDetail;
	@SerializedName("sol_signed_in")
	public static SolSignedIn solSignedIn;
	@SerializedName("sol_transaction_detail")
	public static SolTransactionDetail solTransactionDetail;
	@SerializedName("sol_transactions")
	public static SolTransactions solTransactions;
	@SerializedName("splash_screen")
	public static SplashScreen splashScreen;
	/**
	 * The bare station_locator key is followed by seven station_locator_* sections, covering
	 * filters, interaction, list, saved, search, station details and station feedback.
	 */
	@SerializedName("station_locator")
	public static StationLocator stationLocator;
	@SerializedName("station_locator_filters")
	public static StationLocatorFilters stationLocatorFilters;
	@SerializedName("station_locator_interaction")
	public static StationLocatorInteraction stationLocatorInteraction;
	@SerializedName("station_locator_list")
	public static StationLocatorList stationLocatorList;
	@SerializedName("station_locator_saved")
	public static StationLocatorSaved stationLocatorSaved;
	@SerializedName("station_locator_search")
	public static StationLocatorSearch stationLocatorSearch;
	@SerializedName("station_locator_station_details")
	public static StationLocatorStationDetails stationLocatorStationDetails;
	@SerializedName("station_locator_station_feedback")
	public static StationLocatorStationFeedback stationLocatorStationFeedback;
	/**
	 * The bare tell_shell key is followed by three tell_shell_* sections. tell_shell sorts before
	 * terms_conditions because "l" comes before "r".
	 */
	@SerializedName("tell_shell")
	public static TellShell tellShell;
	@SerializedName("tell_shell_application_feedback")
	public static TellShellApplicationFeedback tellShellApplicationFeedback;
	@SerializedName("tell_shell_dashboard")
	public static TellShellDashboard tellShellDashboard;
	@SerializedName("tell_shell_station_feedback")
	public static TellShellStationFeedback tellShellStationFeedback;
	@SerializedName("terms_conditions")
	public static TermsConditions termsConditions;
	/**
	 * This is the frn read-more key. It sits here rather than with the other frn sections because
	 * of its leading text_ prefix.
	 */
	@SerializedName("text_frn_read_more")
	public static TextFrnReadMore textFrnReadMore;
	/**
	 * The key joins "gps" and "disabled" into one word, gpsdisabled, and the Java name follows
	 * that spelling exactly.
	 */
	@SerializedName("tutorial_gpsdisabled")
	public static TutorialGpsdisabled tutorialGpsdisabled;
	@SerializedName("user_profiling")
	public static UserProfiling userProfiling;
	/**
	 * user_profiling_eurocard is a separate section from user_profiling, not a nested one.
	 */
	@SerializedName("user_profiling_eurocard")
	public static UserProfilingEurocard userProfilingEurocard;
	/**
	 * The bare walkthrough key is followed by eight walkthrough_* sections.
	 * walkthrough_location_alert is separate from walkthrough_location.
	 */
	@SerializedName("walkthrough")
	public static Walkthrough walkthrough;
	@SerializedName("walkthrough_community")
	public static WalkthroughCommunity walkthroughCommunity;
	@SerializedName("walkthrough_location")
	public static WalkthroughLocation walkthroughLocation;
	@SerializedName("walkthrough_location_alert")
	public static WalkthroughLocationAlert walkthroughLocationAlert;
	@SerializedName("walkthrough_migarage")
	public static WalkthroughMigarage walkthroughMigarage;
	@SerializedName("walkthrough_miles")
	public static WalkthroughMiles walkthroughMiles;
	@SerializedName("walkthrough_my_offers")
	public static WalkthroughMyOffers walkthroughMyOffers;
	@SerializedName("walkthrough_points")
	public static WalkthroughPoints walkthroughPoints;
	@SerializedName("walkthrough_w2b")
	public static WalkthroughW2b walkthroughW2b;
	/**
	 * Last key in sorted order. A key that sorts after welcome_language_select would go below this
	 * field.
	 */
	@SerializedName("welcome_language_select")
	public static WelcomeLanguageSelect welcomeLanguageSelect;
	
}
