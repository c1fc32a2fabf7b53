package com.telnono.lubesphoenix.model.vehicle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One capacity value, in the market's volume unit. The JSON carries it as a bare string, which
 * CapacityDeserializer turns into this object.
 */
@DatabaseTable
public class CapacityOptions implements Serializable {

	private static final long serialVersionUID = 8021957290406133474L;

	@DatabaseField(generatedId = true)
	private transient Integer id;

	@DatabaseField
	private String value;

	/**
	 * Back reference to the owning capacity, set when the capacity is saved.
	 */
	@DatabaseField(foreign = true)
	private transient CapacityObject capacityObject;

	public CapacityOptions() {
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
