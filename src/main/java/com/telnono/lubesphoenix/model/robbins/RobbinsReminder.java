/*
 * Service reminder tied to one vehicle, read from and written to JSON and cached as an ORMLite
 * row. Fields without the transient modifier travel in JSON. The transient fields (icon and banner
 * URLs, name, sort order, the vehicle link and the four do…Action flags) are skipped by Gson and
 * Java serialization but still stored as columns, so they hold local-only state. Equality looks
 * only at the vehicle and the reminder type. clone builds a copy field by field through the
 * setters.
 */
package com.telnono.lubesphoenix.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class RobbinsReminder implements Cloneable {

    /**
     * These names are shared with the column annotations below, so query code can refer to the
     * expiry and sort columns through the same constants.
     */
    public static final String EXPIRY_DATE_COLUMN_NAME = "expiryDate";
    public static final String SORT_ORDER_COLUMN_NAME = "sortOrder";

    @SerializedName("Id")
    @DatabaseField(id = true)
    private String id;

    @SerializedName("Vehicle_Id")
    @DatabaseField()
    private String vehicleId;

    @SerializedName("ReminderType_Id")
    @DatabaseField()
    private Integer reminderType;

    /**
     * Defaults to false, so a reminder built locally, or read from JSON without Deleted, is not
     * deleted.
     */
    @SerializedName("Deleted")
    @DatabaseField()
    private Boolean deleted = false;

    @SerializedName("LiveFlag")
    @DatabaseField()
    private Boolean liveFlag;

    @SerializedName("ExpiryDate")
    @DatabaseField(columnName = EXPIRY_DATE_COLUMN_NAME)
    private Date expiryDate;

    @SerializedName("ProcessedDate")
    @DatabaseField()
    private Date processedDate;

    @SerializedName("Cost")
    @DatabaseField()
    private String cost;

    @SerializedName("LastModified")
    @DatabaseField()
    private Date lastModified;

    @DatabaseField()
    private transient String iconUrl;

    @DatabaseField()
    private transient String bannerImageUrl;

    @DatabaseField()
    private transient String bannerUrl;

    /**
     * Transient, so the default Gson setup skips it despite the sort_order key; only ORMLite keeps
     * it.
     */
    @DatabaseField(columnName = SORT_ORDER_COLUMN_NAME)
    @SerializedName("sort_order")
    private transient Integer sortOrder;

    @DatabaseField
    private transient String name;


    /**
     * Loaded on query, and created on insert when its key is unset. It takes no part in equals,
     * hashCode or JSON.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private transient RobbinsVehicle robbinsVehicle;

    /**
     * Always set by the initializer to the same constant; Gson writes it under odata.type.
     */
    @SerializedName("odata.type")
    @DatabaseField()
    private final String odataType = "Robbins.DataModel.Reminder";

    /**
     * Each of the four action flags starts false and is transient, so it stays local; clone copies
     * all four.
     */
    @DatabaseField
    private transient Boolean doUpdateAction = false;

    @DatabaseField
    private transient Boolean doCreateAction = false;

    @DatabaseField
    private transient Boolean doDeleteAction = false;

    @DatabaseField
    private transient Boolean doMarkAsDoneAction = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getReminderType() {
        return reminderType;
    }

    public void setReminderType(Integer reminderType) {
        this.reminderType = reminderType;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getLiveFlag() {
        return liveFlag;
    }

    public void setLiveFlag(Boolean liveFlag) {
        this.liveFlag = liveFlag;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Date getProcessedDate() {
        return processedDate;
    }

    public void setProcessedDate(Date processedDate) {
        this.processedDate = processedDate;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(final String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(final String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RobbinsVehicle getRobbinsVehicle() {
        return robbinsVehicle;
    }

    public void setRobbinsVehicle(RobbinsVehicle robbinsVehicle) {
        this.robbinsVehicle = robbinsVehicle;
    }

    public void setDoCreateAction(Boolean doCreateAction) {
        this.doCreateAction = doCreateAction;
    }

    public void setDoDeleteAction(Boolean doDeleteAction) {
        this.doDeleteAction = doDeleteAction;
    }

    public void setDoUpdateAction(Boolean doUpdateAction) {
        this.doUpdateAction = doUpdateAction;
    }

    public Boolean getDoCreateAction() {
        return doCreateAction;
    }

    public Boolean getDoDeleteAction() {
        return doDeleteAction;
    }

    public Boolean getDoUpdateAction() {
        return doUpdateAction;
    }

    public void setDoMarkAsDoneAction(Boolean doMarkAsDoneAction) {
        this.doMarkAsDoneAction = doMarkAsDoneAction;
    }

    public Boolean getDoMarkAsDoneAction() {
        return doMarkAsDoneAction;
    }

    /**
     * Clears only the expiry date and the cost; the id, vehicle, type and flags are kept.
     */
    public void reset() {
        this.expiryDate = null;
        this.cost = null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((reminderType == null) ? 0 : reminderType.hashCode());
        result = prime * result + ((vehicleId == null) ? 0 : vehicleId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        final RobbinsReminder other = (RobbinsReminder) obj;
        if (reminderType == null) {
            if (other.reminderType != null)
                return false;
        } else if (!reminderType.equals(other.reminderType))
            return false;
        if (vehicleId == null) {
            if (other.vehicleId != null)
                return false;
        } else if (!vehicleId.equals(other.vehicleId))
            return false;
        return true;
    }

    @Override
    public RobbinsReminder clone() throws CloneNotSupportedException {

        RobbinsReminder result = new RobbinsReminder();

        result.setId(this.id);
        result.setVehicleId(this.vehicleId);
        result.setReminderType(this.reminderType);
        result.setCost(getCost());
        result.setExpiryDate(this.expiryDate);
        result.setIconUrl(this.iconUrl);
        result.setLastModified(this.lastModified);
        result.setLiveFlag(this.liveFlag);
        result.setName(this.name);
        result.setProcessedDate(this.processedDate);
        result.setRobbinsVehicle(this.robbinsVehicle);
        result.setDeleted(this.deleted);
        result.setSortOrder(this.sortOrder);


        result.setDoUpdateAction(this.doUpdateAction);
        result.setDoCreateAction(this.doCreateAction);
        result.setDoDeleteAction(this.doDeleteAction);
        result.setDoMarkAsDoneAction(this.doMarkAsDoneAction);

        result.setBannerImageUrl(bannerImageUrl);
        result.setBannerUrl(bannerUrl);

        return result;
    }

}
