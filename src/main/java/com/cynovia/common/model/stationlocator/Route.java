/*
 * ORMLite-persisted, Gson-mapped holder of a route's two point strings, with a generated integer
 * key; Station links to it as a foreign field that is created and refreshed along with the
 * station.
 */
package com.cynovia.common.model.stationlocator;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class Route implements Serializable {

	private static final long serialVersionUID = -8190494709723209787L;

	/**
	 * Left null until ORMLite inserts the row, which fills in the generated key.
	 */
	@DatabaseField(generatedId = true)
	private Integer id;

	@DatabaseField
	private String points;

	@SerializedName("detailed_points")
	@DatabaseField
	private String detailedPoints;

	public Integer getId() {
		return id;
	}

	public String getPoints() {
		return points;
	}

	public String getDetailedPoints() {
		return detailedPoints;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public void setDetailedPoints(String detailedPoints) {
		this.detailedPoints = detailedPoints;
	}

}
