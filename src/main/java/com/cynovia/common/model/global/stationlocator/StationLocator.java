package com.cynovia.common.model.global.stationlocator;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The Class StationLocator.
 */
@DatabaseTable
public class StationLocator {

	/** The id. */
	@DatabaseField(generatedId = true)
	private Integer id;

	/** The image url. */
	@SerializedName("image_url")
	@DatabaseField
	private String imageUrl;

	/** The search radius. */
	@SerializedName("search_radius")
	@DatabaseField
	private Integer searchRadius;

	/** The search limit. */
	@SerializedName("search_limit")
	@DatabaseField
	private Integer searchLimit;

	/** The card holder filter. */
	@SerializedName("enable_card_holder_filter")
	@DatabaseField
	private Boolean cardHolderFilter;

	/** The vehicle filter. */
	@SerializedName("enable_vehicle_type_filter")
	@DatabaseField
	private Boolean vehicleFilter;

	/**
	 * Checks if is card holder filter.
	 *
	 * @return true, if is card holder filter
	 */
	public boolean isCardHolderFilter() {
		// a missing value counts as disabled
		return cardHolderFilter != null && cardHolderFilter;
	}

	/**
	 * Sets the card holder filter.
	 *
	 * @param cardHolderFilter the new card holder filter
	 */
	public void setCardHolderFilter(boolean cardHolderFilter) {
		// Takes a primitive, so after this call the field is never null. Null arises only from a
		// missing JSON key or an empty stored column.
		this.cardHolderFilter = cardHolderFilter;
	}

	/**
	 * Checks if is vehicle filter.
	 *
	 * @return true, if is vehicle filter
	 */
	public boolean isVehicleFilter() {
		// a missing value counts as disabled
		return vehicleFilter != null && vehicleFilter;
	}

	/**
	 * Sets the vehicle filter.
	 *
	 * @param vehicleFilter the new vehicle filter
	 */
	public void setVehicleFilter(boolean vehicleFilter) {
		// Takes a primitive, so after this call the field is never null. Null arises only from a
		// missing JSON key or an empty stored column.
		this.vehicleFilter = vehicleFilter;
	}

	/**
	 * Gets the image url.
	 *
	 * @return the image url
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Sets the image url.
	 *
	 * @param imageUrl the new image url
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Gets the search radius.
	 *
	 * @return the search radius
	 */
	public Integer getSearchRadius() {
		// Null when search_radius was not sent or stored, so unboxing it into an int throws
		// NullPointerException.
		return searchRadius;
	}

	/**
	 * Sets the search radius.
	 *
	 * @param searchRadius the new search radius
	 */
	public void setSearchRadius(Integer searchRadius) {
		this.searchRadius = searchRadius;
	}

	/**
	 * Gets the search limit.
	 *
	 * @return the search limit
	 */
	public Integer getSearchLimit() {
		return searchLimit;
	}

	/**
	 * Sets the search limit.
	 *
	 * @param searchLimit the new search limit
	 */
	public void setSearchLimit(Integer searchLimit) {
		this.searchLimit = searchLimit;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints the raw wrappers, so a missing flag shows as null here while isCardHolderFilter
		// and isVehicleFilter report false.
		return "StationLocator [id=" + id + ", imageUrl=" + imageUrl
				+ ", searchRadius=" + searchRadius + ", searchLimit="
				+ searchLimit + ", cardHolderFilter=" + cardHolderFilter
				+ ", vehicleFilter=" + vehicleFilter + "]";
	}

}
