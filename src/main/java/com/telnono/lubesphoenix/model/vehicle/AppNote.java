package com.telnono.lubesphoenix.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A numbered note on the vehicle's applications, parsed from the equipment finder JSON and stored
 * with its vehicle.
 */
@DatabaseTable
public class AppNote implements Serializable {

	private static final long serialVersionUID = -2446950455337046218L;

	/**
	 * Local key only; transient keeps it out of JSON.
	 */
	@DatabaseField(generatedId = true)
	private transient Integer id;

	@DatabaseField
	@SerializedName("note_index")
	private String noteIndex;

	@DatabaseField
	private String text;

	/**
	 * Back reference to the owning vehicle, set when the vehicle is saved.
	 */
	@DatabaseField(foreign = true)
	private transient Vehicle vehicle;

	public AppNote() {
	}

	public String getNoteIndex() {
		return noteIndex;
	}

	public String getText() {
		return text;
	}
}
