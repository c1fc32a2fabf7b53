/*
 * Holds one subcategory for vehicle search in an ORMLite table keyed by id, optionally linked to
 * an equipment type by its id.
 */
package com.telnono.lubesphoenix.model.vehiclesearch;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Represents a Subcategory in Vehicle Search.
 *
 */

@DatabaseTable
public class Subcategory extends VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = -1923865299476900174L;

	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String name;

	@DatabaseField
	private String idEquipmentType;

	public Subcategory() {
	}

	/**
	 * Leaves idEquipmentType null, so getIdEquipmentType returns null for subcategories built this
	 * way.
	 */
	public Subcategory(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public Subcategory(String id, String name, String idEquipmentType) {
		super();
		this.id = id;
		this.name = name;
		this.idEquipmentType = idEquipmentType;
	}

	public String getId() {
		return id;
	}
	@Override
	public String getName() {
		return name;
	}

	public String getIdEquipmentType() {
		return idEquipmentType;
	}

}
