/*
 * Holds a set of configuration values that Gson fills from JSON, using each @SerializedName key or
 * the field name where none is given, and that ORMLite keeps as one row of its own table. Plain
 * values become columns. Each single nested object is a row in its own table, linked through a
 * foreign id column, created with this row and reloaded whenever this row is read. Each list is a
 * set of child rows that point back to this row and are loaded eagerly with it. Most methods are
 * plain accessors, but the list getters hand out copies, and the opt-in and loyalty-offer checks
 * turn a missing value into false.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.model.SolLoyalty;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.model.global.stationlocator.Amenity;
import com.cynovia.common.model.global.stationlocator.Fuel;
import com.cynovia.common.model.global.stationlocator.StationLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * With no table name given, ORMLite names the table after the class; every nested type referenced
 * through a foreign field below needs its own table as well.
 */
@DatabaseTable
public class LocalConfig implements ILocalConfig {

	public WhereToBuy getWhereToBuy() {
		return whereToBuy;
	}

	public void setWhereToBuy(WhereToBuy whereToBuy) {
		this.whereToBuy = whereToBuy;
	}

	/**
	 * Stored as the nested object's id in a foreign column. foreignAutoCreate inserts the nested
	 * object when this row is created and that object has no id yet; foreignAutoRefresh loads all
	 * its columns each time this row is read, instead of leaving only the id set. The other single
	 * nested objects below use the same settings.
	 */
	@SerializedName("where_to_buy")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private WhereToBuy whereToBuy;

	/**
	 * Not a column: ORMLite fills it from BuyOnline rows whose foreign field points at this row,
	 * as LoginType.config does for availableLoginTypes. With eager = true the rows are read when
	 * this row is queried, not when the collection is iterated.
	 */
	@SerializedName("available_buy_online_urls")
	@ForeignCollectionField(eager = true)
	private Collection<BuyOnline> buyOnlineList;

	/**
	 * maxEagerLevel = 5 lets eager collections inside each ReminderType, and theirs in turn, load
	 * up to five levels deep; the default stops after the first level.
	 */
	@SerializedName("available_reminder_types")
	@ForeignCollectionField(eager = true, maxEagerLevel = 5)
	private Collection<ReminderType> reminderTypes;

	/**
	 * Null until ORMLite inserts the row and assigns the key; the child rows that point back here
	 * store this value in their foreign column.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	public Integer getId() {
		return id;
	}

	/**
	 * These flags are Boolean wrappers rather than boolean, so a key missing from the JSON stays
	 * null instead of becoming false.
	 */
	@SerializedName("email_change_allowed")
	@DatabaseField
	private Boolean isEmailChangeAllowed;
	@SerializedName("password_change_allowed")
	@DatabaseField
	private Boolean isPasswordChangeAllowed;
	@SerializedName("personal_details_change_allowed")
	@DatabaseField
	private Boolean isPersonalDetailsChangeAllowed;

	@SerializedName("shop_offers")
	@ForeignCollectionField(eager = true)
	private Collection<ShopOfferItem> shopOffers;
	@SerializedName("shop_offer_days_visible_after_expiring")
	@DatabaseField
	private Integer shopOffersDaysVisibleAfterExpiring;

	/**
	 * Returns the stored wrapper unchanged, so a missing flag comes back as null and unboxing it
	 * into a boolean throws NullPointerException; isOptInMarket instead maps null to false.
	 */
	public Boolean isEmailChangeAllowed() {
		return isEmailChangeAllowed;
	}

	public Boolean isPasswordChangeAllowed() {
		return isPasswordChangeAllowed;
	}

	public Boolean isPersonalDetailsChangeAllowed() {
		return isPersonalDetailsChangeAllowed;
	}

	public void setPersonalDetailsChangeAllowed(Boolean status) {
		isPersonalDetailsChangeAllowed = status;
	}

	public void setEmailChangeAllowed(Boolean status) {
		isEmailChangeAllowed = status;
	}

	public void setPasswordChangeAllowed(Boolean status) {
		isPasswordChangeAllowed = status;
	}

	public Integer getShopOffersDaysVisibleAfterExpiring() {
		return shopOffersDaysVisibleAfterExpiring;
	}

	public void setShopOffersDaysVisibleAfterExpiring(Integer shopOffersDaysVisibleAfterExpiring) {
		this.shopOffersDaysVisibleAfterExpiring = shopOffersDaysVisibleAfterExpiring;
	}

