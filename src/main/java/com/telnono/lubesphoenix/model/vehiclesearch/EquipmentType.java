package com.telnono.lubesphoenix.model.vehiclesearch;

import java.io.Serializable;

/**
 * Represents an Equipment Type (vehicle family, e.g. cars or motorcycles) in Vehicle Search.
 *
 */
public class EquipmentType extends VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = -4305386616617343164L;

	private String id;

	private String name;

	public EquipmentType(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

}
