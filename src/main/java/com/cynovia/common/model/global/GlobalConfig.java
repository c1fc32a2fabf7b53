/*
 * Serves as the root of the configuration that Gson parses and ORMLite stores. Eager foreign
 * collections (features, vehicle and card filters, walkthrough, motorist sections) are read with
 * the row. Single foreign objects (three FAQ kinds, local config, content, app version info) are
 * inserted with it when they have no id yet and are refreshed on load. translations has no
 * DatabaseField, so it exists only in memory and is absent from a config loaded from the database.
 * Filter lookups scan the collections by id, and the user type list is sorted in place on every
 * read.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.stationlocator.CardHolder;
import com.cynovia.common.model.global.stationlocator.VehicleType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@DatabaseTable
public class GlobalConfig {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Kept as a raw string and never parsed here.
     */
    @DatabaseField
    private String timestamp;

    /**
     * With no SerializedName, Gson fills this from the "features" key.
     */
    @ForeignCollectionField(eager = true)
    private Collection<Feature> features;

    @SerializedName(value = "vehicle_types")
    @ForeignCollectionField(eager = true)
    private Collection<VehicleType> vehiclesFilter;


    @SerializedName(value = "card_types")
    @ForeignCollectionField(eager = true)
    private Collection<CardHolder> cardFilters;

    /**
     * A refresh depth of 5 lets ORMLite follow nested foreign fields five levels down, past its
     * default of 2. The help and about fields use the same depth.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 5)
    private Faq faq;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 5)
    private HelpFaq help;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 5)
    private AboutFaq about;

    /**
     * Stored in the column config_id but read from the JSON key "config". The field is public, so
     * other code can replace it without going through setters.
     */
    @DatabaseField(columnName = "config_id", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    @SerializedName(value = "config")
    public LocalConfig localConfig;

    /**
     * Not persisted, so it must be set again after a load from the database before getTranslations
     * returns anything.
     */
    @SerializedName(value = "translations")
    public TranslationGson translations;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Content content;

    @SerializedName(value = "app_version_info")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private AppVersionInfo appVersionInfo;

    /**
     * maxEagerLevel 5 also loads eager collections nested inside walkthrough items, down to five
     * levels; ORMLite's default stops at one.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 5)
    public Collection<WalkthroughItem> walkthrough;

    @SerializedName(value = "motorist_sections")
    @ForeignCollectionField(eager = true)
    private Collection<MotoristSection> motoristSections;

    /**
     * ORMLite needs a no-argument constructor to build rows, and Gson can use it as well.
     */
    public GlobalConfig() {

    }

    @Override
    public String toString() {
        // Reports only whether translations are present rather than printing their contents.
        return "[GlobalConfig" + " id=" + id +
                " timestamp=" + timestamp +
                " translationsSet=" + (translations != null) +
                " localConfig=" + localConfig
                + "]";
    }

    public List<Feature> getFeatures() {
        // Returns a fresh copy, or an empty list when features is null, so callers never receive
        // null.
        return features != null ? new ArrayList<>(features) : new ArrayList<Feature>();
    }

    public Faq getFaq() {
        return faq;
    }

    public AboutFaq getAbout() {
        return about;
    }

    public HelpFaq getHelp() {
        return help;
    }

    public LocalConfig getConfig() {
        return localConfig;
    }

    public Content getContent() {
        return content;
    }

    public TranslationGson getTranslations() {
        return translations;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Integer getId() {
        return id;
    }

    public void setTranslations(TranslationGson translations) {
        this.translations = translations;
    }

    /**
     * Sorts localConfig's list in place by ascending sort order and returns that same list. Types
     * without a sort order come after those with one. Returns an empty list when
     * localConfig's list is null.
     */
    public List<MotoristType> getUserTypeList() {
        // localConfig must be set before this is called, since it is dereferenced without a null
        // check. Sorting works on the list that localConfig holds, so the new order is seen by
        // everyone who reads it.
        if (localConfig.getUserTypeList() != null) {
            Collections.sort(localConfig.getUserTypeList(), new Comparator<MotoristType>() {
                @Override
                public int compare(MotoristType lhs, MotoristType rhs) {
                    if (lhs.getSortOrder() != null && rhs.getSortOrder() != null) {
                        return lhs.getSortOrder().compareTo(rhs.getSortOrder());
                    } else {
                        // With sort orders [3, null, 1], the result is [1, 3, null]. Two nulls
                        // compare as 0, and since Collections.sort is stable they keep their
                        // relative order.
                        return lhs.getSortOrder() != null ? -1 : (rhs.getSortOrder() != null ? 1 : 0);
                    }
                }
            });
            return localConfig.getUserTypeList();
        }
        return new ArrayList<MotoristType>();
    }

    public void setUserTypeList(Collection<MotoristType> userTypeList) {
        // This forwards to localConfig, which must be non-null.
        localConfig.setUserTypeList(userTypeList);
    }

    public AppVersionInfo getAppVersionInfo() {
        return appVersionInfo;
    }

    public List<WalkthroughItem> getWalkthrough() {
        // Unlike the other list getters, this returns null rather than an empty list when there is
        // no walkthrough.
        return walkthrough != null ? new ArrayList<WalkthroughItem>(walkthrough) : null;
    }

    /**
     * Returns the stored collection itself, not a copy.
     */
    public Collection<CardHolder> getCardFilters() {
        return cardFilters;
    }

    public void setCardFilters(Collection<CardHolder> cardFilters) {
        this.cardFilters = cardFilters;
    }

    public Collection<VehicleType> getVehiclesFilter() {
        return vehiclesFilter;
    }

    public void setVehiclesFilter(Collection<VehicleType> vehiclesFilter) {
        this.vehiclesFilter = vehiclesFilter;
    }

    public void updateCard(CardHolder card) {
        for (CardHolder pCard : cardFilters) {
            if (pCard.getId() == card.getId()) {

            }
        }
    }

    public void updateVehicle(VehicleType vehicle) {
        for (VehicleType pVehicle : vehiclesFilter) {
            if (pVehicle.getId() == vehicle.getId()) {

            }
        }
    }

    /**
     * Scans cardFilters for a matching id. If none matches, it returns a new empty CardHolder
     * rather than null, so a miss can't be detected with a null check. cardFilters must be
     * non-null, and every card scanned before the match must have a non-null id, because intValue
     * is called on it.
     */
    public CardHolder getCardById(int id) {
        for (CardHolder card : cardFilters) {
            if (card.getId().intValue() == id) {
                return card;
            }
        }
        return new CardHolder();
    }

    /**
     * Follows the same rules as getCardById: a miss returns a new empty VehicleType, and
     * vehiclesFilter and the ids scanned must be non-null.
     */
    public VehicleType getVehicleById(int id) {
        for (VehicleType vehicle : vehiclesFilter) {
            if (vehicle.getId().intValue() == id) {
                return vehicle;
            }
        }
        return new VehicleType();
    }

    public void setAppVersionInfo(AppVersionInfo appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }

    public List<MotoristSection> getMotoristSections() {
        // Returns a fresh copy, or an empty list when the collection is null.
        return motoristSections != null ? new ArrayList<>(motoristSections) : new ArrayList<MotoristSection>();
    }
}
