/*
 * Shows a list of the user's saved favourite stations, or an empty-state panel when there are none
 * or when the host reports that search is not active. On attach the host activity is cast to
 * FavouritesListener; it decides whether loading may happen, receives the tapped station, and
 * handles back. onCreateView builds the view holder and the adapter and then calls loadFavourites,
 * which fills the adapter from an asynchronous database load. Both the holder and the adapter must
 * exist before that call, because its callbacks write to them.
 */
package com.cynovia.common.ui.shellmap.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.business.StationBusiness;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.holders.SavedStationsHolder;
import com.cynovia.common.ui.shellmap.adapter.FavoritesAdapter;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the saved favourite stations.
 *
 */
public class FavouritesFragment extends ScreenFragment implements View.OnClickListener {

    /**
     * Holder for the inflated layout; it is also given this fragment as its click listener, so
     * clicks on its views arrive in onClick.
     */
    private SavedStationsHolder views;
    private Activity activity;
    private FavouritesListener listener;
    private FavoritesAdapter adapter;

    /**
     * The host must implement FavouritesListener, or the cast throws ClassCastException. The
     * activity is kept because the adapter and the database listener are built from it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
        listener = (FavouritesListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.LayoutIds.fragment_favourite, container, false);
        views = new SavedStationsHolder(view, this);

        views.titleText.setText(T.stationLocatorSaved.titleSaved);

        // The adapter is created before loadFavourites because the success and failure callbacks
        // both call setStations on it, and openStation reads from it.
        adapter = new FavoritesAdapter(activity);
        views.stationsList.setAdapter(adapter);

        loadFavourites();
        views.stationsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                openStation(pos);
            }
        });
        return view;
    }

    /**
     * The position indexes the adapter's current list. An analytics event carrying the station id
     * is sent before the station is handed to the host.
     */
    public void openStation(int position) {
        Station station = adapter.getStation(position);

        GAEvent.StationLocatorFavoritesStationLocatorStationSelectedStation.send(station.getId());

        listener.openStationDetails(station);
    }

    public void loadFavourites() {
        // When search is not active, no database load starts. The panel shows the no-connection
        // texts and icon, and the list is hidden.
        if (!listener.isSearchActive()) {
            views.emptyTitle.setText(T.stationLocatorSaved.titleNoConnection);
            views.emptyText.setText(T.stationLocatorSaved.textNoConnectionSaved);
            views.emptyImage.setImageResource(ResourceIds.DrawableIds.no_connection_icon);
            views.emptyLayout.setVisibility(View.VISIBLE);
            views.stationsList.setVisibility(View.GONE);
        } else {
            // The activity is cast to MGActivity for the database listener, so the host must also
            // be an MGActivity.
            StationBusiness.loadFavoriteStations(new MGBusinessDatabaseListener((MGActivity) activity) {
                @Override
                public void onDatabaseSuccess(Object object) {
                    onStationsLoaded((List<Station>) object);
                }

                /**
                 * Called when stations are loaded from the database.
                 * 
                 * @param stations The stations.
                 */
                public void onStationsLoaded(List<Station> stations) {
                    adapter.setStations(stations);
                    // The no-saved texts and icon are set on every success, but the panel only
                    // becomes visible when the list is empty.
                    views.emptyTitle.setText(T.stationLocatorSaved.titleNoSaved);
                    views.emptyText.setText(T.stationLocatorSaved.textToSave);
                    views.emptyImage.setImageResource(ResourceIds.DrawableIds.favorite_empty_icon);

                    // Panel and list visibilities are always opposite. For example, 3 stations
                    // give a visible list and a hidden panel, while 0 stations give the reverse.
                    views.emptyLayout.setVisibility(stations.isEmpty() ? View.VISIBLE : View.GONE);
                    views.stationsList.setVisibility(stations.isEmpty() ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onFailure(MGFailure error) {
                    // On failure the adapter gets an empty list and a long toast is shown. The
                    // visibility of the list and the panel is left unchanged.
                    adapter.setStations(new ArrayList<Station>());

                    Toast.makeText(FavouritesFragment.this.getActivity(), "Error getting Favorites.", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Only the back button id is handled; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == ResourceIds.AppResourceIds.backButton) {
            goBack();
        }
    }

    /**
     * Signals that the user wants to go back.
     */
    public void goBack() {
        listener.onBack();
    }

    /**
     * Listener for the events of the favourite stations.
     * 
     */
    public interface FavouritesListener {
        /**
         * Signals that a station was selected and its details should be opened.
         *
         * @param station The station to open the details for.
         */
        void openStationDetails(Station station);

        /**
         * Called when back is pressed or the back button is selected.
         */
        void onBack();

        /**
         * Returns if the favorites can be loaded.
         * 
         * @return True if they can be loaded, false if not.
         */
        boolean isSearchActive();
    }

}
