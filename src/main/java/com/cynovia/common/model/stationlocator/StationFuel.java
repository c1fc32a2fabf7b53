package com.cynovia.common.model.stationlocator;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.stationlocator.Fuel;

/**
 * Links a favourite station (column station_id) to a fuel it sells.
 */
@DatabaseTable
public class StationFuel {

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private Station station;

	@DatabaseField(foreign = true)
	private Fuel fuel;

	/**
	 * ORMLite needs a no-argument constructor to build rows.
	 */
	public StationFuel() {
	}

	public StationFuel(Station station, Fuel fuel) {
		this.station = station;
		this.fuel = fuel;
	}

	/**
	 * @return the fuel, holding only its id when read from the table
	 */
	public Fuel getFuel() {
		return fuel;
	}
}
