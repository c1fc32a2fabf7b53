package com.cynovia.common.model.global.stationlocator;

/**
 * A station filter option (fuel, amenity, card type, vehicle type) the user can select.
 */
public interface Filter {

	String getName();

	Boolean isSelected();

	void setSelected(Boolean selected);
}
