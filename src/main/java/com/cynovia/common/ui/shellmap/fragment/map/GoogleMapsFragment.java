/*
 * Hosts a Google map in a fragment and shows a list of stations on it as markers. onAttach stores
 * the activity as owner and callback receiver. onCreateView finds the MapFragment, configures it,
 * and installs a camera listener and an info window adapter. showStations then rebuilds the
 * markers and moves the camera. The marker-to-station and station-to-marker maps, rebuilt together
 * in showStations, are shared by the listeners and the selection methods. computeStationBounds
 * picks the camera target for a search, and an animation callback plus a delayed fallback make
 * sure the activity receives onCameraSettled at least once per showStations call.
 */
package com.cynovia.common.ui.shellmap.fragment.map;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.ScreenUtils;
import com.cynovia.common.util.StationUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleMapsFragment extends ScreenFragment {

    /**
     * Must be implemented by the hosting activity, which onAttach casts to this type.
     */
    public interface FragmentCallbacks {

        void onMarkerMissing();

        void onStationSelected(Station station);

        void onCameraSettled();
    }

    /**
     * Callbacks to the controlling activity.
     */
    private FragmentCallbacks callbacks;

    /**
     * Parent activity.
     */
    private ShellMapActivity mapActivity;

    /**
     * Google map controller.
     */
    private GoogleMap map;

    /**
     * Map from markers to stations.
     */
    private Map<Marker, Station> markerStations = new HashMap<Marker, Station>();

    /**
     * Map from stations to markers.
     */
    private Map<Station, Marker> stationMarkers = new HashMap<Station, Marker>();

    /**
     * Both casts throw ClassCastException unless the activity is a ShellMapActivity that
     * implements FragmentCallbacks. They run before onCreateView, which relies on mapActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.mapActivity = (ShellMapActivity) activity;
        this.callbacks = (FragmentCallbacks) activity;
    }

    /**
     * Both paddings are in dp and are read only by computeStationBounds. The top value is
     * subtracted from the screen height, and the bottom value becomes the padding on every side of
     * the fitted bounds.
     */
    private static int mapPaddingTop = 208;

    private static int mapPaddingBottom = 60;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(ResourceIds.LayoutIds.fragment_map,
                container, false);
        // These checks turn a missing activity, fragment manager or map fragment into a
        // NullPointerException that names the missing piece.
        if (mapActivity == null)
            throw new NullPointerException("activity = null");
        if (mapActivity.getFragmentManager() == null)
            throw new NullPointerException(
                    "activity.getFragmentManager() = null");
        if (mapActivity.getFragmentManager().findFragmentById(
                ResourceIds.ViewIds.map) == null)
            throw new NullPointerException(
                    "activity.getFragmentManager().findFragmentById(R.id.map) = null");

        map = ((MapFragment) mapActivity.getFragmentManager()
                .findFragmentById(ResourceIds.ViewIds.map)).getMap();
        // getMap can return null, in which case none of the setup below runs and map stays null.
        if (map != null) {
            if (map.getUiSettings() == null)
                throw new NullPointerException("map.getUiSettings() = null");

            MapsInitializer.initialize(mapActivity);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setCompassEnabled(false);
            map.setMyLocationEnabled(true);
            // The activity supplies positions for the my-location layer, so nothing pushes
            // location updates to this map directly.
            map.setLocationSource(mapActivity);
            map.clear();

            /**
             * Reports whether any station marker lies in the visible region.
             */
            map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // Becomes true at the first station inside the visible region's bounds and
                    // stays true, so the result says whether at least one station is in view. With
                    // no stations it is false.
                    VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
                    boolean visible = false;
                    for (Station station : stationMarkers.keySet()) {
                        LatLng latlng = new LatLng(station.getLatitude(),
                                station.getLongitude());
                        if (visible || isOnVisibleRegion(visibleRegion, latlng)) {
                            visible = true;
                        } else {
                            visible = false;
                        }
                    }
                    mapActivity.setStationAreaVisible(visible);
                }
            });

            // The info window opens when a marker is tapped, so getInfoWindow doubles as the tap
            // handler. It selects the station unless it is already selected, then returns a plain
            // text view as the window.
            map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker marker) {
                    Station station = markerStations.get(marker);
                    if (!station.equals(mapActivity.getSelectedStation())) {
                        callbacks.onStationSelected(station);
                    }
                    return new MGTextView(mapActivity);
                }

                // Google Maps consults this only when getInfoWindow returns null, which the method
                // above never does.
                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }

            });

        }

        return view;
    }

    /**
     * Jumps to the location at zoom 12 without animation; a null location is ignored.
     */
    public void moveToLocation(Location location) {
        if (location != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                    location.getLongitude()), 12));// 设置当前位置信息
        }
    }

    /**
     * Tests against the bounding box of the visible region rather than the exact region shape.
     */
    public boolean isOnVisibleRegion(VisibleRegion visibleRegion, LatLng latLng) {
        return visibleRegion.latLngBounds.contains(latLng);
    }

    /**
     * Places a marker for each station and moves the camera to the nearest
     * stations, or to the search location if there are none.
     */
    public void showStations(LatLng searchLocation,
                             List<Station> stationList) {
        // Markers from an earlier search are removed first, so stale markers cannot resolve to old
        // stations.
        markerStations.clear();
        stationMarkers.clear();
        map.clear();

        for (Station station : stationList) {
            // Only the first entry, compared by identity, gets the highlighted icon. A station
            // repeated in the list gets two markers, but stationMarkers keeps only the last one.
            int resource = StationUtil.StationIconMapper
                    .getIconResource(station,
                            station == stationList.get(0), mapActivity.getIconMode());
            Marker marker = map
                    .addMarker(new MarkerOptions()
                            .position(new LatLng(station.getLatitude(),
                                    station.getLongitude())).icon(BitmapDescriptorFactory.fromResource(resource)));
            markerStations.put(marker, station);
            stationMarkers.put(station, marker);
        }
        final CameraUpdate cameraUpdate = computeStationBounds(
                searchLocation, stationList);
        // The delayed runnable below acts as a fallback if the animation
        // callback does not arrive in time.
        final Boolean gotFinish[] = new Boolean[] { false };
        // One-element arrays let the anonymous callback and runnable share mutable flags, because
        // captured locals must be final.
        final Boolean gotCancel[] = new Boolean[] { false };
        // The animation runs for 2000 ms, which leaves 500 ms before the 2500 ms fallback checks
        // the flags.
        map.animateCamera(cameraUpdate, 2000, new GoogleMap.CancelableCallback() {

            @Override
            public void onFinish() {
                gotFinish[0] = true;
                callbacks.onCameraSettled();
            }

            @Override
            public void onCancel() {
                gotCancel[0] = true;
                // A cancel is handled like a finish. gotFinish is set and onCameraSettled fires,
                // so the runnable neither reapplies the update nor notifies again.
                onFinish();
            }
        });
        // The Handler binds to the calling thread's looper, so showStations must run on a thread
        // that has one. If onFinish arrives after 2500 ms, the activity is notified a second time.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // If neither callback arrived, the update is applied without animation, so the
                // camera still ends at the computed position. A cancel means the user or a newer
                // camera move took over, so the camera is left where it is.
                if (!gotCancel[0] && !gotFinish[0]) {
                    map.moveCamera(cameraUpdate);
                }
                if (!gotFinish[0]) {
                    callbacks.onCameraSettled();
                }
            }
        }, 2500);
    }

    /**
     * Converts a Station object to a LatLng.
     *
     * @param station Station object, which must be a valid and non-null
     * @return Correspond LatLng.
     */
    private LatLng toLatLng(Station station) {
        return new LatLng(station.getLatitude(), station.getLongitude());
    }

    /**
     * Computes the camera update that shows the nearest stations.
     *
     * @param location Location to center the map on if there are no stations
     * @param nearestStations Stations to show; the first one is the centre.
     */
    private CameraUpdate computeStationBounds(
            LatLng location, List<Station> nearestStations) {
        CameraUpdate cameraUpdate;

        // Builds a box centred on the first station that is just large enough to cover the second
        // and third. For example, a first station at (10.0, 20.0) with others at (10.2, 19.9) and
        // (9.95, 20.3) gives latDiff 0.2 and lngDiff 0.3, so the bounds run from (9.8, 19.7) to
        // (10.2, 20.3).
        if (!nearestStations.isEmpty()) {
            Station centre = nearestStations.get(0);
            LatLng centreLatLng = toLatLng(centre);
            double latDiff = 0;
            double lngDiff = 0;
            // subList(1, min(3, size)) covers indices 1 and 2 at most, so stations after the third
            // are ignored. With a single station the sublist is empty.
            List<Station> sublist = nearestStations.subList(1, Math.min(3,
                    nearestStations.size()));

            if (!sublist.isEmpty()) {
                for (Station station : sublist) {
                    LatLng location2 = toLatLng(station);
                    latDiff = Math.max(latDiff,
                            Math.abs(location2.latitude - centreLatLng.latitude));
                    lngDiff = Math.max(lngDiff,
                            Math.abs(location2.longitude - centreLatLng.longitude));
                }
                LatLng southWest = new LatLng(centreLatLng.latitude - latDiff,
                        centreLatLng.longitude - lngDiff);
                LatLng northEast = new LatLng(centreLatLng.latitude + latDiff,
                        centreLatLng.longitude + lngDiff);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                builder.include(southWest);
                builder.include(northEast);
                LatLngBounds bounds = builder.build();
                // Fits the bounds into an area as wide as the screen and as tall as the screen
                // height minus the top padding, with the bottom padding applied on every side. For
                // example, a 1080x1920 px screen and a converted top padding of 624 px give a
                // 1080x1296 px area.
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds,
                        ScreenUtils.getScreenSize(mapActivity).x, ScreenUtils.getScreenSize(
                                mapActivity).y
                                - ScreenUtils.dpToPx(mapActivity, mapPaddingTop),
                        ScreenUtils.dpToPx(mapActivity, mapPaddingBottom));

            } else {
                // A lone station gives no spread to fit, so the camera centres on it at zoom 12
                // with a 25-degree tilt.
                cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(
                        centreLatLng).zoom(12).bearing(0).tilt(25).build());
            }
        } else {
            // With no stations, the same fixed camera is used, centred on the search location
            // instead.
            cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(
                    location).zoom(12).bearing(0).tilt(25).build());
        }

        return cameraUpdate;
    }

    /**
     * Builds the marker listing that is read only by the exception message in
     * updateSelectedStation.
     */
    private String describeMarkers() {
        // debug
        StringBuffer buf = new StringBuffer();

        if (stationMarkers == null) {
            return "markets=null";
        } else {
            for (Station station : stationMarkers.keySet()) {
                if (buf.length() > 0)
                    buf.append(", ");
                buf.append(station + "=" + stationMarkers.get(station));
            }

            return buf.toString();
        }
    }

    /**
     * Focuses map on given station.
     *
     * @param station Station object.
     */
    public void focusStation(Station station) {
        // A station without a marker, such as one missing from the last showStations list,
        // triggers onMarkerMissing instead of a camera move.
        Marker marker = stationMarkers.get(station);
        if (marker == null) {
            callbacks.onMarkerMissing();
        } else {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(station.getLatitude(), station
                            .getLongitude())).zoom(11).bearing(0).tilt(25).build();

            // Animates for 2000 ms to zoom 11 without a completion callback, so onCameraSettled is
            // not fired here.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);

        }
    }

    /**
     * Updates map marker to bring this station into focus. Previously focused
     * station is reverted to to non-focus state.
     *
     * @param selectedStation
     *            Station object, must be valid and non-null.
     * @param previouslySelectedStation
     *            Previously selected station. Can be null.
     */
    public void updateSelectedStation(Station selectedStation,
                                      Station previouslySelectedStation) {
        // Icons are swapped before the camera moves. If the previous station has no marker, the
        // NullPointerException comes after the new marker's icon has already changed.
        Marker newMarker = stationMarkers
                .get(selectedStation);

        if (newMarker == null) {
            callbacks.onMarkerMissing();
        } else {
            newMarker.setIcon(BitmapDescriptorFactory.fromResource(StationUtil.StationIconMapper
                    .getIconResource(selectedStation, true,
                            mapActivity.getIconMode())));
            if (previouslySelectedStation != null) {
                Marker oldMarker = stationMarkers
                        .get(previouslySelectedStation);
                if (oldMarker == null)
                    throw new NullPointerException("oldMarker = null for "
                            + previouslySelectedStation + " " + describeMarkers());
                oldMarker.setIcon(BitmapDescriptorFactory.fromResource(StationUtil.StationIconMapper
                        .getIconResource(previouslySelectedStation, false,
                                mapActivity.getIconMode())));
            }
            // Centres on the selected station and keeps the current camera's zoom.
            map.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(selectedStation.getLatitude(),
                                    selectedStation.getLongitude()),
                            map.getCameraPosition().zoom));
        }
    }

    /**
     * Highlights station.
     *
     * @param station Station object.
     */
    public void highlightStation(Station station) {
        // Only sets the highlighted icon. Other markers are not reset, and the station must have a
        // marker from the last showStations.
        Marker marker = stationMarkers.get(station);
        marker.setIcon(BitmapDescriptorFactory.fromResource(StationUtil.StationIconMapper.getIconResource(
                station, true, mapActivity.getIconMode())));
    }

    public LatLng getCenter() {
        return map.getCameraPosition().target;
    }
}
