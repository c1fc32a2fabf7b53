package com.cynovia.common.model.stationlocator;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Postal address of a station.
 */
@DatabaseTable
public class Address implements Serializable {

	private static final long serialVersionUID = -3305823394626771806L;

	/**
	 * Set by StationDao to street plus city before the station is stored.
	 */
	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String street;

	/**
	 * Postal code.
	 */
	@DatabaseField
	private String pc;

	@DatabaseField
	private String city;

	@DatabaseField
	private String country;

	public void setId(String id) {
		this.id = id;
	}

	public String getStreet() {
		return street;
	}

	public String getPc() {
		return pc;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}
}
