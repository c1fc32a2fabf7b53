package com.cynovia.common.ui.shellmap.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.holders.SearchResultsHolder;
import com.cynovia.common.ui.shellmap.adapter.StationListAdapter;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.List;

/**
 * Fragment showing a search results.
 *
 */
public class ResultsFragment extends ScreenFragment implements View.OnClickListener {

    private SearchResultsHolder views;
    private Activity activity;
    private ResultsListener listener;
    private StationListAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        // The host activity must implement ResultsListener, or this cast throws
        // ClassCastException.
        listener = (ResultsListener) activity;

        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.LayoutIds.fragment_results, container, false);
        views = new SearchResultsHolder(view, this);

        views.titleText.setText(T.stationLocatorList.titleList);
        views.emptyTitle.setText(T.stationLocatorList.titleNoConnection);
        views.emptyText.setText(T.stationLocatorList.textNoConnectionLoadResults);
        views.emptyImage.setImageResource(ResourceIds.DrawableIds.no_connection_icon);

        // The adapter starts with the list the listener returns at creation time. Later lists come
        // through setStations.
        adapter = new StationListAdapter(listener.getStations(), activity);
        views.resultsList.setAdapter(adapter);
        // This runs before any results arrive, so the first state depends only on isSearchActive.
        updateEmptyState();
        views.resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                // The callback parameter named adapter hides the field, so the field is reached
                // through ResultsFragment.this.
                Station station = ResultsFragment.this.adapter.getStation(position);

                if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
                    GAEvent.StationLocatorListViewStationLocatorStationSelectedStation.send(station.getId());
                } else {
                    GAEvent.WhereToBuyListWhereToBuyStationSelectedStation.send(station.getId());
                }

                // The analytics event is sent before the listener opens the station.
                listener.openStation(station);
            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == ResourceIds.AppResourceIds.backButton) {
            goBack();
        } else if (viewId == ResourceIds.AppResourceIds.result_bar) {
            onResultBarClick();
        }
    }

    /**
     * Signals that the user wants to go back.
     */
    public void goBack() {
        listener.onBack();
    }

    /**
     * Signals that the user selected the result bar.
     */
    public void onResultBarClick() {
        //do nothing in this state
    }

    /**
     * Updates the empty state for the list.
     */
    public void updateEmptyState() {
        // Visibility depends only on whether search is active and not on the number of stations,
        // so an empty result still shows the list.
        if (listener.isSearchActive()) {
            views.resultsList.setVisibility(View.VISIBLE);
            views.emptyLayout.setVisibility(View.GONE);
        } else {
            views.emptyLayout.setVisibility(View.VISIBLE);
            views.resultsList.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the stations in the adapter.
     *
     * @param stations The stations.
     */
    public void setStations(List<Station> stations) {
        // This replaces the adapter's stations. Use refreshList when the current list was changed
        // in place.
        adapter.setStations(stations);
    }

    /**
     * Updates the station list view.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Listener for the events of the search results.
     *
     */
    public interface ResultsListener {

        /**
         * Opens the details of a specific station.
         *
         * @param station The station to load the details.
         */
        void openStation(Station station);

        /**
         * Called when back is clicked.
         */
        void onBack();

        /**
         * Returns if the results can be shown.
         *
         * @return True if the results can be shown, false if not.
         */
        boolean isSearchActive();

        /**
         * Returns the list of stations that this fragment should show.
         *
         * @return The list of stations to show.
         */
        List<Station> getStations();
    }

}
