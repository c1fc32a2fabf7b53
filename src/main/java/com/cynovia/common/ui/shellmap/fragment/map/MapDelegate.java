/*
 * Picks one map backend at construction, Google Maps if Play Services are available and Baidu
 * otherwise, then forwards each station and camera call to it. In Google mode the Baidu view is
 * only hidden, through attach; in Baidu mode init sets it up. Google LatLng values are copied
 * field by field into Baidu LatLng values and back, with no coordinate conversion.
 */
package com.cynovia.common.ui.shellmap.fragment.map;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.DeviceInfo;

import java.util.List;

public class MapDelegate {

	private Activity activity;
	private GoogleMapsFragment googleFragment;
	private BaiduMapController baiduController = new BaiduMapController();
	private boolean useGoogleMaps;

	public MapDelegate(ShellMapActivity activity) {
		this.activity = activity;
		// Decided once here; useGoogleMaps is not reassigned anywhere else in this class.
		useGoogleMaps = DeviceInfo.isGooglePlayServicesAvailable();
		if (useGoogleMaps) {
			googleFragment = (GoogleMapsFragment) activity
					.getFragmentManager().findFragmentById(
							ResourceIds.ViewIds.station_locator_map);
			baiduController.attach(activity);
		} else {
			baiduController.init(activity);
		}
	}

	public void showStations(LatLng location, List<Station> stationList) {
		if (useGoogleMaps) {
			googleFragment.showStations(location, stationList);
		} else {
			baiduController.showStations(
					new com.baidu.mapapi.model.LatLng(location.latitude, location.longitude),
					stationList);
		}
	}
	
	public void updateSelectedStation(Station selectedStation,
			Station previouslySelectedStation) {
		if (useGoogleMaps) {
			googleFragment
					.updateSelectedStation(selectedStation,
							previouslySelectedStation);
		} else {
			baiduController.updateSelectedStation(selectedStation,
					previouslySelectedStation);
		}
	}
	public void highlightStation(Station station) {
		if (useGoogleMaps) {
			googleFragment.highlightStation(station);
		} else {
			baiduController.highlightStation(station);
		}
	}
	public void focusStation(Station station) {
		if (useGoogleMaps) {
			googleFragment.focusStation(station);
		} else {
			baiduController.focusStation(station);
		}
	}
	public LatLng getCenter() {
		if (useGoogleMaps) {
			return googleFragment.getCenter();
		} else {
			return new LatLng(baiduController.getCenter().latitude,
					baiduController.getCenter().longitude);
		}
	}

	public void centerOnLastKnownLocation() {
		LocationManager mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// may be null when no location fix is known yet
		Location location = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		// The passive provider returns a previously obtained fix without starting a new request. A
		// null result is passed on, and both moveToLocation methods ignore it.
		if (useGoogleMaps) {
			googleFragment.moveToLocation(location);
		} else {
			baiduController.moveToLocation(location);
		}
	}
	/**
	 * Only the Baidu map receives pushed positions; the Google map gets them from the activity set
	 * as its location source. Null locations are dropped.
	 */
	public void updateLocation(Location location) {
		if (!useGoogleMaps) {
			if (location != null) {
				baiduController.updateLocation(location);
			}
		}
	}
}
