/*
 * Lists recently searched vehicles read through VehicleBusiness each time the screen resumes, and
 * on a tap turns the chosen vehicle into the next step of the search. The search type arrives in
 * the intent as an ordinal and selects what happens after a pick. The path runs onItemClick, then
 * selectVehicle, which refetches the vehicle by id, then saves it as a recent search. miGarage
 * then returns it as the result, and every other type opens lube recommendations. Both endings
 * finish this activity.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.lubematch.LubeRecommendationsActivity;
import com.telnono.lubesphoenix.ui.vehiclesearch.adapter.VehicleAdapter;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.holders.EmptyViewHolder;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleSearchRecentSearchesActivity extends BaseNoOfflineActionBarActivity
		implements AdapterView.OnItemClickListener{

	@InjectView(R.id.recent_list)
	protected ListView listView;

	private VehicleAdapter adapter;

	private List<Vehicle> recentVehicles;

	private SearchCvpType cvpType;

	/**
	 * Starts the VehicleSearchRecentSearchesActivity
	 */
	public static void start(Activity srcActivity, SearchCvpType cvpType){
		Intent intent = new Intent(srcActivity.getApplicationContext(), VehicleSearchRecentSearchesActivity.class);
		// handleCreate reads this key back through SearchCvpType.values(), so both sides must use
		// the same key string.
		intent.putExtra("search_cvp_type_key", cvpType.ordinal());
		srcActivity.startActivity(intent);
	}

	@Override
	protected void handleCreate(Bundle savedInstanceState){
		super.handleCreate(savedInstanceState);
		ButterKnife.inject(this);
		// Needs the extras written by start(); without them getExtras() yields nothing to read the
		// ordinal from.
		cvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];
		if(cvpType == SearchCvpType.lubematch){
			setScreenTitle(T.migarageAddVehicleSearch.listHeader);
		}else{
			setScreenTitle(T.migarageAddVehicleSearch.listHeader);
		}
		adapter = new VehicleAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void handleResume(){
		super.handleResume();
		// load the recent searches
		loadRecentSearches();
	}

	private void loadRecentSearches(){
		VehicleBusiness.loadRecentVehicles(20, new MGBusinessDatabaseListener(this){
			@Override
			public void onDatabaseSuccess(Object object){
				// The raw cast assumes the database listener delivers a list of Vehicle.
				handleRecentVehicles((List)object);
			}

			@Override
			public void onFailure(MGFailure failure){
				// A failed load is shown as an empty list, so the empty state appears instead of
				// stale rows.
				recentVehicles = new ArrayList<>();
				refreshRecentList();
			}

			public void handleRecentVehicles(List<Vehicle> searchList){
				recentVehicles = searchList;
				refreshRecentList();
			}
		});
	}

	@Override
	protected int getLayoutResId(){
		return R.layout.activity_recent_searches;
	}

	@Override
	protected String getOfflineMessage(){
		return T.migarageAddVehicle.noInternet;
	}

	private void refreshRecentList(){
		// The adapter is always updated, so rows from an earlier load do not stay.
		adapter.setVehicles(recentVehicles);
		// An empty list shows the placeholder. Otherwise the placeholder is hidden, since an
		// earlier load may have shown it.
		if(recentVehicles.isEmpty()){
			showEmptyState();
		}else{
			new EmptyViewHolder(this).emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// Header rows shift positions. With one header, tapping the first vehicle gives position
		// 1, which becomes adapter index 0, while a tap on the header becomes -1 and is ignored.
		position -= listView.getHeaderViewsCount();
		if(position >= 0){
			GAEvent.RecentSearchesLubeMatchSelectVehicle.send();
			Vehicle vehicle = adapter.getVehicle(position);
			selectVehicle(view, vehicle);
		}
	}

	private void returnSelectedVehicle(Vehicle vehicle){
		Intent resultData = new Intent();
		// Hands the vehicle back under "selected_search_key" with RESULT_OK before closing.
		resultData.putExtra("selected_search_key", vehicle);
		setResult(RESULT_OK, resultData);
		finish();
	}

	private void openLubeRecommendations(Vehicle vehicle){
		LubeRecommendationsActivity.start(this, vehicle, cvpType);
		// Finishing here keeps this list off the back stack once recommendations open.
		finish();
	}

	/**
	 * Select a vehicle handling the complete flow.
	 *
	 * @param view    The clicked view.
	 * @param vehicle The vehicle to be clicked.
	 */
	protected void selectVehicle(final View view, Vehicle vehicle){
		// Selection only continues after the backend returns the vehicle for this id, and the
		// row's own spinner shows progress meanwhile.
		VehicleBusiness.fetchVehicleById(vehicle.getId(), new MGBusinessBackendListener(this){
			@Override
			public void onServerSuccess(Object object){
				handleSelectedVehicle((Vehicle)object);
			}

			@Override
			public void onStart(){
				super.onStart();
				View loader = view.findViewById(R.id.item_loader);
				// Rows without an item_loader view simply show no spinner.
				if(loader != null)
				loader.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(){
				super.onFinish();
				View loader = view.findViewById(R.id.item_loader);
				if(loader != null)
				loader.setVisibility(View.GONE);
			}

			public void handleSelectedVehicle(Vehicle vehicle){
				// A null server result leaves the screen unchanged.
				if(vehicle != null){
					// The null listener means nothing waits for the save before moving on.
					VehicleBusiness.saveRecentSearch(vehicle, null);
					if(cvpType == SearchCvpType.miGarage){
						returnSelectedVehicle(vehicle);
					}else{
						openLubeRecommendations(vehicle);
					}
				}
			}

			@Override
			public void onFailure(MGFailure failure){
				// Every failure, including network ones, shows the same generic error toast.
				Toast.makeText(VehicleSearchRecentSearchesActivity.this,
						T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void showEmptyState(){
		// Sets image, title and subtitle on each call, so the empty state always shows the
		// no-recent-searches content.
		EmptyViewHolder emptyViewHolder = new EmptyViewHolder(this);
		emptyViewHolder.emptyLayout.setVisibility(View.VISIBLE);
		emptyViewHolder.imageView.setImageResource(R.drawable.search_icon_big);
		emptyViewHolder.titleText.setText(T.lubematchSearch.noRecentSearchesTitle);
		emptyViewHolder.emptyText.setText(T.lubematchSearch.noRecentSearchesSubtitle);
	}
}
