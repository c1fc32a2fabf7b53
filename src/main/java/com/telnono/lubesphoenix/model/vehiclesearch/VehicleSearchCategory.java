/*
 * Common base for the makes, models, subcategories and vehicles here; each supplies its display
 * name through getName.
 */
package com.telnono.lubesphoenix.model.vehiclesearch;

import java.io.Serializable;

/**
 * Represents a Vehicle Search Category.
 *
 */

public abstract class VehicleSearchCategory implements Serializable {

	private static final long serialVersionUID = 5228137414170209437L;

	public abstract String getName();
}
