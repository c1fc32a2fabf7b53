package com.cynovia.common.service.google.directions;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the points of a route given in Google's encoded polyline format.
 */
public class PolygonPointsParser {

    /**
     * Each point is stored as the difference to the one before, in 1e-5 degrees, latitude first.
     * Every value is a zig-zag signed number split into 5-bit chunks, each chunk plus 63 being one
     * character, and every chunk but the last having the 0x20 bit set.
     *
     * @param encoded The encoded points.
     * @return the points in order; an empty list for an empty or null text.
     */
    public static List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<LatLng>();
        if (encoded == null) {
            return poly;
        }
        int index = 0;
        int length = encoded.length();
        int lat = 0;
        int lng = 0;

        while (index < length) {
            int[] result = decodeValue(encoded, index);
            lat += result[0];
            index = result[1];
            if (index >= length) {
                break;
            }
            result = decodeValue(encoded, index);
            lng += result[0];
            index = result[1];
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }

    /**
     * @return the decoded value and the index after it.
     */
    private static int[] decodeValue(String encoded, int index) {
        int shift = 0;
        int result = 0;
        int chunk;
        do {
            chunk = encoded.charAt(index++) - 63;
            result |= (chunk & 0x1f) << shift;
            shift += 5;
        } while (chunk >= 0x20 && index < encoded.length());
        int value = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
        return new int[]{value, index};
    }
}
