/*
 * A user record that Gson reads from JSON and ORMLite stores as a row. Its settings are a foreign
 * row, and its motorist types, devices, flags and applications are eager foreign collections. The
 * two dashboard orders are held as strings and are converted to and from integer lists by
 * StringUtils on every get and set. Collection getters return a new ArrayList copy, or an empty
 * list when the field is null, so callers cannot change the held collection through them. Stations
 * are read from JSON but have no database annotation, so they are not stored with the row.
 */
package com.cynovia.common.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;
import com.cynovia.common.service.robbins.stations.RobbinsStation;
import com.cynovia.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class RobbinsAnonymousUser extends RobbinsGuidBaseParam {

    @SerializedName("odata.metadata")
    @DatabaseField
    private String metadata;

    /**
     * The server Id is the primary key, so saving identifies the row by it.
     */
    @SerializedName("Id")
    @DatabaseField(id = true)
    private String id;

    @SerializedName("EuroCardId")
    @DatabaseField
    private String euroCardId;

    @SerializedName("AccountId")
    @DatabaseField
    private String accountId;

    @SerializedName("Active")
    @DatabaseField
    private Boolean active;

    @SerializedName("CreatedDateTime")
    @DatabaseField
    private Date createdDateTime;

    @SerializedName("LastVisitedDateTime")
    @DatabaseField
    private Date lastVisitedDateTime;

    @SerializedName("Region_Id")
    @DatabaseField
    private String regionId;

    @SerializedName("MotoristDashboardOrder")
    @DatabaseField
    private String motoristDashboardOrder;

    @SerializedName("MyGarageDashboardOrder")
    @DatabaseField
    private String miGarageDashboardOrder;


    /**
     * With foreignAutoCreate, ORMLite inserts the settings row when this user is created if the
     * settings id is not yet set, and foreignAutoRefresh reloads it whenever the user is read.
     */
    @SerializedName("GeneralUserSetting")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private RobbinsAnonymousUserSettings anonymousUserSetting;

    /**
     * Eager collections are loaded together with the user. For types, flags and applications, the
     * child rows link back through their own anonymousUser foreign field.
     */
    @SerializedName("UserMotoristTypes")
    @ForeignCollectionField(eager = true)
    private Collection<RobbinsUserType> userMotoristTypes;

    @SerializedName("Devices")
    @ForeignCollectionField(eager = true)
    private Collection<RobbinsDevice> devices;

    /**
     * Filled from the TermsAndConditionsV2 key, and each RobbinsFlag in it carries its own type
     * string.
     */
    @SerializedName("TermsAndConditionsV2")
    @ForeignCollectionField(eager= true)
    private Collection<RobbinsFlag> flags;

    @SerializedName("UserApplications")
    @ForeignCollectionField(eager= true)
    private Collection<RobbinsUserApplication> userApplications;

    /**
     * Not a database column, so after a load from the database this stays null and getStations
     * returns an empty list.
     */
    @SerializedName("Locations")
    private Collection<RobbinsStation> stations;

    @SerializedName("Market")
    @DatabaseField
    private String market;

    /**
     * Local state kept in the table and changed through setUpToDate.
     */
    @DatabaseField
    private Boolean upToDate;

    public RobbinsAnonymousUser() {
    }

    /**
     * Sets the scalar fields and the settings only, so collections and stations stay null and
     * their getters return empty lists until a setter fills them.
     */
    public RobbinsAnonymousUser(String guid, String metadata, String id, String euroCardId, String accountId, Boolean active, Date createdDateTime,
                                Date lastVisitedDateTime, String regionId, String motoristDashboardOrder, String miGarageDashboardOrder, String market, RobbinsAnonymousUserSettings anonymousUserSetting) {
        super(guid);
        this.metadata = metadata;
        this.id = id;
        this.euroCardId = euroCardId;
        this.accountId = accountId;
        this.active = active;
        this.createdDateTime = createdDateTime;
        this.lastVisitedDateTime = lastVisitedDateTime;
        this.regionId = regionId;
        this.motoristDashboardOrder = motoristDashboardOrder;
        this.miGarageDashboardOrder = miGarageDashboardOrder;
        this.anonymousUserSetting = anonymousUserSetting;
        this.market = market;
    }

    @Override
    public String toString() {
        return "RobbinsAnonymousUser [id=" + id + ", accountId=" + accountId + ", devices=" + devices + "]";
    }

    public String getMetadata() {
        return metadata;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEuroCardId() {
        return euroCardId;
    }

    public void setEuroCardId(String euroCardId) {
        this.euroCardId = euroCardId;
    }

    public String getAccountId() {
        return accountId;
    }

    public Boolean getActive() {
        return active;
    }

    public Date getCreatedDateTime() {
        return createdDateTime;
    }

    public Date getLastVisitedDateTime() {
        return lastVisitedDateTime;
    }

    public String getRegionId() {
        return regionId;
    }

    /**
     * Parses the stored string on every call, so each call builds a new list.
     */
    public List<Integer> getMotoristDashboardOrder() {
        return StringUtils.splitToIntList(motoristDashboardOrder);
    }

    public List<Integer> getMiGarageDashboardOrder() {
        return StringUtils.splitToIntList(miGarageDashboardOrder);
    }

    public RobbinsAnonymousUserSettings getAnonymousUserSetting() {
        return anonymousUserSetting;
    }



    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public List<RobbinsDevice> getDevices() {
        return devices != null ? new ArrayList<RobbinsDevice>(devices) : new ArrayList<RobbinsDevice>();
    }

    public List<RobbinsUserApplication> getUserApplications() {
        return userApplications != null ? new ArrayList<>(userApplications) : new ArrayList<>();
    }

    public List<RobbinsUserType> getUserMotoristTypes() {
        return userMotoristTypes != null ? new ArrayList<>(userMotoristTypes) : new ArrayList<>();
    }

    public List<RobbinsFlag> getFlags() {
        return flags != null ? new ArrayList<>(flags) : new ArrayList<>();
    }

    public void setFlags(Collection<RobbinsFlag> flags){
        this.flags = flags;
    }

    public void setAnonymousUserSetting(RobbinsAnonymousUserSettings anonymousUserSetting) {
        this.anonymousUserSetting = anonymousUserSetting;
    }

    public void setDevice(RobbinsDevice device) {
        // Replaces all devices with a one-element list, so any devices held before are dropped
        // from this object.
        this.devices = new ArrayList<RobbinsDevice>();
        this.devices.add(device);
    }

    public void setUserMotoristTypes(List<RobbinsUserType> userMotoristTypes) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through this object.
        this.userMotoristTypes = userMotoristTypes;
    }

    public void setMotoristDashboardOrder(List<Integer> motoristDashboardOrder) {
        // Converted to a string right away, and that string is the form ORMLite saves.
        this.motoristDashboardOrder = StringUtils.intListToString(motoristDashboardOrder);
    }

    public void setMiGarageDashboardOrder(List<Integer> miGarageDashboardOrder) {
        this.miGarageDashboardOrder = StringUtils.intListToString(miGarageDashboardOrder);
    }

    public Boolean getUpToDate() {
        return upToDate;
    }

    public void setUpToDate(Boolean upToDate) {
        this.upToDate = upToDate;
    }

    /**
     * Get stations
     */
    public List<RobbinsStation> getStations() {
        return stations != null ? new ArrayList<>(stations) : new ArrayList<>();
    }

    /**
     * Setting stations
     *
     * @param stations A list of stations
     */
    public void setStations(List<RobbinsStation> stations) {
        // Keeps the given list as it is; null is accepted and reads back as an empty list.
        this.stations = stations;
    }

    public String toPrettyString() {
        StringBuilder buf = new StringBuilder();
        buf.append("Id: " + id + "\n");
        // Iterates the copied device list, so a null collection prints only the id line.
        for (RobbinsDevice device : getDevices()) {
            buf.append("\nDevice: " + device.getDeviceId());
        }
        return buf.toString();
    }

}
