/*
 * Models a vehicle record that is stored locally through ORMLite and filled from JSON, with
 * @SerializedName mapping the JSON keys that differ from the field names. Scalar details sit in
 * columns; series, applications, change intervals and notes are child collections loaded eagerly
 * with the row, and the fuel type is a foreign object. The list getters hand out copies, and
 * getRecommendedProduct, getOilName and getOilImageUrl read through the first application to its
 * first product. equals and hashCode rest only on id, and getName fulfils the
 * VehicleSearchCategory contract with the long display name.
 */
package com.telnono.lubesphoenix.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.lubesphoenix.model.vehiclesearch.VehicleSearchCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class Vehicle extends VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = 3948008122683732497L;

	/**
	 * Primary key, and the only value that equals and hashCode compare.
	 */
	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String cxid;

	@DatabaseField
	private String guid;

	@DatabaseField
	private String manufacturer;

	@DatabaseField
	@SerializedName("manufacturer_original")
	private String manufacturerOriginal;

	@DatabaseField
	private String model;

	@DatabaseField
	@SerializedName("model_original")
	private String modelOriginal;

	/**
	 * Eager foreign collections are read in when the vehicle row is queried, so a loaded Vehicle
	 * already carries its children.
	 */
	@ForeignCollectionField(eager = true)
	private Collection<Series> series;

	@DatabaseField
	@SerializedName("yearfrom")
	private String yearFrom;

	@DatabaseField
	@SerializedName("yearto")
	private String yearTo;

	@DatabaseField
	@SerializedName("display_year")
	private String displayYear;

	@DatabaseField
	@SerializedName("capacity_unit")
	private String capacityUnit;

	@DatabaseField
	private String image;

	/**
	 * Applications are ordered by the backendId column, so get(0) in getRecommendedProduct is the
	 * one with the lowest backendId. maxEagerLevel 4 lets eager collections nested up to four
	 * levels below this one load as well.
	 */
	@ForeignCollectionField(orderColumnName = "backendId", eager = true, maxEagerLevel = 4)
	private Collection<Application> application;

	@ForeignCollectionField(eager = true)
	@SerializedName("change_intervals")
	private Collection<ChangeInterval> changeIntervals;

	@ForeignCollectionField(eager = true)
	@SerializedName("app_note")
	private Collection<AppNote> appNotes;

	@ForeignCollectionField(eager = true)
	@SerializedName("equipment_note")
	private Collection<EquipmentNote> equipmentNotes;

	@DatabaseField
	@SerializedName("display_name_short")
	private String displayNameShort;

	@DatabaseField
	@SerializedName("display_name_long")
	private String displayNameLong;

	/**
	 * The fuel type row is created on save if it has no id yet, and it is refreshed from its table
	 * when the vehicle is read.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	@SerializedName("fueltype")
	private FuelType fuelType;

	@DatabaseField
	@SerializedName("family_text")
	private String family;

	@DatabaseField
	@SerializedName("family_original")
	private String familyOriginal;

	@DatabaseField
	@SerializedName("familygroup_text")
	private String familyGroup;

	@DatabaseField
	@SerializedName("familygroup_original")
	private String familyOriginalGroup;

	public Vehicle() {
	}

	/**
	 * The model string fills both model and displayNameLong, so getName returns it for vehicles
	 * built this way; new Vehicle("X", "Y").getName() gives "Y".
	 */
	public Vehicle(String make, String model) {
		super();
		this.setManufacturer(make);
		this.setDisplayNameLong(model);
		this.setModel(model);
	}

	public String getId() {
		return id;
	}

	public String getCxid() {
		return cxid;
	}

	public String getGuid() {
		return guid;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getManufacturerOriginal() {
		return manufacturerOriginal;
	}

	public String getModel() {
		return model;
	}

	public String getModelOriginal() {
		return modelOriginal;
	}

	/**
	 * Returns a fresh list copy, so callers cannot add to or remove from the stored collection, or
	 * null when none is set. The other collection getters follow the same rule.
	 */
	public List<Series> getSeries() {
		return series != null ? new ArrayList<Series>(series) : null;
	}

	public String getYearFrom() {
		return yearFrom;
	}

	public String getYearTo() {
		return yearTo;
	}

	public String getDisplayYear() {
		return displayYear;
	}

	public String getCapacityUnit() {
		return capacityUnit;
	}

	public String getImage() {
		return image;
	}

	public List<Application> getApplication() {
		return application != null ? new ArrayList<Application>(application) : null;
	}

	public List<ChangeInterval> getChangeIntervals() {
		return changeIntervals != null ? new ArrayList<ChangeInterval>(changeIntervals) : null;
	}

	public List<AppNote> getAppNotes() {
		return appNotes != null ? new ArrayList<AppNote>(appNotes) : null;
	}

	public List<EquipmentNote> getEquipmentNotes() {
		return equipmentNotes != null ? new ArrayList<EquipmentNote>(equipmentNotes) : null;
	}

	public String getDisplayNameShort() {
		return displayNameShort;
	}

	public String getDisplayNameLong() {
		return displayNameLong;
	}

	public void setDisplayNameLong(String displayNameLong) {
		this.displayNameLong = displayNameLong;
	}

	public FuelType getFuelType() {
		return fuelType;
	}

	public String getFamily() {
		return family;
	}

	public String getFamilyOriginal() {
		return familyOriginal;
	}

	public String getFamilyGroup() {
		return familyGroup;
	}

	public String getFamilyOriginalGroup() {
		return familyOriginalGroup;
	}

	/**
	 * Takes the first product of the first application. Any exception on the way, such as from a
	 * null or empty application or product list, is caught and yields null.
	 */
	public Product getRecommendedProduct() {
		Product product = null;
		try {
			product = getApplication().get(0).getProducts().get(0);
		} catch (Exception e) {

		}
		return product;
	}

	@Override
	public String getName() {
		return displayNameLong;
	}

	/**
	 * Each call evaluates getRecommendedProduct twice, copying the application list each time; the
	 * result is null when no product is found.
	 */
	public String getOilName() {
		return getRecommendedProduct() != null ? getRecommendedProduct().getName() : null;
	}

	public String getOilImageUrl() {
		return getRecommendedProduct() != null ? getRecommendedProduct().getImageUrl() : null;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCxid(String cxid) {
		this.cxid = cxid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setManufacturerOriginal(String manufacturerOriginal) {
		this.manufacturerOriginal = manufacturerOriginal;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setModelOriginal(String modelOriginal) {
		this.modelOriginal = modelOriginal;
	}

	public void setSeries(Collection<Series> series) {
		this.series = series;
	}

	public void setYearFrom(String yearFrom) {
		this.yearFrom = yearFrom;
	}

	public void setYearTo(String yearTo) {
		this.yearTo = yearTo;
	}

	public void setDisplayYear(String displayYear) {
		this.displayYear = displayYear;
	}

	public void setCapacityUnit(String capacityUnit) {
		this.capacityUnit = capacityUnit;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setChangeIntervals(Collection<ChangeInterval> changeIntervals) {
		this.changeIntervals = changeIntervals;
	}

	public void setAppNotes(Collection<AppNote> appNotes) {
		this.appNotes = appNotes;
	}

	public void setDisplayNameShort(String displayNameShort) {
		this.displayNameShort = displayNameShort;
	}

	public void setFuelType(FuelType fuelType) {
		this.fuelType = fuelType;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public void setFamilyOriginal(String familyOriginal) {
		this.familyOriginal = familyOriginal;
	}

	public void setFamilyGroup(String familyGroup) {
		this.familyGroup = familyGroup;
	}

	public void setFamilyOriginalGroup(String familyOriginalGroup) {
		this.familyOriginalGroup = familyOriginalGroup;
	}

	@Override
	public int hashCode() {
		// Hashes only id, to stay consistent with equals; a null id gives 31 * 1 + 0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance never equals a Vehicle.
		if (getClass() != obj.getClass())
			return false;
		Vehicle other = (Vehicle) obj;
		// Two vehicles whose ids are both null count as equal.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
