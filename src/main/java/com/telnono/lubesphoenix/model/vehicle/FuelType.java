package com.telnono.lubesphoenix.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The fuel of a catalogue vehicle, parsed from the equipment finder JSON. Saving the vehicle
 * creates this row.
 */
@DatabaseTable
public class FuelType implements Serializable {

	private static final long serialVersionUID = -5093411265120713402L;

	/**
	 * Local key only; transient keeps it out of JSON.
	 */
	@DatabaseField(generatedId = true)
	private transient Integer id;

	@DatabaseField
	@SerializedName("name")
	private String name;

	public FuelType() {
	}
}
