package com.telnono.lubesphoenix.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The capacity of an application: one or more values (for example with and without filter). The
 * JSON "option" may be a single string or an array of strings; CapacityDeserializer reads both.
 */
@DatabaseTable
public class CapacityObject implements Serializable {

	private static final long serialVersionUID = -7359412618542790614L;

	@DatabaseField(generatedId = true)
	private transient Integer id;

	@ForeignCollectionField(eager = true)
	@SerializedName("option")
	private Collection<CapacityOptions> option;

	public CapacityObject() {
	}

	/**
	 * Returns a new list, so changing it does not change the capacity. Without values the list is
	 * empty.
	 */
	public ArrayList<CapacityOptions> getOption() {
		return option != null ? new ArrayList<CapacityOptions>(option) : new ArrayList<CapacityOptions>();
	}
}
