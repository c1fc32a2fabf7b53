/*
 * Describes one reminder category that Gson builds from JSON and ORMLite stores with its id taken
 * from the data. Its equipment types and external ids are ORMLite foreign collections loaded
 * eagerly with the row, and Gson fills the same fields from the "equipments" and "external_ids"
 * arrays. The getters for those collections hand out fresh lists, never the stored collection.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class ReminderType {

	/**
	 * The JSON "id" value doubles as the primary key, so the same id from two responses maps to
	 * the same row.
	 */
	@DatabaseField(id = true)
	@SerializedName("id")
	private Integer reminderId;

	@SerializedName("localized_name")
	@DatabaseField
	private String reminderName;

	@SerializedName("image_url")
	@DatabaseField
	private String reminderImageUrl;

	@SerializedName("banner_url")
	@DatabaseField
	private String reminderBannerUrl;

	@SerializedName("banner_image_url")
	@DatabaseField
	private String reminderBannerImageUrl;

	@SerializedName("sort_order")
	@DatabaseField
	private Integer sortOrder;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfig localConfig;

	/**
	 * Eager, so the collection is fetched as soon as the reminder is read rather than on first
	 * access.
	 */
	@SerializedName("equipments")
	@ForeignCollectionField(eager = true)
	private Collection<EquipmentType> equipmentTypes;

	@SerializedName("external_ids")
	@ForeignCollectionField(eager = true)
	private Collection<ExternalId> externalIds;

	public Integer getReminderId() {
		return reminderId;
	}

	public String getReminderName() {
		return reminderName;
	}

	public String getReminderImageUrl() {
		return reminderImageUrl;
	}

	public String getReminderBannerUrl() {
		return reminderBannerUrl;
	}

	public String getReminderBannerImageUrl() {
		return reminderBannerImageUrl;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	/**
	 * Copies into a new ArrayList, so callers can sort or change the result without touching the
	 * stored collection; a null field gives an empty list.
	 */
	public List<EquipmentType> getEquipmentTypes() {
		return equipmentTypes == null ? new ArrayList<EquipmentType>() : new ArrayList<EquipmentType>(
				equipmentTypes);
	}

	/**
	 * Same copy and null-to-empty rule as getEquipmentTypes, though the type handed back is only
	 * Collection.
	 */
	public Collection<ExternalId> getExternalIds() {
		return externalIds == null ? new ArrayList<ExternalId>() : new ArrayList<ExternalId>(
				externalIds);
	}

}