	/**
	 * Returns the stored collection itself, not a copy as getAmenities and the other List getters
	 * do, so a caller's changes act on the collection this object holds.
	 */
	public Collection<ShopOfferItem> getShopOffers() {
		return shopOffers;
	}

	public void setShopOffers(Collection<ShopOfferItem> shopOffers) {
		this.shopOffers = shopOffers;
	}

	/**
	 * The three sharing entries share the SharingUrl type but each has its own foreign column, so
	 * each points at a separate SharingUrl row.
	 */
	@SerializedName("twitter_sharing")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private SharingUrl twitterShare;

	public SharingUrl getTwitterShare() {
		return twitterShare;
	}

	public void setTwitterShare(SharingUrl twitterShare) {
		this.twitterShare = twitterShare;
	}

	public void setAppShare(SharingUrl appShare) {
		this.appShare = appShare;
	}

	@SerializedName("app_sharing")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private SharingUrl appShare;

	public SharingUrl getAppShare() {
		return appShare;
	}

	@SerializedName("facebook_sharing")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private SharingUrl facebookShare;

	public SharingUrl getFacebookShare() {
		return facebookShare;
	}

	public void setFacebookShare(SharingUrl facebookShare) {
		this.facebookShare = facebookShare;
	}

	@SerializedName("station_feedback_email")
	@DatabaseField
	private String stationFeedbackEmail;

	public String getStationFeedbackEmail() {
		return stationFeedbackEmail;
	}

	public void setStationFeedbackEmail(String stationFeedbackEmail) {
		this.stationFeedbackEmail = stationFeedbackEmail;
	}

	@SerializedName("application_feedback_email")
	@DatabaseField
	private String applicationFeedbackEmail;

	public String getApplicationFeedbackEmail() {
		return applicationFeedbackEmail;
	}

	public void setApplicationFeedbackEmail(String applicationFeedbackEmail) {
		this.applicationFeedbackEmail = applicationFeedbackEmail;
	}

	@SerializedName("news_and_products")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private NewsAndProducts newsAndProducts;

	public NewsAndProducts getNewsAndProducts() {
		return newsAndProducts;
	}

	@SerializedName("google_play_url")
	@DatabaseField
	private String googlePlayUrl;

	public String getGooglePlayUrl() {
		return googlePlayUrl;
	}

	@SerializedName("app_store_url")
	@DatabaseField
	private String appStoreUrl;

	public String getAppStoreUrl() {
		return appStoreUrl;
	}

	@SerializedName("shell_website")
	@DatabaseField
	private String shellWebsite;

	public String getShellWebsite() {
		return shellWebsite;
	}

	/**
	 * Like the other wrapper-typed columns, this is null when the key is absent, and ORMLite
	 * stores that null as SQL NULL; no range is checked here.
	 */
	@SerializedName("station_radius")
	@DatabaseField
	private Integer stationRadius;

	public Integer getStationRadius() {
		return stationRadius;
	}

	@SerializedName("route_radius")
	@DatabaseField
	private Double routeRadius;

	public Double getRouteRadius() {
		return routeRadius;
	}

	@SerializedName("vehicle_alert_warning")
	@DatabaseField
	private Integer vehicleAlertWarning;

	public Integer getVehicleAlertWarning() {
		return vehicleAlertWarning;
	}

	/**
	 * Kept as a number whose meaning this class does not interpret; the getter and setter
	 * implement ILocalConfig, so code holding only that interface reads and changes it through
	 * them.
	 */
	@SerializedName("distance_unit")
	@DatabaseField
	private Integer distanceUnit;

	@Override
	public Integer getDistanceUnit() {
		return distanceUnit;
	}

	@Override
	public void setDistanceUnit(Integer distanceUnit) {
		this.distanceUnit = distanceUnit;
	}

	@SerializedName("volume_unit")
	@DatabaseField
	private Integer volumeUnit;

	@Override
	public Integer getVolumeUnit() {
		return volumeUnit;
	}

	@Override
	public void setVolumeUnit(Integer volumeUnit) {
		this.volumeUnit = volumeUnit;
	}

	@SerializedName("date_format")
	@DatabaseField
	private String dateFormat;

	public String getDateFormat() {
		return dateFormat;
	}

	@SerializedName("time_format")
	@DatabaseField
	private String timeFormat;

	public String getTimeFormat() {
		return timeFormat;
	}

	@DatabaseField
	private String charset;

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * Kept as String rather than char, so a separator of several characters, or an empty one,
	 * passes through as given.
	 */
	@SerializedName("thousand_separator")
	@DatabaseField
	private String thousandSeparator;

