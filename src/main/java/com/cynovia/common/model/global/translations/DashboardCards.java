/*
 * Gathers the dashboard card strings in one Gson target: per-card titles and subtitles, loading
 * and empty-state texts, action prompts, no-internet and location alerts, and a few labels. One
 * parse fills the whole set from the keys in the annotations. Keys missing from the payload leave
 * fields null, and Gson skips unknown keys by default. The class is final and has only public
 * fields and no methods, so instances are plain data holders with no validation.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class DashboardCards {

    /**
     * Most card titles come right before their subtitle. The station locator, my offer, news
     * products and migarage join-now titles have no subtitle key.
     */
    @SerializedName("title_card_tell_shell")
    public String titleCardTellShell;
    @SerializedName("subtitle_card_tell_shell")
    public String subtitleCardTellShell;
    @SerializedName("title_card_motorist")
    public String titleCardMotorist;
    @SerializedName("subtitle_card_motorist")
    public String subtitleCardMotorist;
    @SerializedName("title_card_lubematch")
    public String titleCardLubematch;
    @SerializedName("subtitle_card_lubematch")
    public String subtitleCardLubematch;
    @SerializedName("title_card_migarage")
    public String titleCardMigarage;
    @SerializedName("subtitle_card_migarage")
    public String subtitleCardMigarage;
    /**
     * A second migarage subtitle key exists for the installed case. The two fields are
     * independent, and this class does not choose between them.
     */
    @SerializedName("subtitle_card_migarage_installed")
    public String subtitleCardMigarageInstalled;
    @SerializedName("title_card_pennzoil")
    public String titleCardPennzoil;
    @SerializedName("subtitle_card_pennzoil")
    public String subtitleCardPennzoil;
    @SerializedName("title_card_quaker")
    public String titleCardQuaker;
    @SerializedName("subtitle_card_quaker")
    public String subtitleCardQuaker;
    @SerializedName("title_card_station_locator")
    public String titleCardStationLocator;
    @SerializedName("title_card_my_offer")
    public String titleCardMyOffer;
    @SerializedName("title_card_warranty")
    public String titleCardWarranty;
    @SerializedName("subtitle_card_warranty")
    public String subtitleCardWarranty;
    @SerializedName("title_card_news_products")
    public String titleCardNewsProducts;
    @SerializedName("title_card_migarage_join_now")
    public String titleCardMigarageJoinNow;
    /**
     * The station locator texts cover loading, distance, distance with time and no stations. This
     * class applies no formatting to them.
     */
    @SerializedName("text_card_station_locator_loading")
    public String textCardStationLocatorLoading;
    @SerializedName("text_card_station_locator_distance")
    public String textCardStationLocatorDistance;
    @SerializedName("text_card_station_locator_distance_time")
    public String textCardStationLocatorDistanceTime;
    @SerializedName("text_card_station_locator_no_stations")
    public String textCardStationLocatorNoStations;
    @SerializedName("text_card_check_back")
    public String textCardCheckBack;
    /**
     * The offer and news-product cards each have loading, empty and view strings. The news empty
     * state uses the key text_card_news_products_no_offers.
     */
    @SerializedName("text_card_my_offers_loading")
    public String textCardMyOffersLoading;
    @SerializedName("text_card_my_offers_no_offers")
    public String textCardMyOffersNoOffers;
    @SerializedName("text_card_my_offers_view_offers")
    public String textCardMyOffersViewOffers;
    @SerializedName("text_card_news_products_loading")
    public String textCardNewsProductsLoading;
    @SerializedName("text_card_news_products_no_offers")
    public String textCardNewsProductsNoOffers;
    @SerializedName("text_card_news_products_view_articles")
    public String textCardNewsProductsViewArticles;
    @SerializedName("text_card_lubematch")
    public String textCardLubematch;
    @SerializedName("text_card_lubematch_loading")
    public String textCardLubematchLoading;
    @SerializedName("text_card_migarage")
    public String textCardMigarage;
    @SerializedName("text_card_migarage_loading")
    public String textCardMigarageLoading;
    @SerializedName("text_card_migarage_no_vehicles")
    public String textCardMigarageNoVehicles;
    /**
     * The singular and plural stored-vehicle strings are separate keys, and nothing in this class
     * picks between them by count.
     */
    @SerializedName("text_card_migarage_stored_vehicle")
    public String textCardMigarageStoredVehicle;
    @SerializedName("text_card_migarage_stored_vehicles")
    public String textCardMigarageStoredVehicles;
    @SerializedName("text_card_tell_shell_image")
    public String textCardTellShellImage;
    @SerializedName("text_card_motorist_download")
    public String textCardMotoristDownload;
    @SerializedName("text_card_motorist_open")
    public String textCardMotoristOpen;
    @SerializedName("text_card_add_one_now")
    public String textCardAddOneNow;
    @SerializedName("text_card_migarage_join_now")
    public String textCardMigarageJoinNow;
    @SerializedName("text_card_pennzoil")
    public String textCardPennzoil;
    @SerializedName("text_card_quaker")
    public String textCardQuaker;
    @SerializedName("text_card_find_oil")
    public String textCardFindOil;
    @SerializedName("text_card_migarage_join_now_info")
    public String textCardMigarageJoinNowInfo;

    /**
     * These keys do not follow the naming pattern of the card keys above, but they bind the same
     * way, by exact annotation string.
     */
    @SerializedName("warranty_no_internet_subtitle")
    public String warrantyNoInternetSubtitle;
    @SerializedName("title_card_buy_online_china")
    public String titleCardBuyOnlineChina;
    @SerializedName("subtitle_card_buy_online_china")
    public String subtitleCardBuyOnlineChina;

    /**
     * The alerts and prompts below are independent keys. An absent one yields null, so code that
     * reads them must tolerate null.
     */
    @SerializedName("alert_card_station_locator_no_location_services")
    public String alertCardStationLocatorNoLocationServices;

    @SerializedName("app_title")
    public String appTitle;

    @SerializedName("migarage_selector")
    public String migarageSelector;

    @SerializedName("icon_active")
    public String iconActive;

    @SerializedName("prompt_no_internet")
    public String promptNoInternet;

    @SerializedName("alert_no_internet")
    public String alertNoInternet;

    @SerializedName("alert_dashboard_reminders")
    public String alertDashboardReminders;
  
    @SerializedName("alert_dashboard_offer")
    public String alertDashboardOffer;
}
