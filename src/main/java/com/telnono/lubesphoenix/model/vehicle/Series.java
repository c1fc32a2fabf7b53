package com.telnono.lubesphoenix.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A model series a catalogue vehicle belongs to, parsed from the equipment finder JSON and stored
 * with its vehicle.
 */
@DatabaseTable
public class Series implements Serializable {

	private static final long serialVersionUID = 4147470932851577350L;

	/**
	 * Local key only; transient keeps it out of JSON.
	 */
	@DatabaseField(generatedId = true)
	private transient Integer id;

	@DatabaseField
	@SerializedName("name")
	private String name;

	/**
	 * Back reference to the owning vehicle, set when the vehicle is saved.
	 */
	@DatabaseField(foreign = true)
	private transient Vehicle vehicle;

	public Series() {
	}
}