	public String getThousandSeparator() {
		return thousandSeparator;
	}

	public void setThousandSeparator(String thousandSeparator) {
		this.thousandSeparator = thousandSeparator;
	}

	@SerializedName("decimal_separator")
	@DatabaseField
	private String decimalSeparator;

	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	public void setDecimalSeparator(String decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

	@SerializedName("currency_symbol_position")
	@DatabaseField
	private Integer currencySymbolPosition;

	public Integer getCurrencySymbolPosition() {
		return currencySymbolPosition;
	}

	public void setCurrencySymbolPosition(Integer currencySymbolPosition) {
		this.currencySymbolPosition = currencySymbolPosition;
	}

	@SerializedName("system_font")
	@DatabaseField
	private String systemFont;

	public String getSystemFont() {
		return systemFont;
	}

	public void setSystemFont(String systemFont) {
		this.systemFont = systemFont;
	}

	@SerializedName("universal_font")
	@DatabaseField
	private Boolean universalFont;

	public Boolean getUniversalFont() {
		return universalFont;
	}

	public void setUniversalFont(Boolean universalFont) {
		this.universalFont = universalFont;
	}

	@SerializedName("show_euroshell_card_selector")
	@DatabaseField
	private Boolean showEuroshellCardSelector;

	public Boolean getShowEuroshellCardSelector() {
		return showEuroshellCardSelector;
	}

	public void setShowEuroshellCardSelector(Boolean showEuroshellCardSelector) {
		this.showEuroshellCardSelector = showEuroshellCardSelector;
	}

	/**
	 * Stored as received; nothing here checks that the age is positive.
	 */
	@SerializedName("inapp_min_age")
	@DatabaseField
	private Integer inappMinAge;

	public Integer getInappMinAge() {
		return inappMinAge;
	}

	public void setInappMinAge(Integer inappMinAge) {
		this.inappMinAge = inappMinAge;
	}

	@SerializedName("available_amenities")
	@ForeignCollectionField(eager = true)
	private Collection<Amenity> amenities;

	/**
	 * Copies the eager collection into a new ArrayList on every call, so callers can index into
	 * and change the result without altering the stored collection. An absent collection gives
	 * null, not an empty list; three stored amenities give a fresh three-element list each time.
	 */
	public List<Amenity> getAmenities() {
		return (this.amenities == null ? null : new ArrayList<>(this.amenities));
	}

	/**
	 * Stores the given list itself without copying, so later changes made through the caller's
	 * reference show up here.
	 */
	public void setAmenities(List<Amenity> amenities) {
		this.amenities = amenities;
	}

	@SerializedName("available_fuels")
	@ForeignCollectionField(eager = true)
	private Collection<Fuel> fuels;

	/**
	 * Same copy-or-null rule as getAmenities; setFuels below likewise keeps the caller's list
	 * rather than a copy.
	 */
	public List<Fuel> getFuels() {
		return (this.fuels == null ? null : new ArrayList<>(this.fuels));
	}

	public void setFuels(List<Fuel> fuels) {
		this.fuels = fuels;
	}

	@SerializedName("other_shell_apps")
	@ForeignCollectionField(eager = true)
	private Collection<ShellApp> otherShellApps;

	public List<ShellApp> getOtherShellApps() {
		return (this.otherShellApps == null ? null : new ArrayList<>(this.otherShellApps));
	}

	public void setOtherShellApps(List<ShellApp> otherShellApps) {
		this.otherShellApps = otherShellApps;
	}

	@SerializedName("customer_service")
	@ForeignCollectionField(eager = true)
	private Collection<CustomerService> customerServices;

	/**
	 * Same copy-or-null rule as getAmenities.
	 */
	public List<CustomerService> getCustomerServices() {
		return (this.customerServices == null ? null : new ArrayList<>(this.customerServices));
	}

	public void setCustomerServices(List<CustomerService> customerServices) {
		this.customerServices = customerServices;
	}

	@SerializedName("social_media")
	@ForeignCollectionField(eager = true)
	private Collection<SocialMedia> socialMedias;

	public List<SocialMedia> getSocialMedias() {
		return (this.socialMedias == null ? null : new ArrayList<>(this.socialMedias));
	}

	public void setSocialMedias(List<SocialMedia> socialMedias) {
		this.socialMedias = socialMedias;
	}

	@SerializedName("opt_in")
	@DatabaseField
	private Boolean isOptInMarket;

	public void setIsOptInMarket(Boolean isOptInMarket) {
		this.isOptInMarket = isOptInMarket;
	}

	/**
	 * Treats a missing opt_in value as false: JSON without that key gives false here and true from
	 * isOptOutMarket.
	 */
	public boolean isOptInMarket() {
		return (isOptInMarket == null ? false : isOptInMarket);
	}

	/**
	 * Pure negation of isOptInMarket, so there is no separate opt-out value and an absent flag
	 * counts as opt-out.
	 */
	public boolean isOptOutMarket() {
		return !isOptInMarket();
	}

	public void updateFuel(Fuel pFuel) {
		for (Fuel fuel : this.fuels) {
			if (fuel.getId() == pFuel.getId()) {

			}
		}
	}

	public void updateAmenity(Amenity pAmenity) {
		for (Amenity amenity : this.amenities) {
			if (amenity.getId() == pAmenity.getId()) {

			}
		}
	}

	@SerializedName("station_locator")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private StationLocator stationLocator;

	public StationLocator getStationLocator() {
		return stationLocator;
	}

	public void setStationLocator(StationLocator stationLocator) {
		this.stationLocator = stationLocator;
	}

	@SerializedName("frn_loyalty")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private FrnConfig frn;

	public FrnConfig getFrn() {
		return frn;
	}

	public void setFrn(FrnConfig frnConfig) {
		this.frn = frnConfig;
	}

	@SerializedName("email_sharing_image_url")
	@DatabaseField
	private String emailSharingImageUrl;

	public String getEmailSharingImageUrl() {
		return emailSharingImageUrl;
	}

	public void setEmailSharingImageUrl(String emailSharingImageUrl) {
		this.emailSharingImageUrl = emailSharingImageUrl;
	}

	@SerializedName("migarage")
	@ForeignCollectionField(eager = true)
	private Collection<MiGarageItem> miGarageItems;

	/**
	 * Same copy-or-null rule as getAmenities, but the setter accepts any Collection rather than a
	 * List.
	 */
	public List<MiGarageItem> getMiGarageItems() {
		return (this.miGarageItems == null ? null : new ArrayList<>(this.miGarageItems));
	}

	public void setMiGarageItems(Collection<MiGarageItem> miGarageItems) {
		this.miGarageItems = miGarageItems;
	}

	@SerializedName("sol_loyalty")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private SolLoyalty solLoyalty;

	public SolLoyalty getSolLoyalty() {
		return solLoyalty;
	}

	public void setSolLoyalty(SolLoyalty solLoyalty) {
		this.solLoyalty = solLoyalty;
	}

	@SerializedName("tell_shell")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private TellShellConfig tellShellConfig;

	public TellShellConfig getTellShellConfig() {
		return tellShellConfig;
	}

	public void setTellShellConfig(TellShellConfig tellShellConfig) {
		this.tellShellConfig = tellShellConfig;
	}

	@SerializedName("advanced_offers")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private AdvanceOffer advanceOffer;

	public AdvanceOffer getAdvanceOffer() {
		return advanceOffer;
	}

	public void setAdvanceOffer(AdvanceOffer advanceOffer) {
		this.advanceOffer = advanceOffer;
	}

	@SerializedName("video_url")
	@DatabaseField
	private String videoUrl;

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	@SerializedName("video_image_url")
	@DatabaseField
	private String videoImageUrl;

	public String getVideoImageUrl() {
		return videoImageUrl;
	}

	public void setVideoImageUrl(String videoImageUrl) {
		this.videoImageUrl = videoImageUrl;
	}

	@SerializedName("card_image_url")
	@DatabaseField
	private String cardImageUrl;

	public String getCardImageUrl() {
		return cardImageUrl;
	}

	public void setCardImageUrl(String cardImageUrl) {
		this.cardImageUrl = cardImageUrl;
	}

	@SerializedName("background_image_url")
	@DatabaseField
	private String backgroundImageUrl;

	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}

