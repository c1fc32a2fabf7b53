package com.cynovia.common.model.stationlocator;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.stationlocator.Amenity;

/**
 * Links a favourite station (column station_id) to an amenity it offers.
 */
@DatabaseTable
public class StationAmenity {

	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField(foreign = true)
	private Station station;

	@DatabaseField(foreign = true)
	private Amenity amenity;

	/**
	 * ORMLite needs a no-argument constructor to build rows.
	 */
	public StationAmenity() {
	}

	public StationAmenity(Station station, Amenity amenity) {
		this.station = station;
		this.amenity = amenity;
	}

	/**
	 * @return the amenity, holding only its id when read from the table
	 */
	public Amenity getAmenity() {
		return amenity;
	}
}
