/*
 * Holds one model entry for vehicle search in an ORMLite table keyed by id, recording its
 * manufacturer name and the ids of the equipment type, subcategory and make it belongs under. It
 * has no equals override, so two Model objects with the same id count as different keys in sets
 * and maps.
 */
package com.telnono.lubesphoenix.model.vehiclesearch;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Represents a Model in Vehicle Search.
 * 
 */

@DatabaseTable
public class Model extends VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = 5309618868221985809L;

	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String name;

	@DatabaseField
	private String manufacturerName;

	@DatabaseField
	private String idEquipmentType;

	@DatabaseField
	private String idSubcategory;

	@DatabaseField
	private String idMake;

	public Model() {
	}

	/**
	 * Leaves the equipment type, subcategory and make ids null.
	 */
	public Model(String id, String name, String manufacturerName) {
		super();
		this.id = id;
		this.name = name;
		this.manufacturerName = manufacturerName;
	}

	/**
	 * Puts the three parent ids before name here, while in the three-argument constructor name
	 * comes second; callers must match this order.
	 */
	public Model(String id, String idEquipmentType, String idSubcategory, String idMake, String name, String manufacturerName) {
		super();
		this.id = id;
		this.name = name;
		this.manufacturerName = manufacturerName;
		this.idEquipmentType = idEquipmentType;
		this.idSubcategory = idSubcategory;
		this.idMake = idMake;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

}
