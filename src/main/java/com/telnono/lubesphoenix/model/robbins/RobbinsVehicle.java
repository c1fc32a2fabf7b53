package com.telnono.lubesphoenix.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A vehicle of the user's MiGarage (the Robbins "Vehicles" resource), parsed from and sent as
 * PascalCase JSON and cached in a local table. The catalogue {@link Vehicle} it points at, the
 * local picture and the do...Action flags are transient: Gson skips them, but they are stored
 * with the row.
 */
@DatabaseTable
public class RobbinsVehicle implements Cloneable {

    /**
     * Column names that the DAO queries by name.
     */
    public static final String DO_DELETE_ACTION_COLUMN_NAME = "doDeleteAction";
    public static final String LAST_VISITED_DATE_COLUMN_NAME = "lastVisitedDate";

    @SerializedName("Id")
    @DatabaseField(id = true)
    private String robbinsId;

    /**
     * Sent with every vehicle under the key "odata.type". It has no setter.
     */
    @SerializedName("odata.type")
    private final String odataType = "Robbins.DataModel.Vehicle";

    /**
     * Id of the catalogue (equipment finder) vehicle.
     */
    @SerializedName("ModelId")
    @DatabaseField
    private String modelId;

    @SerializedName("MakeName")
    @DatabaseField
    private String makeName;

    @SerializedName("ModelName")
    @DatabaseField
    private String modelName;

    @SerializedName("PersonalisedName")
    @DatabaseField
    private String personalisedName;

    @SerializedName("RegistrationPlate")
    @DatabaseField
    private String registrationPlate;

    @SerializedName("ImageUrl")
    @DatabaseField
    private String imageUrl;

    /**
     * True for a vehicle the catalogue does not know; it then exists only by its make and model
     * names.
     */
    @SerializedName("MissingVehicleFlag")
    @DatabaseField
    private Boolean missingVehicleFlag = false;

    @SerializedName("Family")
    @DatabaseField
    private String family;

    @SerializedName("FamilyGroup")
    @DatabaseField
    private String familyGroup;

    @SerializedName("Year")
    @DatabaseField
    private String year;

    @SerializedName("FuelType")
    @DatabaseField
    private String fuelType;

    @SerializedName("EngineSize")
    @DatabaseField
    private String engineSize;

    @SerializedName("Deleted")
    @DatabaseField
    private Boolean deleted = false;

    @SerializedName("LastVisitedDateTime")
    @DatabaseField(columnName = LAST_VISITED_DATE_COLUMN_NAME)
    private Date lastVisitedDateTime;

    /**
     * Each reminder row points back at its vehicle through RobbinsReminder.robbinsVehicle.
     */
    @SerializedName("Reminders")
    @ForeignCollectionField(eager = true)
    private Collection<RobbinsReminder> reminderList = new ArrayList<>();

    /**
     * The catalogue vehicle, saved with this row when it is not stored yet and reloaded with it.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private transient Vehicle vehicle;

    @DatabaseField
    private transient String localPicture;

    /**
     * True when the catalogue no longer returns the vehicle of modelId.
     */
    @DatabaseField
    private transient Boolean notExistingInBackend = false;

    @DatabaseField
    private transient Boolean doCreateAction = false;

    @DatabaseField
    private transient Boolean doUpdateAction = false;

    @DatabaseField(columnName = DO_DELETE_ACTION_COLUMN_NAME)
    private transient Boolean doDeleteAction = false;

    public RobbinsVehicle() {
    }

    /**
     * A new garage vehicle for a catalogue vehicle. For a missing model the vehicle only carries
     * the names the user chose.
     */
    public RobbinsVehicle(Vehicle vehicle, String localPicture, Boolean missingVehicleFlag, String registrationPlate) {
        this.vehicle = vehicle;
        this.modelId = vehicle.getId();
        this.makeName = vehicle.getManufacturer();
        this.modelName = vehicle.getModel();
        this.family = vehicle.getFamily();
        this.familyGroup = vehicle.getFamilyGroup();
        this.localPicture = localPicture;
        this.missingVehicleFlag = missingVehicleFlag;
        this.registrationPlate = registrationPlate;
    }

    public String getRobbinsId() {
        return robbinsId;
    }

    public void setRobbinsId(String robbinsId) {
        this.robbinsId = robbinsId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPersonalisedName() {
        return personalisedName;
    }

    public void setPersonalisedName(String personalisedName) {
        this.personalisedName = personalisedName;
    }

    /**
     * The name the garage shows: the user's own name for the vehicle, or the make when there is
     * none.
     */
    public String getShowName() {
        return personalisedName != null && !personalisedName.isEmpty() ? personalisedName : makeName;
    }

    public String getRegistrationPlate() {
        return registrationPlate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getMissingVehicleFlag() {
        return missingVehicleFlag;
    }

    public void setMissingVehicleFlag(Boolean missingVehicleFlag) {
        this.missingVehicleFlag = missingVehicleFlag;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getFamilyGroup() {
        return familyGroup;
    }

    public void setFamilyGroup(String familyGroup) {
        this.familyGroup = familyGroup;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setEngineSize(String engineSize) {
        this.engineSize = engineSize;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public Date getLastVisitedDateTime() {
        return lastVisitedDateTime;
    }

    public void setLastVisitedDateTime(Date lastVisitedDateTime) {
        this.lastVisitedDateTime = lastVisitedDateTime;
    }

    /**
     * Returns a copy, so adding or removing items changes the vehicle only through
     * setReminderList. A vehicle without reminders gives an empty list.
     */
    public List<RobbinsReminder> getReminderList() {
        return reminderList != null ? new ArrayList<RobbinsReminder>(reminderList) : new ArrayList<RobbinsReminder>();
    }

    /**
     * A null list leaves the reminders out of the JSON.
     */
    public void setReminderList(List<RobbinsReminder> reminderList) {
        this.reminderList = reminderList;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public String getLocalPicture() {
        return localPicture;
    }

    public void setLocalPicture(String localPicture) {
        this.localPicture = localPicture;
    }

    public Boolean getNotExistingInBackend() {
        return notExistingInBackend;
    }

    public void setNotExistingInBackend(Boolean notExistingInBackend) {
        this.notExistingInBackend = notExistingInBackend;
    }

    public Boolean doCreateAction() {
        return doCreateAction;
    }

    public void setDoCreateAction(Boolean doCreateAction) {
        this.doCreateAction = doCreateAction;
    }

    public Boolean doUpdateAction() {
        return doUpdateAction;
    }

    public void setDoUpdateAction(Boolean doUpdateAction) {
        this.doUpdateAction = doUpdateAction;
    }

    public Boolean doDeleteAction() {
        return doDeleteAction;
    }

    public void setDoDeleteAction(Boolean doDeleteAction) {
        this.doDeleteAction = doDeleteAction;
    }

    /**
     * A shallow copy: the reminders, the catalogue vehicle and the dates are shared with the
     * original, but replacing a field on the copy leaves the original unchanged.
     */
    @Override
    public RobbinsVehicle clone() throws CloneNotSupportedException {
        return (RobbinsVehicle) super.clone();
    }
}
