package com.telnono.lubesphoenix.ui.wheretobuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.telnono.lubesphoenix.business.StationBusiness;
import com.telnono.lubesphoenix.model.wheretobuy.FilterUserType;
import com.telnono.lubesphoenix.service.wheretobuy.ClosestStoresAroundLocationParam;
import com.telnono.lubesphoenix.ui.wheretobuy.fragment.StationDetailsFragment;
import com.telnono.lubesphoenix.ui.wheretobuy.fragment.WhereToBuyFilterFragment;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.shellmap.fragment.BaseMapFragment;
import com.cynovia.common.util.StationUtil;

import java.util.List;

/**
 * Map of stores filtered by user type; searches run only once a filter has been chosen.
 */
public class WhereToBuyActivity extends ShellMapActivity {

	//The filter that was clicked
	private FilterUserType userTypeFilter;
	//Current lubricant id
	private String lubricantId;
	//Determines if the activity back is going to finish or call the super.
	private boolean finishOnBack = true;
	//A copy of the default filter
	private FilterUserType defaultFilter = new FilterUserType(0, "");

	/**
	 * Starts an activity without parameters
	 *
	 * @param activity
	 */
	public static void start(Activity activity) {
		start(activity, null);
	}

	public static void start(Activity activity, String lubricantCompleteName) {
		Intent li = new Intent(activity, WhereToBuyActivity.class);
		// The name may be null, and handleCreate then leaves lubricantId unset.
		li.putExtra("lubricant_id_key", lubricantCompleteName);
		// 1029 is the request code the caller gets back in onActivityResult.
		activity.startActivityForResult(li, 1029);
	}

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);

		layout.titleText.setText(T.stationLocator.titleStationLocator);

		centerMapButton();
		// Get the lubricant id, if one was passed
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.getString("lubricant_id_key") != null) {
				lubricantId = extras.getString("lubricant_id_key");
			}
		}
	}

	@Override
	protected com.cynovia.common.ui.shellmap.fragment.StationDetailsFragment createStationDetailsFragment() {
		return new StationDetailsFragment();
	}

	@Override
	protected BaseMapFragment createFilterFragment() {
		return new WhereToBuyFilterFragment();
	}

	@Override
	protected void animateToStation(Station station) {

	}

	@Override
	protected void animateToLocation(final LatLng location) {
		//starts the search
		ClosestStoresAroundLocationParam params = new ClosestStoresAroundLocationParam(location.latitude, location.longitude,
				ConfigManager.getLocalConfig().getWhereToBuy().getSearchRadius(),
				ConfigManager.getLocalConfig().getWhereToBuy().getSearchLimit());
		// With no user type filter nothing is searched and the map keeps its current state.
		if (userTypeFilter != null) {
			params.setUserType(userTypeFilter.getUserType());
			StationBusiness.findStoresAround(params, location, new MGBusinessBackendListener(this) {

				@Override
				public void onServerSuccess(Object response) {
					// The response is taken to be a list of stations; any other type fails the
					// cast.
					onStationsLoaded((List<Station>) response);
				}

				@Override
				public void onStart() {
					super.onStart();
					// Clears earlier results as the request starts, so old and new stations never
					// mix.
					clearSearch();
				}

				public void onStationsLoaded(List<Station> result) {
					showStations(location, result);
				}

				@Override
				public void onFailure(MGFailure error) {
					showSearchError(location);
				}
			});
		}
	}

	@Override
	public boolean isStationAreaSupported() {
		return false;
	}

	@Override
	protected boolean isFilterActive() {
		//Returns true if we know the filter and its different from default
		return userTypeFilter != null && !userTypeFilter.equals(defaultFilter);
	}

	@Override
	public int getIconMode() {
		return StationUtil.StationIconMapper.LOCATOR_MAIN;
	}

	@Override
	protected void clearFilter() {
		// Makes the current filter the new baseline for isFilterActive; userTypeFilter must be
		// set before this runs.
		defaultFilter = userTypeFilter.clone();
	}

	@Override
	public int getMapPadding() {
		// The where to buy map keeps no padding of its own.
		return 0;
	}

	@Override
	public void onBackPressed() {
		//If we are supposed to finish on back
		if(!finishOnBack) {
			// Back finishes the activity unless setRightMenuOpen(false) was called, as the filter
			// fragment does once a filter is picked.
			super.onBackPressed();
		} else {
			finish();
		}
	}

	/**
	 * Sets whether back finishes the activity.
	 *
	 * @param finish true to finish the activity on back
	 */
	public void setRightMenuOpen(boolean finish) {
		// true makes back finish the activity; false hands back to the base handler.
		this.finishOnBack = finish;
	}

	/**
	 * Sets the user type filter
	 * @param filterUserType the user type property.
	 */
	public void setUserTypeFilter(FilterUserType filterUserType) {
		this.userTypeFilter = filterUserType;
	}
}
