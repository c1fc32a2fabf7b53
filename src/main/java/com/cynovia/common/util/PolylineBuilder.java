/*
 * Wraps a list of map points into PolylineOptions with the given width and color.
 */
package com.cynovia.common.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class PolylineBuilder {

	public static PolylineOptions buildPolyline(int color, int thickness, final List<LatLng> polyline) {
		PolylineOptions rectOptions = null;

		// A null list gives null, while an empty list gives options with no points; thickness is
		// set as the width in float form.
		if (polyline != null) {
			ArrayList<LatLng> points = new ArrayList<LatLng>();
			rectOptions = new PolylineOptions();

			if (polyline != null && polyline.size() > 0) {
				points.addAll(polyline);
			}

			rectOptions.addAll(points);
			rectOptions.width((float) thickness);
			rectOptions.color(color);
		}
		return rectOptions;
	}
}
