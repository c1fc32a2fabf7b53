package com.cynovia.common.model.global.translations;

/**
 * Title, subtitle and text strings for each dashboard card type. The fields are public, mutable
 * and start as null, so display code has to cope with any of them being unset.
 */
public final class DashboardCards {

    @com.google.gson.a.b(a = "title_card_tell_shell")
    public String titleCardTellShell;
    @com.google.gson.a.b(a = "subtitle_card_tell_shell")
    public String subtitleCardTellShell;
    @com.google.gson.a.b(a = "title_card_motorist")
    public String titleCardMotorist;
    @com.google.gson.a.b(a = "subtitle_card_motorist")
    public String subtitleCardMotorist;
    @com.google.gson.a.b(a = "title_card_lubematch")
    public String titleCardLubematch;
    @com.google.gson.a.b(a = "subtitle_card_lubematch")
    public String subtitleCardLubematch;
    @com.google.gson.a.b(a = "title_card_migarage")
    public String titleCardMigarage;
    @com.google.gson.a.b(a = "subtitle_card_migarage")
    public String subtitleCardMigarage;
    /**
     * A second subtitle variant for the migarage card, kept beside the plain one.
     */
    @com.google.gson.a.b(a = "subtitle_card_migarage_installed")
    public String subtitleCardMigarageInstalled;
    @com.google.gson.a.b(a = "title_card_pennzoil")
    public String titleCardPennzoil;
    @com.google.gson.a.b(a = "subtitle_card_pennzoil")
    public String subtitleCardPennzoil;
    @com.google.gson.a.b(a = "title_card_quaker")
    public String titleCardQuaker;
    @com.google.gson.a.b(a = "subtitle_card_quaker")
    public String subtitleCardQuaker;
    @com.google.gson.a.b(a = "title_card_station_locator")
    public String titleCardStationLocator;
    @com.google.gson.a.b(a = "title_card_my_offer")
    public String titleCardMyOffer;
    @com.google.gson.a.b(a = "title_card_warranty")
    public String titleCardWarranty;
    @com.google.gson.a.b(a = "subtitle_card_warranty")
    public String subtitleCardWarranty;
    @com.google.gson.a.b(a = "title_card_news_products")
    public String titleCardNewsProducts;
    @com.google.gson.a.b(a = "title_card_migarage_join_now")
    public String titleCardMigarageJoinNow;
    @com.google.gson.a.b(a = "text_card_station_locator_loading")
    public String textCardStationLocatorLoading;
    /**
     * The station locator card has two distance wordings: distance alone, and distance with time.
     */
    @com.google.gson.a.b(a = "text_card_station_locator_distance")
    public String textCardStationLocatorDistance;
    @com.google.gson.a.b(a = "text_card_station_locator_distance_time")
    public String textCardStationLocatorDistanceTime;
    @com.google.gson.a.b(a = "text_card_station_locator_no_stations")
    public String textCardStationLocatorNoStations;
    @com.google.gson.a.b(a = "text_card_check_back")
    public String textCardCheckBack;
    @com.google.gson.a.b(a = "text_card_my_offers_loading")
    public String textCardMyOffersLoading;
    @com.google.gson.a.b(a = "text_card_my_offers_no_offers")
    public String textCardMyOffersNoOffers;
    @com.google.gson.a.b(a = "text_card_my_offers_view_offers")
    public String textCardMyOffersViewOffers;
    @com.google.gson.a.b(a = "text_card_news_products_loading")
    public String textCardNewsProductsLoading;
    /**
     * The quoted name says no_offers even though it sits with the news-products card strings. The
     * field name follows the quoted name.
     */
    @com.google.gson.a.b(a = "text_card_news_products_no_offers")
    public String textCardNewsProductsNoOffers;
    @com.google.gson.a.b(a = "text_card_news_products_view_articles")
    public String textCardNewsProductsViewArticles;
    @com.google.gson.a.b(a = "text_card_lubematch")
    public String textCardLubematch;
    @com.google.gson.a.b(a = "text_card_lubematch_loading")
    public String textCardLubematchLoading;
    @com.google.gson.a.b(a = "text_card_migarage")
    public String textCardMigarage;
    @com.google.gson.a.b(a = "text_card_migarage_loading")
    public String textCardMigarageLoading;
    @com.google.gson.a.b(a = "text_card_migarage_no_vehicles")
    public String textCardMigarageNoVehicles;
    /**
     * The singular and plural forms for stored vehicles are separate strings, and choosing between
     * them by count is left to the caller.
     */
    @com.google.gson.a.b(a = "text_card_migarage_stored_vehicle")
    public String textCardMigarageStoredVehicle;
    @com.google.gson.a.b(a = "text_card_migarage_stored_vehicles")
    public String textCardMigarageStoredVehicles;
    @com.google.gson.a.b(a = "text_card_tell_shell_image")
    public String textCardTellShellImage;
    @com.google.gson.a.b(a = "text_card_motorist_download")
    public String textCardMotoristDownload;
    @com.google.gson.a.b(a = "text_card_motorist_open")
    public String textCardMotoristOpen;
    @com.google.gson.a.b(a = "text_card_add_one_now")
    public String textCardAddOneNow;
    @com.google.gson.a.b(a = "text_card_migarage_join_now")
    public String textCardMigarageJoinNow;
    @com.google.gson.a.b(a = "text_card_pennzoil")
    public String textCardPennzoil;
    @com.google.gson.a.b(a = "text_card_quaker")
    public String textCardQuaker;
    @com.google.gson.a.b(a = "text_card_find_oil")
    public String textCardFindOil;
    @com.google.gson.a.b(a = "text_card_migarage_join_now_info")
    public String textCardMigarageJoinNowInfo;

    @com.google.gson.a.b(a = "warranty_no_internet_subtitle")
    public String warrantyNoInternetSubtitle;
    @com.google.gson.a.b(a = "title_card_buy_online_china")
    public String titleCardBuyOnlineChina;
    @com.google.gson.a.b(a = "subtitle_card_buy_online_china")
    public String subtitleCardBuyOnlineChina;

    @com.google.gson.a.b(a = "alert_card_station_locator_no_location_services")
    public String alertCardStationLocatorNoLocationServices;

    @com.google.gson.a.b(a = "app_title")
    public String appTitle;

    @com.google.gson.a.b(a = "migarage_selector")
    public String migarageSelector;

    /**
     * Held as a String, like every other field here.
     */
    @com.google.gson.a.b(a = "icon_active")
    public String iconActive;

    /**
     * The prompt and alert no-internet texts are two distinct strings.
     */
    @com.google.gson.a.b(a = "prompt_no_internet")
    public String promptNoInternet;

    @com.google.gson.a.b(a = "alert_no_internet")
    public String alertNoInternet;

    @com.google.gson.a.b(a = "alert_dashboard_reminders")
    public String alertDashboardReminders;
  
    @com.google.gson.a.b(a = "alert_dashboard_offer")
    public String alertDashboardOffer;
}
