/*
 * Runs the map screen's search list, which switches between two adapters: recent searches loaded
 * from the database and place predictions fetched from a backend search. The attached activity
 * must implement SearchHost, since onAttach casts it and stores it, and listeners later cast the
 * same activity to MGActivity; onAttach must therefore run before onCreateView. The search bar
 * drives the fragment through searchPredictions, showResultsList and selectFirstPrediction.
 * Choosing a prediction or a recent row shows the location on the host and saves it, and the saved
 * list that comes back is added to the recent adapter.
 */
package com.cynovia.common.ui.shellmap.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds.DrawableIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.T;
import com.cynovia.common.business.LocationSearch;
import com.cynovia.common.business.StationBusiness;
import com.cynovia.common.model.stationlocator.Search;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.service.baidu.geolocation.GeoLocation;
import com.cynovia.common.service.google.autocomplete.Prediction;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.holders.RecentSearchHolder;
import com.cynovia.common.ui.shellmap.adapter.PredictionAdapter;
import com.cynovia.common.ui.shellmap.adapter.SearchResultsAdapter;
import com.cynovia.common.ui.shellmap.adapter.TypeSearch;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends ScreenFragment{
	
	/**
	 * Callbacks the fragment makes into its activity: where to move the map, which station to
	 * show, when the list scrolls, and whether search is active for updateListVisibility.
	 */
	public interface SearchHost{
		boolean isSearchActive();
		void showLocation(LatLng location, String message);
		void showStation(Station station);
		void onListScrolled();
	}
	
	private Activity activity;
	private View rootView;
	private RecentSearchHolder holder;
	/**
	 * Assigned only in the recent-searches success callback, so it stays null until that database
	 * load completes.
	 */
	private SearchResultsAdapter recentAdapter;
	/**
	 * Created empty in onCreateView and refilled in place by each search, so selectPrediction's
	 * positions always index the latest results.
	 */
	private PredictionAdapter predictionAdapter;
	private SearchHost host;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// Throws ClassCastException when the activity does not implement SearchHost.
		this.host = (SearchHost) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's view is returned and added to the container
		// by the framework.
		rootView = inflater.inflate(LayoutIds.fragment_search, container, false);
		holder = new RecentSearchHolder(rootView);
		
		//Load empty texts
		holder.emptyImage.setImageResource(DrawableIds.no_connection_icon);
		holder.emptyTitle.setText(T.stationLocatorSearch.titleNoConnection);
		holder.emptyText.setText(T.stationLocatorSearch.textNoConnection);
		holder.noResultText.setText(T.stationLocatorSearch.noResultSearch);
		
		//Load recent searches into list
		StationBusiness.loadRecentSearches(new MGBusinessDatabaseListener((MGActivity)activity){
			@Override
			public void onDatabaseSuccess(Object data) {
				showRecentSearches((List<Search>)data);
			}
			private void showRecentSearches(List<Search> searchResults){
				recentAdapter = new SearchResultsAdapter(searchResults, SearchFragment.this.activity);
				holder.recentList.setAdapter(recentAdapter);
			}
			@Override
			public void onFailure(MGFailure failure) { 
				Toast.makeText(SearchFragment.this.getActivity(), "There was a problem showing the recent searches", Toast.LENGTH_SHORT).show();
			}});
		
		// Starts with no predictions and is shown only once showResultsList(false) swaps it in.
		this.predictionAdapter = new PredictionAdapter(new ArrayList<Prediction>(), activity);
		
		// Every scroll state change, including the return to idle, is reported to the host;
		// per-frame onScroll calls are ignored.
		holder.recentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView listView, int scrollState) {
            	host.onListScrolled();
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
               //Do nothing   
            }
        });
		
		holder.recentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            	// One click listener serves both adapters, and the list's current adapter decides
            	// the branch by exact class; any other adapter is treated as the recent adapter.
            	if(adapterView.getAdapter().getClass().equals(PredictionAdapter.class)){
            		selectPrediction(pos);
            	}
            	else{
            		// Only RecentItem and NearestItem rows react; any other row type falls through
            		// without effect.
            		TypeSearch type = recentAdapter.getSearchType(pos);
            		if(type == TypeSearch.RecentItem) {
                        SearchResultsAdapter.RecentSearchItem item = (SearchResultsAdapter.RecentSearchItem)recentAdapter.getItemAt(pos);
                        
                        // Saving a recent row again passes it through saveRecentSearch, whose
                        // success adds the returned list to the recent adapter.
                        saveRecentSearch(new Search(item.getName(), item.getLatitude(), item.getLongitude()));
                        
                        host.showLocation(new LatLng(item.getLatitude(), item.getLongitude()), item.getName());
                        if(AppConfigLoader.app == PhoenixApp.MOTORIST)
                        	GAEvent.StationLocatorSearchStationLocatorRecentSearchSelectedSearchItem.send(item.getName());
                        else
                        	GAEvent.WhereToBuySearchWhereToBuyRecentSearchSelectedSearchItem.send(item.getName());
                    } else if (type == TypeSearch.NearestItem) {
                        Station nearest = recentAdapter.getNearestStation();
                        // The nearest row does nothing until showNearestStation has supplied a
                        // station.
                        if(nearest != null) {
                            host.showStation(nearest);
                            
                            if(AppConfigLoader.app == PhoenixApp.MOTORIST)
                            	GAEvent.StationLocatorSearchStationLocatorShowNearestStationStation.send(nearest.getId());
                            else
                            	GAEvent.WhereToBuySearchWhereToBuyShowNearestStationStation.send(nearest.getId());
                        }
                    }
            	}
            }
        });
        
		return rootView;
	}

	/**
	 * Makes the list visible and hides the no-result text before swapping adapters; true shows
	 * recent searches, as when the input is emptied, and false shows predictions.
	 */
	public void showResultsList(boolean recent){
		holder.recentList.setVisibility(View.VISIBLE);
		holder.noResultText.setVisibility(View.GONE);
		holder.recentList.setAdapter(recent ? recentAdapter : predictionAdapter);
	}
	
	/**
	 * Each call sends its own backend request, and a success replaces the prediction adapter's
	 * contents with the returned list.
	 */
	public void searchPredictions(String search){
		LocationSearch.searchPlaces(search, new MGBusinessBackendListener((MGActivity)activity){
			@Override
			public void onServerSuccess(Object data) {
				showPredictions((List<Prediction>)data);
			}
			private void showPredictions(List<Prediction> predictionsList){
				// An empty response hides the list and clears the adapter's previous predictions.
				if(predictionsList.isEmpty()){
					holder.noResultText.setVisibility(View.VISIBLE);
					holder.recentList.setVisibility(View.GONE);
					
					predictionAdapter.setPredictions(predictionsList);
					predictionAdapter.notifyDataSetChanged();
				}
				else{
					// A non-empty list shows the list and hides the no-result text; both branches
					// load the new predictions the same way.
					holder.recentList.setVisibility(View.VISIBLE);
					holder.noResultText.setVisibility(View.GONE);
					
					predictionAdapter.setPredictions(predictionsList);
					predictionAdapter.notifyDataSetChanged();
				}
				
			}
			// Failure is ignored, so the list keeps its previous predictions and visibility.
			@Override
			public void onFailure(MGFailure failure) { 
			}});
	}
	
	/**
	 * Hands the station to the recent adapter, which serves it for its nearest-station row.
	 */
	public void showNearestStation(Station nearest){
		this.recentAdapter.setNearest(nearest);
	}

	/**
	 * Used by the enter key in the search bar; with no predictions loaded it does nothing.
	 */
	public void selectFirstPrediction() {
		if( this.predictionAdapter.getCount() > 0 ) {
			selectPrediction(0);
		}
	}
	
	/**
	 * The analytics event is sent before resolution starts; prediction is final so the resolve
	 * callback can still read its place text.
	 */
	private void selectPrediction(int position){
		final Prediction prediction = this.predictionAdapter.getPrediction(position);
		if(AppConfigLoader.app == PhoenixApp.MOTORIST)
			GAEvent.StationLocatorSearchStationLocatorSearchResultSelectedSearchItem.send(prediction.getPredictionPlace());
		else
			GAEvent.WhereToBuySearchWhereToBuySearchResultSelectedSearchItem.send(prediction.getPredictionPlace());
		LocationSearch.resolveLocation(prediction, new MGBusinessBackendListener(){
			@Override
			public void onServerSuccess(Object data) {
				onLocationResolved((GeoLocation)data);
			}
			
			private void onLocationResolved(GeoLocation geoLocation){
		        // The host gets the prediction's place text as its message, while the saved search
		        // is named with the resolved address.
		        host.showLocation(geoLocation.getLocation(), prediction.getPredictionPlace());
		        saveRecentSearch(new Search(geoLocation.getAddress(), geoLocation.getLocation().latitude, geoLocation.getLocation().longitude));
			}
		});
	}
	/**
	 * On success the database returns a list of searches that is added to the recent adapter; a
	 * failure is only printed.
	 */
	private void saveRecentSearch(Search search){
		StationBusiness.saveRecentSearch(search, new MGBusinessDatabaseListener((MGActivity)activity) {
			@Override
			public void onDatabaseSuccess(Object data) {
				onSearchSaved((List<Search>)data);
			}
			
			private void onSearchSaved(List<Search> recentSearches) {
				recentAdapter.addRecentSearches(recentSearches);
			}
			
			@Override
			public void onFailure(MGFailure failure) {
				failure.print();
			}
		});
	}
	
	/**
	 * Shows either the list or the empty-state layout, never both, depending on whether the host
	 * reports search as active.
	 */
	public void updateListVisibility(){
		if(host.isSearchActive()){
			holder.recentList.setVisibility(View.VISIBLE);
			holder.emptyLayout.setVisibility(View.GONE);
		}
		else{
			holder.emptyLayout.setVisibility(View.VISIBLE);
			holder.recentList.setVisibility(View.GONE);
		}
	}
}
