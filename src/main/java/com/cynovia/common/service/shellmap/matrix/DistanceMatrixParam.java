/*
 * Carries the points, language and unit system of a distance request. The web services flatten
 * each point list with join into one parameter text. DistanceMatrixWebService also sends language
 * and units, while BaiduDirectionsWebService sends only the points. Destinations can be replaced
 * after construction; origins cannot.
 */
package com.cynovia.common.service.shellmap.matrix;

import java.util.List;

/**
 * Param of a distance request: the travel distances and times from each origin to each
 * destination.
 */
public class DistanceMatrixParam {

    private List<DistanceLatLng> origins;
    private List<DistanceLatLng> destinations;
    private String language;
    private DistanceMatrixUnit units;

    /**
     * The lists are stored as given, so later changes the caller makes to them show up in the
     * request.
     */
    public DistanceMatrixParam(List<DistanceLatLng> origins, List<DistanceLatLng> destinations) {
        this.origins = origins;
        this.destinations = destinations;
    }

    public List<DistanceLatLng> getOrigins() {
        return origins;
    }

    public List<DistanceLatLng> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<DistanceLatLng> destinations) {
        this.destinations = destinations;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public DistanceMatrixUnit getUnits() {
        return units;
    }

    public void setUnits(DistanceMatrixUnit units) {
        this.units = units;
    }

    /**
     * @return the points joined by "|", e.g. "52.1,4.3|52.2,4.4".
     */
    public static String join(List<DistanceLatLng> points) {
        // For [A, B], the first pass adds no separator because the builder is still empty, and the
        // second adds "|" before B. An empty list gives "", and a null list throws
        // NullPointerException.
        StringBuilder sb = new StringBuilder();
        for (DistanceLatLng point : points) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            // Appends DistanceLatLng.toString(), which is "latitude,longitude"; a null coordinate
            // prints as "null".
            sb.append(point);
        }
        return sb.toString();
    }
}
