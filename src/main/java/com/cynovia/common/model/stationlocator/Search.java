package com.cynovia.common.model.stationlocator;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A recent location search of the station locator, keyed by its name.
 */
@DatabaseTable
public class Search {

	@DatabaseField(id = true)
	private String name;

	@DatabaseField
	private Double latitude;

	@DatabaseField
	private Double longitude;

	/**
	 * How often the search was made.
	 */
	@DatabaseField
	private Integer frequency = 1;

	/**
	 * When the search was first saved.
	 */
	@DatabaseField
	private Date date;

	/**
	 * ORMLite needs a no-argument constructor to build rows.
	 */
	public Search() {
	}

	public Search(String name, Double latitude, Double longitude) {
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void incrementFrequency() {
		frequency = frequency == null ? 1 : frequency + 1;
	}
}
