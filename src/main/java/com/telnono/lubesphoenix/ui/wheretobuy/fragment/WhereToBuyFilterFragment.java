/*
 * Shows the filter panel of the where to buy map and turns a tap on a store type into a user type
 * filter on the hosting WhereToBuyActivity. onAttach keeps the activity both as the map listener
 * and as the typed activity, onCreateView loads the first WhereToBuy record and sets the panel's
 * translated texts, and onClick routes taps by view id. Each store type tap logs an analytics
 * event, makes back on the activity use its default handling instead of finishing, stores the
 * filter and closes the panel. Buy online opens BuyOnlineActivity and leaves the panel and filter
 * unchanged.
 */
package com.telnono.lubesphoenix.ui.wheretobuy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.lubesphoenix.model.wheretobuy.FilterUserType;
import com.telnono.lubesphoenix.service.wheretobuy.StoreType;
import com.telnono.lubesphoenix.ui.views.WhereToBuyViews;
import com.telnono.lubesphoenix.ui.wheretobuy.BuyOnlineActivity;
import com.telnono.lubesphoenix.ui.wheretobuy.WhereToBuyActivity;
import com.cynovia.common.T;
import com.cynovia.common.database.dao.globalconfig.WhereToBuyDao;
import com.cynovia.common.model.global.WhereToBuy;
import com.cynovia.common.ui.shellmap.fragment.BaseMapFragment;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.sql.SQLException;

/**
 * Presents the where to buy filter options.
 *
 */
public class WhereToBuyFilterFragment extends BaseMapFragment implements View.OnClickListener {

	//The views injector
	private WhereToBuyViews views;
	//The activity that the fragment is attached
	private WhereToBuyActivity activity;

	/**
	 * The host must be a WhereToBuyActivity that is also a BaseMapListener, or a cast here throws
	 * ClassCastException; both fields are set before super.onAttach runs.
	 */
	@Override
	public void onAttach(Activity activity) {
		//Store the activity as a listener and context
		listener = (BaseMapListener)activity;
		this.activity = (WhereToBuyActivity) activity;
		// Complete the process
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_filter_w2b, container, false);
		WhereToBuyDao whereToBuyDao = new WhereToBuyDao();
		WhereToBuy data = null;
		try {
			// If the query throws SQLException, data stays null and WhereToBuyViews is built with
			// null.
			data = whereToBuyDao.selectFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		//Get the view injector
		views = new WhereToBuyViews(rootView, this, data);
		//Se screen title
		views.screenTitle.setText(T.stationLocator.titleStationLocator);
		//Set the title of the screen
		views.subtitleFilter.setText(T.stationLocatorFilters.titleStationNear);
		//Translate all the elements
		views.titleBuyStore.setText(T.stationLocatorFilters.linkBuyInStore);
		views.subtitleBuyStore.setText(T.stationLocatorFilters.subtitleLinkBuyInStore);
		views.titleOilChange.setText(T.stationLocatorFilters.linkOilChangeLoc);
		views.subtitleOilChange.setText(T.stationLocatorFilters.subtitleLinkOilChangeLoc);
		views.titleDistributor.setText(T.stationLocatorFilters.linkDistributor);
		views.subtitleDistributor.setText(T.stationLocatorFilters.subtitleLinkDistributor);
		views.titleBuyOnline.setText(T.stationLocatorFilters.linkBuyOnline);
		views.subtitleBuyOnline.setText(T.stationLocatorFilters.subtitleLinkBuyOnline);
		//The view is ready to be rendered
		return rootView;
	}

	@Override
	public void setup() {
		//Currently does nothing
	}

	@Override
	public void onClick(View view) {
		// Ids other than these five are ignored.
		if (view.getId() == R.id.backButton) {
			goBack();
		} else if(view.getId() == R.id.buy_store_relative) {
			onBuyInStoreClicked();
		} else if(view.getId() == R.id.oil_change_relative) {
			onOilChangeClicked();
		} else if(view.getId() == R.id.distributor_relative) {
			onDistributorClicked();
		} else if(view.getId() == R.id.buy_online_relative) {
			onBuyOnlineClicked();
		}
	}

	private void onBuyInStoreClicked() {
		GAEvent.WhereToBuyFilterWhereToBuyBuyInStore.send();
		// With false, WhereToBuyActivity.onBackPressed calls super.onBackPressed rather than
		// finish.
		activity.setRightMenuOpen(false);
		applyFilter(new FilterUserType(0, StoreType.BUY_STORE));
		resetTitleAndClose();
	}
	private void onOilChangeClicked() {
		GAEvent.WhereToBuyFilterWhereToBuyOilChangeLocation.send();
		activity.setRightMenuOpen(false);
		applyFilter(new FilterUserType(0, StoreType.OIL_CHANGE));
		resetTitleAndClose();
	}
	private void onDistributorClicked() {
		GAEvent.WhereToBuyFilterWhereToBuyDistributor.send();
		activity.setRightMenuOpen(false);
		applyFilter(new FilterUserType(0, StoreType.DISTRIBUTOR));
		resetTitleAndClose();
	}
	private void onBuyOnlineClicked() {
		GAEvent.WhereToBuyFilterWhereToBuyBuyOnline.send();
		BuyOnlineActivity.start(activity);
	}
	/**
	 * Only stores the filter; WhereToBuyActivity reads it the next time animateToLocation runs and
	 * skips the store search while it is null.
	 */
	private void applyFilter(FilterUserType filter) {
		activity.setUserTypeFilter(filter);
	}

	/**
	 * onBack at the end runs right away; the posted title change to the filters text follows 500
	 * ms later on the UI thread.
	 */
	private void resetTitleAndClose() {
		//Sets the title of the search panel to FILTERS
		views.screenTitle.postDelayed(new Runnable() {
			@Override
			public void run() {
				views.screenTitle.setText(T.stationLocatorFilters.titleFilters);
			}
		}, 500);
		//Closes the search panel
		listener.onBack();
	}

}