	/**
	 * Shows only id and two nested objects, embedding their own toString output; no other field
	 * appears in logs built from it.
	 */
	@Override
	public String toString() {
		return "[LocalConfig id=" + id + " facebookShare=" + facebookShare + " stationLocator=" + stationLocator + "]";
	}

	@SerializedName("background_color")
	@DatabaseField
	private String backgroundColor;

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	@SerializedName("loyalty_logo_url")
	@DatabaseField
	private String loyaltyLogoUrl;

	public String getLoyaltyLogoUrl() {
		return loyaltyLogoUrl;
	}

	public void setLoyaltyLogoUrl(String loyaltyLogoUrl) {
		this.loyaltyLogoUrl = loyaltyLogoUrl;
	}

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private Warranty warranty;

	public Warranty getWarranty() {
		return warranty;
	}

	@SerializedName("placeholder_hero_shot_family_pack_image_url")
	@DatabaseField
	private String placeholderFamilyPackshot;

	public String getPlaceholderFamilyPackshot() {
		return placeholderFamilyPackshot;
	}

	@SerializedName("vrn_search")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private VrnSearch vrnSearch;

	public VrnSearch getVrnSearch() {
		return vrnSearch;
	}

	@SerializedName("connect_shell")
	@ForeignCollectionField(eager = true)
	private Collection<ConnectShell> connectShell;

