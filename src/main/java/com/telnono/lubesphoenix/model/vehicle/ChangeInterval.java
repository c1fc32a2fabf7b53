package com.telnono.lubesphoenix.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One recommended change interval of the vehicle, as display text, parsed from the equipment
 * finder JSON and stored with its vehicle.
 */
@DatabaseTable
public class ChangeInterval implements Serializable {

	private static final long serialVersionUID = 2770447474391452907L;

	/**
	 * Local key only; transient keeps it out of JSON.
	 */
	@DatabaseField(generatedId = true)
	private transient Integer id;

	@DatabaseField
	@SerializedName("text")
	private String text;

	/**
	 * Back reference to the owning vehicle, set when the vehicle is saved.
	 */
	@DatabaseField(foreign = true)
	private transient Vehicle vehicle;

	public ChangeInterval() {
	}

	public String getText() {
		return text;
	}
}
