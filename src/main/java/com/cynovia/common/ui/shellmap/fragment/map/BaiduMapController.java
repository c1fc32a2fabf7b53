/*
 * Drives a Baidu map view that shows a list of stations as markers. init binds the activity's map
 * view and installs a click listener and a map status listener. showStations redraws one marker
 * per station and moves the camera, and the selection methods swap marker icons and recentre. Two
 * maps, marker-to-station and station-to-marker, are rebuilt together by showStations and read by
 * the click listener and each selection method, so init must run before showStations, and
 * showStations before any selection call. The activity is both the owning screen and the callback
 * receiver.
 */
package com.cynovia.common.ui.shellmap.fragment.map;

import android.app.Activity;
import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLngBounds;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.StationUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduMapController {

	private ShellMapActivity mapActivity;
	private MapView mapView = null;
	private BaiduMap baiduMap;
	private BaiduMapCallbacks callbacks;

	/**
	 * Reverse of stationMarkers, used by the marker click listener to find the tapped station.
	 * Both maps are cleared and refilled together in showStations.
	 */
	private Map<Marker, Station> markerStations = new HashMap<Marker, Station>();

	/**
	 * Map from stations to markers.
	 */
	private Map<Station, Marker> stationMarkers = new HashMap<Station, Marker>();

	/**
	 * Implemented by the activity passed to init, which is stored as the receiver. onMarkerMissing
	 * fires when a requested station has no marker, and onCameraSettled fires after showStations
	 * starts its camera move.
	 */
	public interface BaiduMapCallbacks {

		void onMarkerMissing();

		void onStationSelected(Station station);

		void onCameraSettled();
	}

	/**
	 * Must run before the other methods, except attach, because it sets baiduMap. The activity
	 * doubles as the BaiduMapCallbacks receiver.
	 */
	public void init(ShellMapActivity activity) {
		this.mapActivity = activity;
		this.callbacks = activity;
		mapView = (MapView) mapActivity
				.findViewById(ResourceIds.ViewIds.baiduMapView);
		// hide one of the map view's built-in child views
		mapView.getChildAt(2).setVisibility(View.GONE);

		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);

		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// The station comes from markerStations, so only markers created by showStations
				// resolve. A tap on the already selected station is ignored, so onStationSelected
				// fires only on a change.
				Station station = markerStations.get(marker);
				if (!station.equals(mapActivity.getSelectedStation())) {
					callbacks.onStationSelected(station);
				}
				return false;
			}

		});

		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			/**
			 * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
			 * 
			 * @param status
			 *            地图状态改变开始时的地图状态
			 */
			public void onMapStatusChangeStart(MapStatus status) {

			}

			/**
			 * 地图状态变化中
			 * 
			 * @param status
			 *            当前地图状态
			 */
			public void onMapStatusChange(MapStatus status) {
			}

			/**
			 * 地图状态改变结束
			 * 
			 * @param status
			 *            地图状态改变结束后的地图状态
			 */
			public void onMapStatusChangeFinish(MapStatus status) {
				// Ends true when at least one station's screen point lies inside the screen
				// rectangle. Once visible is true the isOnScreen check is skipped and it stays
				// true: for example, stations off, on, off give false, true, true. With no
				// stations the result is false.
				boolean visible = false;
				for (Station station : stationMarkers.keySet()) {
					com.baidu.mapapi.model.LatLng latlng = new com.baidu.mapapi.model.LatLng(
							station.getLatitude(), station.getLongitude());
					if (visible
							|| isOnScreen(baiduMap.getProjection()
									.toScreenLocation(latlng), status.zoom)) {
						visible = true;
					} else {
						visible = false;
					}
				}
				mapActivity.setStationAreaVisible(visible);
			}
		});

	}

	public void showStations(com.baidu.mapapi.model.LatLng searchLocation,
			List<Station> stationList) {
		// Both maps and all overlays are cleared first, so markers from an earlier search neither
		// linger nor resolve to stale stations.
		markerStations.clear();
		stationMarkers.clear();
		baiduMap.clear();

		for (Station station : stationList) {
			// Only the list's first entry, compared by identity, gets the highlighted icon. A
			// station listed twice gets two markers, but stationMarkers keeps only the last one.
			int resource = StationUtil.StationIconMapper.getIconResource(station,
					station == stationList.get(0), mapActivity.getIconMode());
			Marker marker = (Marker) baiduMap
					.addOverlay(new MarkerOptions()
							.icon(BitmapDescriptorFactory.fromResource(resource))
							.position(
									new com.baidu.mapapi.model.LatLng(station
											.getLatitude(), station
											.getLongitude())));
			markerStations.put(marker, station);
			stationMarkers.put(station, marker);
		}
		MapStatusUpdate status = null;
		// With stations, the camera fits the first three of them, or fewer if the list is shorter.
		// With none, it centres on searchLocation at zoom 12, which is the only case where
		// searchLocation is read.
		if (stationList.size() > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (Station station : stationList.subList(0,
					Math.min(stationList.size(), 3))) {
				builder.include(new com.baidu.mapapi.model.LatLng(station
						.getLatitude(), station.getLongitude()));
			}
			status = MapStatusUpdateFactory.newLatLngBounds(builder.build());
		} else {
			status = MapStatusUpdateFactory.newLatLngZoom(
					new com.baidu.mapapi.model.LatLng(searchLocation.latitude,
							searchLocation.longitude), 12);
		}
		baiduMap.animateMapStatus(status);
		// The callback fires right after the animation is started, without waiting for it to end.
		callbacks.onCameraSettled();
	}

	/**
	 * Sets the highlighted icon on the new selection and the normal icon on the previous one, then
	 * animates to bounds made of the single selected point. If the previous station has no marker,
	 * it throws a NullPointerException whose message lists every current marker.
	 */
	public void updateSelectedStation(Station selectedStation,
			Station previouslySelectedStation) {
		Marker newMarker = stationMarkers
				.get(selectedStation);
		if (newMarker == null) {
			callbacks.onMarkerMissing();
		} else {
			newMarker
					.setIcon(BitmapDescriptorFactory.fromResource(StationUtil.StationIconMapper
							.getIconResource(selectedStation, true,
									mapActivity.getIconMode())));
			if (previouslySelectedStation != null) {
				Marker oldMarker = stationMarkers
						.get(previouslySelectedStation);
				if (oldMarker == null)
					throw new NullPointerException("oldMarker = null for "
							+ previouslySelectedStation + " " + describeMarkers());
				oldMarker
						.setIcon(BitmapDescriptorFactory.fromResource(StationUtil.StationIconMapper
								.getIconResource(previouslySelectedStation,
										false, mapActivity.getIconMode())));
			}
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			builder.include(new com.baidu.mapapi.model.LatLng(selectedStation
					.getLatitude(), selectedStation.getLongitude()));
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLngBounds(builder.build()));
		}
	}

	/**
	 * Only sets the highlighted icon. It neither resets other markers nor moves the camera, and
	 * expects the station to have a marker from the last showStations.
	 */
	public void highlightStation(Station station) {
		Marker marker = stationMarkers.get(station);
		marker.setIcon(BitmapDescriptorFactory.fromResource(StationUtil.StationIconMapper
				.getIconResource(station, true, mapActivity.getIconMode())));
	}

	/**
	 * Handles a missing marker the same way as updateSelectedStation, but leaves icons unchanged.
	 */
	public void focusStation(Station station) {
		Marker marker = stationMarkers.get(station);
		if (marker == null) {
			callbacks.onMarkerMissing();
		} else {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			builder.include(new com.baidu.mapapi.model.LatLng(station
					.getLatitude(), station.getLongitude()));
			baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newLatLngBounds(builder.build()));
		}
	}

	/**
	 * Builds a "station=marker, ..." listing that is read only by the exception message in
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

	public com.baidu.mapapi.model.LatLng getCenter() {
		return baiduMap.getMapStatus().target;
	}

	/**
	 * Hides the Baidu view without setting up the map. If init has not run, it looks the view up
	 * first.
	 */
	public void attach(Activity activity) {
		if (mapView == null) {
			mapView = (MapView) activity
					.findViewById(ResourceIds.ViewIds.baiduMapView);
		}
		mapView.setVisibility(View.GONE);
	}

	/**
	 * True when the point lies within 0..width and 0..height of the device screen, with the edges
	 * included.
	 */
	private boolean isOnScreen(Point point, float zoom) {
		return point.x >= 0 && point.x <= DeviceInfo.getScreenWidth()
				&& point.y >= 0 && point.y <= DeviceInfo.getScreenHeight();

	}

	/**
	 * Feeds the position to the Baidu location layer enabled in init, using fixed accuracy and
	 * direction values.
	 */
	public void updateLocation(Location location) {
		MyLocationData data = new MyLocationData.Builder()
		.accuracy(10f).direction(200)
		.latitude(location.getLatitude())
		.longitude(location.getLongitude()).build();
		if (baiduMap.isMyLocationEnabled() && data != null) {
			baiduMap.setMyLocationData(data);
		}
	}

	/**
	 * A null location leaves the camera unchanged; otherwise the camera animates to the location
	 * at zoom 12.
	 */
	public void moveToLocation(Location location) {
		if (location != null) {
			MapStatusUpdate mapStatus = MapStatusUpdateFactory
					.newLatLngZoom(new com.baidu.mapapi.model.LatLng(location
							.getLatitude(), location.getLongitude()), 12);
			baiduMap.animateMapStatus(mapStatus);
		}// 设置当前位置信息
	}

}
