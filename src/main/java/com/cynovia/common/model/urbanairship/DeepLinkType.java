package com.cynovia.common.model.urbanairship;

/**
 * The screens a deep link can lead to.
 */
public enum DeepLinkType {

	/**
	 * ShopOffer Details screen
	 */
	ShopOfferDetails,

	/**
	 * LoyaltyOffer Details screen
	 */
	LoyaltyOfferDetails,

	/**
	 * News screen with details at start
	 */
	NewsDetails,

	/**
	 * Product screen with details at start
	 */
	ProductsDetails,

	/**
	 * Cvp dashboard card
	 */
	CvpDashboardCard,

	/**
	 * Cvp main screen (use parameter to select section)
	 */
	CvpMainScreen,

	/**
	 * Vehicle details screen
	 */
	VehicleDetails,

	/**
	 * Mi garage screen
	 */
	MiGarage,

	MiGarageFromDecommission;

	/**
	 * Get the link type from the destination name
	 *
	 * @param name The deep link name
	 * @return The deep link type, or null if none matches
	 */
	public static DeepLinkType fromString(String name) {
		// Matches the exact, case-sensitive constant name; null or unknown names give null.
		// Renaming a constant stops links that still send the old name.
		for (DeepLinkType type : DeepLinkType.values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
