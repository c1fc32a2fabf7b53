/*
 * Holds one make entry for vehicle search, stored in an ORMLite table keyed by id and tied to an
 * equipment type and a subcategory by their ids.
 */
package com.telnono.lubesphoenix.model.vehiclesearch;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Represents a Make in Vehicle Search.
 *
 */

@DatabaseTable
public class Make extends VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = 5309618868221985809L;

	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String idEquipmentType;

	@DatabaseField
	private String idSubcategory;
	@DatabaseField
	private String name;

	public Make() {
	}

	public Make(String id, String idEquipmentType, String idSubcategory, String name) {
		super();
		this.id = id;
		this.idEquipmentType = idEquipmentType;
		this.idSubcategory = idSubcategory;
		this.name = name;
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

	public String getIdSubcategory() {
		return idSubcategory;
	}

	@Override
	public boolean equals(Object o) {
		// Equal only when the other object is a Make whose id and name are both non-null and match
		// this one's. Because the other's id is checked for null, a Make with a null id is never
		// equal, not even to itself.
		if (!(o instanceof Make)) {
			return false;
		}
		Make make = (Make) o;
		return make != null && make.getId() != null && make.getId().equals(id) && make.getName() != null && make.getName().equals(name);
	}

	@Override
	public int hashCode() {
		// Combines id and name as equals does, with null parts counting as 0; an id hash of 2 and
		// a name hash of 5 give 31 * 2 + 5 = 67.
		return 31 * (id == null ? 0 : id.hashCode()) + (name == null ? 0 : name.hashCode());
	}

}
