package com.telnono.lubesphoenix.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A part of the vehicle that takes a lubricant (engine, gearbox, ...) with its recommended
 * products, parsed from the equipment finder JSON and stored with its vehicle.
 */
@DatabaseTable
public class Application implements Serializable {

	private static final long serialVersionUID = -6416920961585006862L;

	/**
	 * Local key only; transient keeps it out of JSON, whose "id" goes to backendId.
	 */
	@DatabaseField(generatedId = true)
	private transient Integer id;

	/**
	 * The server's id. Vehicle orders its applications by this column.
	 */
	@DatabaseField
	@SerializedName("id")
	private String backendId;

	@DatabaseField
	@SerializedName("display_name")
	private String displayName;

	/**
	 * Reference marks of the notes about the lubricant and about the capacity, e.g. "1" or "2, 3".
	 */
	@DatabaseField
	@SerializedName("display_lube_notes_ref")
	private String displayLubeNotesRef;

	@DatabaseField
	@SerializedName("display_capacity_notes_ref")
	private String displayCapacityNotesRef;

	@DatabaseField
	@SerializedName("capacity_text")
	private String capacityText;

	/**
	 * Saved with the application when it is not stored yet, and reloaded with it.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	@SerializedName("capacity")
	private CapacityObject capacityObject;

	@ForeignCollectionField(eager = true)
	@SerializedName("product")
	private Collection<Product> products;

	/**
	 * Back reference to the owning vehicle, set when the vehicle is saved.
	 */
	@DatabaseField(foreign = true)
	private transient Vehicle vehicle;

	public Application() {
	}

	public String getBackendId() {
		return backendId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDisplayLubeNotesRef() {
		return displayLubeNotesRef;
	}

	public String getDisplayCapacityNotesRef() {
		return displayCapacityNotesRef;
	}

	public String getCapacityText() {
		return capacityText;
	}

	public CapacityObject getCapacityObject() {
		return capacityObject;
	}

	/**
	 * Returns a new list, so changing it does not change the application. Returns null when the
	 * products were never set.
	 */
	public List<Product> getProducts() {
		return products != null ? new ArrayList<Product>(products) : null;
	}
}