	/**
	 * Same copy-or-null rule as getAmenities.
	 */
	public List<ConnectShell> getConnectShell() {
		return connectShell == null ? null : new ArrayList<>(connectShell);
	}

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfigLubematch lubematch;

	public LocalConfigLubematch getLubematch() {
		return lubematch;
	}

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfigMotorist motorist;

	public LocalConfigMotorist getMotorist() {
		return motorist;
	}

	/**
	 * Filled from LoginType rows whose config column holds this row's id; the deeper eager level
	 * matches reminderTypes.
	 */
	@SerializedName("available_login_types")
	@ForeignCollectionField(eager = true, maxEagerLevel = 5)
	private Collection<LoginType> availableLoginTypes;

	public List<LoginType> getAvailableLoginTypes() {
		return (this.availableLoginTypes == null ? null : new ArrayList<>(this.availableLoginTypes));
	}

	/**
	 * Declared as Collection but still returns a fresh ArrayList copy, or null when nothing is
	 * stored.
	 */
	public Collection<ReminderType> getReminderTypes() {
		return (this.reminderTypes == null ? null : new ArrayList<>(this.reminderTypes));
	}

	@SerializedName("available_motorist_types")
	@ForeignCollectionField(eager = true)
	private Collection<MotoristType> userTypeList;

	/**
	 * Unlike the other list getters, returns an empty list when nothing is stored, so callers can
	 * iterate without a null check; each call still builds a new list.
	 */
	public List<MotoristType> getUserTypeList() {
		return userTypeList != null ? new ArrayList<>(userTypeList) : new ArrayList<>();
	}

	public void setUserTypeList(Collection<MotoristType> userTypeList) {
		this.userTypeList = userTypeList;
	}

	/**
	 * Logs the loyalty object, then its offers value when the object exists, and again when that
	 * value is non-null, so one call writes one to three debug lines. The result is getOffers()
	 * when both the object and the value are present, otherwise false: an object whose offers
	 * value is null writes two lines and returns false.
	 */
	public boolean isSolLoyaltyOffersEnabled() {
		MGLog.d("Marlo", "isSolLoyaltyOffersEnabled1 " + solLoyalty);
		if (solLoyalty != null) {
			MGLog.d("Marlo", "isSolLoyaltyOffersEnabled2 " + solLoyalty.getOffers());
		}
		if (solLoyalty != null && solLoyalty.getOffers() != null) {
			MGLog.d("Marlo", "isSolLoyaltyOffersEnabled2 " + solLoyalty.getOffers());
		}
		return (solLoyalty != null && solLoyalty.getOffers() != null ? solLoyalty.getOffers() : false);
	}

	/**
	 * Returns the collection itself, and the setter stores the given one, with no copy in either
	 * direction.
	 */
	public Collection<BuyOnline> getBuyOnlineList() {
		return buyOnlineList;
	}

	public void setBuyOnlineList(Collection<BuyOnline> buyOnlineList) {
		this.buyOnlineList = buyOnlineList;
	}

	@SerializedName("community_recommended_search")
	@ForeignCollectionField(eager = true)
	private Collection<CommunityTopic> communityRecommendedSearch;

	/**
	 * Exposed as recommended search tags, though the field and JSON key are
	 * community_recommended_search; the stored collection is returned without copying.
	 */
	public Collection<CommunityTopic> getRecommendedSearchTags() {
		return communityRecommendedSearch;
	}

	@SerializedName("community")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private Community community;

	public Community getCommunity() {
		return community;
	}

	@SerializedName("buy_online_china")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private BuyOnlineChina buyOnlineChina;

	public BuyOnlineChina getBuyOnlineChina() {
		return buyOnlineChina;
	}

	@SerializedName("decomission_image")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private DecomissionImage decomissionImage;

	public DecomissionImage getDecomissionImage() {
		return decomissionImage;
	}

}
