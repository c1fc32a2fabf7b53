package com.telnono.lubesphoenix.model.vehicle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A vehicle the user looked up, with the time of the lookup. Kept on the device only.
 */
@DatabaseTable
public class RecentSearch {

	/**
	 * The name of the date column, which the DAO sorts on.
	 */
	public static final String DATE_COLUMN_NAME = "date";

	@DatabaseField(generatedId = true)
	private Integer id;

	/**
	 * The vehicle row is created with the search when it is not stored yet, and reloaded with it.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private Vehicle vehicle;

	@DatabaseField(columnName = DATE_COLUMN_NAME)
	private Date date;

	public RecentSearch() {
	}

	public RecentSearch(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
