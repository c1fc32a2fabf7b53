/*
 * Runs a station map screen that ties together a sliding station-details panel, a search bar, a
 * map delegate and a side container that swaps in favourites, filter or results fragments.
 * Location fixes from the two trackers reach the location callback, which moves the camera through
 * moveToLocation. Subclasses then animate the map and report results through showStations or
 * showSearchError. Those methods select the first station and pass the list to the map delegate
 * and the results fragment. Flags such as networkAvailable, followLocation, awaitingLocation,
 * stationMissing and hasResults carry state between these paths, and the network callbacks switch
 * the offline UI and refresh each fragment created so far.
 */
package com.cynovia.common.ui.shellmap;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.LatLng;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.R;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayoutNew;
import com.cynovia.common.ui.holders.StationLocatorHolder;
import com.cynovia.common.ui.shellmap.fragment.BaseMapFragment;
import com.cynovia.common.ui.shellmap.fragment.FavouritesFragment;
import com.cynovia.common.ui.shellmap.fragment.ResultsFragment;
import com.cynovia.common.ui.shellmap.fragment.SearchFragment;
import com.cynovia.common.ui.shellmap.fragment.StationDetailsFragment;
import com.cynovia.common.ui.shellmap.fragment.map.BaiduMapController;
import com.cynovia.common.ui.shellmap.fragment.map.GoogleMapsFragment;
import com.cynovia.common.ui.shellmap.fragment.map.MapDelegate;
import com.cynovia.common.ui.shellmap.panels.SearchBarController;
import com.cynovia.common.ui.shellmap.panels.StationDetailPanel;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.location.GpsLocationTracker;
import com.cynovia.common.util.location.LocationTracker;
import com.cynovia.common.util.location.LocationUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Station locator activity.
 */
public abstract class ShellMapActivity extends BaseActivity implements View.OnClickListener, LocationSource,
        SearchFragment.SearchHost, StationDetailsFragment.StationDetailsListener, FavouritesFragment.FavouritesListener,
        BaseMapFragment.BaseMapListener, ResultsFragment.ResultsListener, GoogleMapsFragment.FragmentCallbacks, BaiduMapController.BaiduMapCallbacks {

    /**
     * Height in pixels for 90dp, computed once when the class is loaded.
     */
    public static final int panelPeekHeight = DeviceInfo.dpToPx(90.0F);

    // Shared across instances: whether the network is currently available
    private static boolean networkAvailable = true;

    /**
     * The location provider that uses the location services.
     */
    private LocationTracker locationProvider;
    /**
     * Created lazily by startLocationUpdates; handleResume starts it and handlePause stops it only
     * once it exists.
     */
    private GpsLocationTracker gpsLocationProvider;


    /**
     * The filter fragment.
     */
    protected BaseMapFragment filterFragment;
    /**
     * The station detail fragment.
     */
    protected StationDetailsFragment stationDetailFragment;
    /**
     * Created on first request by fragmentFor and reused afterwards, so the network and favourite
     * callbacks null-check it.
     */
    private FavouritesFragment favouritesFragment;
    private ResultsFragment resultsFragment;
    /**
     * The search fragment.
     */
    private SearchFragment searchFragment;

    /**
     * Created in initViews; the location callback and the station methods use it without a null
     * check, so they depend on handleCreate having run.
     */
    private MapDelegate mapFragment;

    public StationLocatorHolder layout;
    private SearchBarController searchBar;
    private StationDetailPanel locationButton;

    /**
     * Set to true in handleResume when the search input still held focus after a pause.
     */
    private boolean searchFocused;
    private Station selectedStation;
    /**
     * The station that was selected before the latest updateSelectedStation; it is passed to the
     * map delegate together with the new station.
     */
    private Station previousStation;
    /**
     * Set by startLocationUpdates and onMarkerMissing; the location callback acts only while this
     * is true and clears it after the first non-null fix.
     */
    private boolean awaitingLocation;

    /**
     * Set by clearSearch; showSearchError and onCameraSettled clear it.
     */
    private boolean searchInProgress;
    /**
     * Set when the network drops while the panel is expanded, so that onPanelCollapsed hides the
     * details once the collapse finishes.
     */
    private boolean collapsePending;
    private boolean stationMissing;
    /**
     * False from moveToLocation until onCameraSettled; setStationAreaVisible does nothing while it
     * is false.
     */
    private boolean stationAreaEnabled;
    /**
     * A private copy of the last result list, replaced by an empty list on a search error; it
     * stays null until the first result arrives.
     */
    private List<Station> stations;
    /**
     * True only on the run that first reads the pull-up message as not yet shown;
     * setHintsVisible(false) clears it.
     */
    private boolean showPullUpHint;
    private boolean showSearchBarHint;

    /**
     * Whether the last search returned stations; onCameraSettled uses it to show the details panel
     * and enable the search button.
     */
    private boolean hasResults;
    private LocationUtil.LocationCallback listener;
    /**
     * Last target of moveToLocation; used to re-centre when the network returns and after a filter
     * is cleared.
     */
    private LatLng lastLocation;
    /**
     * Per instance and false at start, so the first onNetworkAvailable call always runs the full
     * reconnect block.
     */
    private boolean online;

    /**
     * Written by activate/deactivate. Trackers receive whatever value it holds when
     * startLocationUpdates first builds them, and later reassignments do not reach trackers that
     * already exist.
     */
    private LocationSource.OnLocationChangedListener mapListener = null;

    @Override
    protected void handleCreate(Bundle savedInstanceState)
    {
        super.handleCreate(savedInstanceState);

        setContentView(R.layout.activity_station_locator);
        // Built right after setContentView; every later view access in this class goes through
        // this holder.
        layout = new StationLocatorHolder(this);

        // Enlarges the back button's touch area by a factor of 3.0.
        ViewUtils.expandTouchArea(findViewById(R.id.backButton), 3.0F);

        layout.slidingPanel.setOverlayed(true);

        // Starts asynchronous lookups whose results can arrive after handleCreate has returned.
        registerOneTimeMessages();

        searchBar = new SearchBarController(this);
        locationButton = new StationDetailPanel(this);

        layout.showStationsButton.setText(T.stationLocatorInteraction.textShowStationArea);

        // The UI-thread part acts only while awaitingLocation is set. A fix turns on
        // followLocation, moves the camera and stops the waiting. A null fix shows a toast and,
        // when online, the show-stations-in-area button, while awaitingLocation stays true.
        listener = new LocationUtil.LocationCallback() {
			
			@Override
			public void onLocationChanged(final Location location) {
				ShellMapActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run()
                    {
						if(awaitingLocation)
                        {
							if (location != null)
                            {
                                followLocation = true;
							    moveToLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                                awaitingLocation = false;
							}
                            else
                            {
								Toast.makeText(getApplicationContext(),
										T.dashboardCards.alertCardStationLocatorNoLocationServices, Toast.LENGTH_SHORT).show();

                                if(networkAvailable){
                                    layout.showStationsButton.setVisibility(View.VISIBLE);
                                }
							}
						}
					}
				});
				// Runs on the callback's own thread, outside the awaiting check, so the map
				// delegate gets every update, including a null location.
				mapFragment.updateLocation(location);
			}
		};

        locationButton.getPanelView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                locationButton.onPanelClicked();
            }
        });

        // Reports whether the touch point (x, y) lies on the location button's panel view.
        layout.slidingPanel.dragViewUnderOverride = new SlidingUpPanelLayoutNew.DragViewUnderOverride()
        {
            @Override
            public boolean isOverrideDragView(int x, int y) {

                return layout.slidingPanel.isViewUnder(locationButton.getPanelView(), x, y);

            }
        };

        layout.slidingPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener()
        {
            // The two thresholds form a gap: after the offset drops below 0.96 and the state
            // flips, offsets from 0.96 to 0.99 change nothing until the offset rises above 0.99.
            // The drop below 0.96 flips the state only while online.
            boolean showingMap = true;

            @Override
            public void onPanelSlide(View panel, float slideOffset)
            {
                // Any slide marks the panel as not collapsed, and the first slide hides the
                // pull-up hint.
                panelCollapsed = false;
                if (layout.instructionText.getVisibility() == View.VISIBLE) {
                    setHintsVisible(false);
                }

                if (showingMap && slideOffset < 0.96 && networkAvailable)
                {
                    showingMap = false;
                    locationButton.setCollapsedVisible(true);
                } else if (slideOffset > 0.99 && !showingMap)
                {
                    showingMap = true;
                    locationButton.setCollapsedVisible(false);
                }
            }

            @Override
            public void onPanelCollapsed(View panel)
            {
                // Finishes the hide that onNetworkUnavailable deferred while the panel was
                // expanded.
                if (collapsePending)
                {
                    collapsePending = false;
                    locationButton.setDetailsVisible(false);
                }
                panelCollapsed = true;
                // Sends the screen event that matches the app: the station locator for the
                // motorist app, where-to-buy otherwise.
                if (AppConfigLoader.app == PhoenixApp.MOTORIST)
                    GAScreen.StationLocator.send();
                else
                    GAScreen.WhereToBuy.send();
            }

            @Override
            public void onPanelExpanded(View panel)
            {
                panelCollapsed = false;
                if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
                    GAEvent.StationLocatorStationLocatorOpenDetailsStation.send(selectedStation.getId());
                    GAScreen.StationLocatorDetails.send();
                } else {
                    GAEvent.WhereToBuyWhereToBuyOpenDetailsStation.send(selectedStation.getId());
                    GAScreen.WhereToBuyDetails.send();
                }
            }

            @Override
            public void onPanelAnchored(View panel) {
                panelCollapsed = false;
            }
        });

        // initViews creates mapFragment, so it must run before centerOnLastKnownLocation below.
        initViews();
        showSearchHintIfNeeded();
        mapFragment.centerOnLastKnownLocation();
    }

    @Override
    public void onNetworkAvailable()
    {
        // The refresh runs only on an offline-to-online change. With no location yet it starts the
        // trackers; otherwise it re-centres on the last target.
        if(!online){
            online = true;
            networkAvailable = true;
            if (lastLocation == null) {
                startLocationUpdates();
            } else {
                moveToLocation(lastLocation);
            }
            searchFragment.updateListVisibility();
            if (favouritesFragment != null) {
                favouritesFragment.loadFavourites();
            }
            if (resultsFragment != null) {
                resultsFragment.updateEmptyState();
            }
            if (filterFragment != null) {
                filterFragment.setup();
            }
        }
        // These two lines run on every call, even when the state was already online.
        layout.noInternetText.setVisibility(View.GONE);
        layout.stationDetailFragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkUnavailable()
    {
        // An expanded panel is collapsed first, and hiding the details is left to onPanelCollapsed
        // through collapsePending; a collapsed panel hides them at once.
        if (layout.slidingPanel.isExpanded())
        {
            layout.slidingPanel.collapsePane();
            collapsePending = true;
        } else {
            locationButton.setDetailsVisible(false);
        }
        online = false;
        networkAvailable = false;
        layout.noInternetText.setVisibility(View.VISIBLE);
        layout.stationDetailFragmentContainer.setVisibility(View.GONE);
        searchFragment.updateListVisibility();
        if (favouritesFragment != null) {
            favouritesFragment.loadFavourites();
        }
        if (resultsFragment != null) {
            resultsFragment.updateEmptyState();
        }
        if (filterFragment != null) {
            filterFragment.setup();
        }
    }

    /**
     * The argument is inverted: false shows the button and true hides it. Both happen only after
     * the camera has settled and while online.
     */
    public void setStationAreaVisible(boolean enable) {
        if (stationAreaEnabled && networkAvailable){
            layout.showStationsButton.setVisibility(!enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void handleResume() {
        super.handleResume();
        MGNetworkUtil.fireListener(this);

        if (gpsLocationProvider != null) {
            gpsLocationProvider.start();
        }
        // A search input that kept focus across a pause is recorded as focused and then loses
        // focus.
        if (searchBar.getSearchInput().hasFocus()) {
            setSearchFocused(true);
            searchBar.getSearchInput().clearFocus();
        }
    }

    protected abstract void animateToLocation(LatLng location);

    @Override
    protected void handlePause() {
        super.handlePause();
        if (gpsLocationProvider != null) {
            gpsLocationProvider.stop();
        }
    }

    /**
     * Creates the map delegate, finds the search fragment declared in the layout and puts the
     * subclass's details fragment into its container.
     */
    private void initViews() {
        mapFragment = new MapDelegate(this);
        searchFragment = ((SearchFragment) getFragmentManager().findFragmentById(R.id.search_fragment));
        stationDetailFragment = createStationDetailsFragment();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.station_detail_fragment, stationDetailFragment);
        ft.commit();

        searchBar.setup();
        searchBar.attachListeners();
        layout.secondaryButton.setImageResource(R.drawable.filter_icon);
        layout.secondaryButton.setVisibility(View.VISIBLE);

        layout.instructionText.setText(T.stationLocatorInteraction.textStationPullUp);

        layout.topBar.setBackgroundColor(getResources().getColor(R.color.white));
        layout.noInternetText.setText(T.generalAlerts.alertNoInternet);
        layout.firstSearchText.setText(T.stationLocatorInteraction.textListView);


        // Runs once the view sizes are known: the search bar's top view goes just below the top
        // bar, and its bottom view goes at the bottom edge of the locator layout.
        ViewUtils.runOnGlobalLayout(layout.stationLocatorLayout, new Runnable() {
            @Override
            public void run() {
                searchBar.getTopView().setY(layout.topBar.getHeight());
                searchBar.getBottomView().setY(layout.stationLocatorLayout.getHeight());
            }
        });

    }

    /**
     * Hides the show-stations-in-area button and locks it until onCameraSettled. It also records
     * the target, which the network and filter paths reuse.
     */
    protected void moveToLocation(LatLng location)
    {
        stationAreaEnabled = false;
        layout.showStationsButton.setVisibility(View.GONE);
        lastLocation = location;
        animateToLocation(location);
    }

    protected abstract void animateToStation(Station station);

    /**
     * The map gets the private copy, while the results fragment gets the caller's list. A
     * non-empty list selects its first station and enables the search button. An empty list
     * disables the button and shows a toast. When following the user's location, the search
     * fragment is told the nearest station, which is null when the list is empty.
     */
    protected void showStations(LatLng location, List<Station> stationList)
    {
        stations = new ArrayList<>(stationList);

        if (resultsFragment != null) {
            resultsFragment.setStations(stationList);
        }
        if (stations.size() != 0)
        {
        	// Set by openStationDetails, which moved the camera to a saved station's exact
        	// coordinates. If the first result isn't at exactly those doubles, the saved station
        	// is reported as gone. The flag is cleared either way.
        	if (stationMissing && (stations.get(0).getLatitude().doubleValue() != location.latitude
                    || stations.get(0).getLongitude().doubleValue() != location.longitude))
        	{
        		Toast.makeText(this, T.stationLocatorSaved.stationNotExist, Toast.LENGTH_SHORT).show();
        	}
        	stationMissing = false;
        	this.selectStation(stations.get(0));
            hasResults = true;
            searchBar.getSearchButton().setEnabled(true);
            if (followLocation)
            {
                searchFragment.showNearestStation(stationList.get(0));
            }
        }
        else
        {
            searchBar.getSearchButton().setEnabled(false);
            if (followLocation)
            {
                searchFragment.showNearestStation((Station) null);
            }
            Toast.makeText(getApplication(), T.stationLocatorSearch.noStationsFound, Toast.LENGTH_LONG).show();
        }

        mapFragment.showStations(location, stations);

    }

    /**
     * Puts the screen into a searching state by resetting the search bar, hiding the details and
     * forgetting the previous results.
     */
    protected void clearSearch()
    {
        searchInProgress = true;
        setSearchEnabled(false);
        searchBar.reset();
        locationButton.setDetailsVisible(false);
        hasResults = false;
    }

    /**
     * The map and results fragment each get their own fresh empty list, and the search button
     * stays disabled until results arrive.
     */
    protected void showSearchError(LatLng location)
    {
        stations = new ArrayList<Station>();
        mapFragment.showStations(location, new ArrayList<Station>());
        if (resultsFragment != null) {
            resultsFragment.setStations(new ArrayList<Station>());
        }

        searchBar.getSearchButton().setEnabled(false);

        Toast.makeText(getApplication(), T.stationLocatorSearch.errorStationSearch, Toast.LENGTH_LONG).show();
        searchInProgress = false;
    }

    /**
     * Ends a camera move by restoring the search bar, showing details only when results exist and
     * showing the pull-up hint if it is still pending. It also unlocks the show-stations-in-area
     * button.
     */
    @Override
    public void onCameraSettled()
    {
        searchBar.restore();
        setSearchEnabled(true);
        locationButton.setDetailsVisible(hasResults);
        searchBar.getSearchButton().setEnabled(hasResults);

        if (showPullUpHint) {
            setHintsVisible(true);
        }
        stationAreaEnabled = true;
        searchInProgress = false;

    }

    /**
     * Show or hide the first time alpha layout.
     */
    public void setHintsVisible(boolean enable)   {
        // Hiding also clears showPullUpHint, so a later onCameraSettled cannot show the hint
        // again; showing it leaves the flag unchanged.
        layout.instructionText.setVisibility(enable ? View.VISIBLE : View.GONE);
        layout.alphaLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            showPullUpHint = false;
        }
    }

    private void registerOneTimeMessages()
    {
        // When the pull-up message was never shown, it is marked as shown at once, so it appears
        // only on that first run; onCameraSettled displays it later. A failure leaves the flag
        // false, so no hint appears.
        OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.StationLocatorPullUp, new MGBusinessDatabaseListener() {

            @Override
            public void onDatabaseSuccess(Object object) {
                onShownChecked((Boolean) object);
            }

            public void onShownChecked(Boolean shown) {
                showPullUpHint = !shown;
                if (showPullUpHint) {
                    OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.StationLocatorPullUp);
                }
            }

            @Override
            public void onFailure(MGFailure failure) {

            }
        });

        // handleCreate also calls showSearchHintIfNeeded, and whichever call comes after the flag
        // is set shows the layout. The check is posted to the UI thread because it touches views.
        // A failure leaves the hint hidden.
        OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.StationLocatorSearchBar, new MGBusinessDatabaseListener() {

            @Override
            public void onDatabaseSuccess(Object object) {
                onShownChecked((Boolean) object);
            }

            public void onShownChecked(Boolean shown) {
                showSearchBarHint = !shown;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSearchHintIfNeeded();
                    }
                });
            }

            @Override
            public void onFailure(MGFailure failure) {

            }
        });
    }

    /**
     * Each menu item maps to one cached fragment, which is created on first request and reused
     * afterwards.
     */
    public Fragment fragmentFor(StationLocatorRightMenu menu)
    {
        ScreenFragment fragment = null;
        switch (menu)
        {
            case FAVOURITE:
                if (favouritesFragment == null)
                {
                    favouritesFragment = new FavouritesFragment();
                }
                fragment = favouritesFragment;
                break;
            case FILTER:
                if (filterFragment == null)
                {
                    filterFragment = createFilterFragment();
                }
                fragment = filterFragment;
                break;

            case RESULTS:
                if (resultsFragment == null)
                {
                    resultsFragment = new ResultsFragment();
                }
                fragment = resultsFragment;
                break;
        }
        return fragment;

    }

    /**
     * Replaces the side container's content, logs the opening and slides the container in.
     */
    public void showRightMenu(StationLocatorRightMenu item)
    {
        Fragment fragment = fragmentFor(item);
        if (fragment != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.left_frame_container, fragment);
            ft.commit();

            logMenuOpened(item);
            setRightMenuOpen(true);
        }
    }

    /**
     * For where-to-buy, opening favourites sends only an event and no screen.
     */
    private void logMenuOpened(StationLocatorRightMenu item)
    {
        if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
            switch (item) {
                case FAVOURITE:
                    GAEvent.StationLocatorStationLocatorOpenFavourites.send();
                    GAScreen.StationLocatorFavorites.send();
                    break;
                case FILTER:
                    GAEvent.StationLocatorStationLocatorOpenFilter.send();
                    GAScreen.StationLocatorFilter.send();
                    break;
                case RESULTS:
                    GAEvent.StationLocatorStationLocatorOpenList.send();
                    GAScreen.StationLocatorListView.send();
                    break;
            }
        } else {
            switch (item) {
                case FAVOURITE:
                    GAEvent.WhereToBuyWhereToBuyOpenFavourites.send();
                    break;
                case FILTER:
                    GAEvent.WhereToBuyWhereToBuyOpenFilter.send();
                    GAScreen.WhereToBuyFilter.send();
                    break;
                case RESULTS:
                    GAEvent.WhereToBuyWhereToBuyOpenList.send();
                    GAScreen.WhereToBuyList.send();
                    break;
            }
        }
    }

    /**
     * The search bar's input is disabled while the menu is open, set on every call. The rest runs
     * only when the requested state differs from the container's current visibility.
     */
    private void setRightMenuOpen(final boolean open)
    {
        searchBar.setInputEnabled(!open);
        MGLog.d("SLFilter", "setRightMenuFragmentVisible " + open);

        if (open != (layout.leftFrameContainer.getVisibility() == View.VISIBLE))
        {
            MGLog.d("SLFilter", "setRightMenuFragmentVisible 1 " + isFilterActive());

            // Closing while the filter fragment is visible with an active filter clears the filter
            // and moves back to the last target.
            if (!open && filterFragment != null && filterFragment.isVisible() && isFilterActive())
            {
                MGLog.d("SLFilter", "setRightMenuFragmentVisible 2 " + lastLocation);
                clearFilter();

                if (lastLocation != null)
                {
                    moveToLocation(lastLocation);
                }
            }

            if (!open)
            {
                GAScreen.StationLocator.send();
            }

            // Opening slides the container from x = width to 0, and closing slides it from 0 to
            // width, over 300 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    open ? layout.stationLocatorLayout.getWidth() : 0,
                    open ? 0 : layout.stationLocatorLayout.getWidth(),
                    0, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    // The container becomes visible at the start of an open, so it is seen sliding
                    // in; on close it is hidden only when the animation ends.
                    if (open)
                    {
                        layout.leftFrameContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    if (!open)
                    {
                        layout.leftFrameContainer.setVisibility(View.GONE);
                    }
                }
            });
            // Clears any running slide before the new one is attached.
            layout.leftFrameContainer.clearAnimation();
            layout.leftFrameContainer.setAnimation(translateAnimation);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Handled in order: collapse an expanded panel, close the side menu, clear the search text
        // when the search bar's top view sits at y 0, and otherwise fall back to the default back
        // behaviour.
        if (layout.slidingPanel.isExpanded())
        {
            layout.slidingPanel.collapsePane();
        }
        else
        {
            if (layout.leftFrameContainer.getVisibility() == View.VISIBLE)
            {
                setRightMenuOpen(false);
            }
            else
            {
                if (searchBar.getTopView().getY() == 0)
                {
                    searchBar.setSearchText("");
                }
                else
                {
                    super.onBackPressed();
                }
            }
        }

    }

    protected abstract StationDetailsFragment createStationDetailsFragment();
    protected abstract BaseMapFragment createFilterFragment();

    public SearchFragment getSearchFragment()
    {
        return searchFragment;
    }

    /**
     * Hides the soft keyboard from the search input's window when the list scrolls.
     */
    @Override
    public void onListScrolled()
    {
        EditText etsearch = searchBar.getSearchInput();

        if (etsearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etsearch.getWindowToken(), 0);
        }

    }

    public void setSearchEnabled(boolean enable)    {}

    public RelativeLayout getSearchBarLayout() {
        return layout.stationLocatorLayout;
    }

    public RelativeLayout getTopBarLayout() {
        return layout.topBar;
    }

  	public LinearLayout getBottomLayout() {
  	    return layout.barsLayout;
  	}
  	
		public Station getSelectedStation() {
			return selectedStation;
		}

		/**
		 * Selects the station and passes the new and previous stations to the map delegate.
		 */
		@Override
		public void onStationSelected(Station station)
        {
            selectStation(station);
            mapFragment.updateSelectedStation(station, previousStation);
		}

        /**
         * The panel and the details fragment are bound to the new station before the camera moves,
         * so the old station's details aren't shown for the new one.
         */
        public void selectStation(Station station)
        {
            updateSelectedStation(station);

            locationButton.bindStation();
            stationDetailFragment.bindStation(null);
            animateToStation(station);
        }

        /**
         * previousStation must be captured before selectedStation is overwritten, or the map
         * delegate would receive the new station twice.
         */
        public void updateSelectedStation(Station station) {
            previousStation = selectedStation;
            selectedStation = station;
            stationDetailFragment.setStation(station);
        }

    /**
     * A searched place stops following the user, so showStations skips the nearest-station report;
     * the search box then shows the searched text.
     */
    @Override
        public void showLocation(LatLng latLng, String searchText)
        {
            followLocation = false;
            moveToLocation(latLng);
            searchBar.setSearchVisible(false);
            searchBar.setSearchText(searchText);
        }

        /**
         * Reloads the favourites and results lists when they exist, then re-highlights the current
         * station on the map.
         */
        @Override
        public void onFavouriteChanged()
        {
            if (favouritesFragment != null)
            {
                favouritesFragment.loadFavourites();
            }
            if (resultsFragment != null)
            {
                resultsFragment.refreshList();
            }
            mapFragment.highlightStation(selectedStation);
        }

        @Override
		public List<Station> getStations() {
			return stations;
		}

		@Override
		public void showStation(Station station) {
			// A null station skips selection, but the search text is cleared either way. The same
			// station only refocuses the map, while a different one is selected and the map is
			// told about the change.
			if (station != null)
            {
	            if(!station.equals(selectedStation))
                {
		            	selectStation(station);
                        mapFragment.updateSelectedStation(station, previousStation);
		            }
                else
                {
                    mapFragment.focusStation(station);
                }
            }
			searchBar.setSearchText("");
		}

        @Override
        public void openStation(Station station)
        {
            // The station must be non-null, because equals is called on it; the side menu closes
            // afterwards.
            if (!station.equals(selectedStation))
            {
                selectStation(station);
                mapFragment.updateSelectedStation(station, previousStation);
            }
            setRightMenuOpen(false);
        }

        @Override
		public void openStationDetails(Station station) {
				// Moves the camera straight through animateToLocation, bypassing moveToLocation,
				// so lastLocation and the show-area button stay unchanged; the next showStations
				// then checks whether the station still exists.
				stationMissing = true;
				animateToLocation(new LatLng(station.getLatitude(), station.getLongitude()));
				setRightMenuOpen(false);
		}

		public enum StationLocatorRightMenu {
            FILTER, FAVOURITE, RESULTS
        }

        @Override
        public void onBack()
        {
            setRightMenuOpen(false);
        }

    @Override
    public void onClick(View v) {
        // The search bar gets each click first, and any id it handles goes no further.
        int id = v.getId();

        if(searchBar.handleClick(id)){
        } else if(id == R.id.alpha_layout) {
            hideHints();
        } else if(id == R.id.backButton) {
            onBackClicked();
        } else if(id == R.id.userLocationButton) {
            onMarkerMissing();
        } else if(id == R.id.first_time_search) {
            dismissSearchHint();
        } else if(id == R.id.secondaryButton) {
            openFilter();
        } else if(id == R.id.showStationsinAreaButton) {
            showStationsInArea();
        }  else if(id == R.id.main_top_bar) {

        } else if (id == R.id.removeSearchInputButton) {
            onRemoveSearchInput();
        }
    }

        private void hideHints()
    {
        setHintsVisible(false);
    }

    /**
     * Clearing the search input goes back to tracking the user's location and shows the search bar
     * again.
     */
    private void onRemoveSearchInput()
    {
        startLocationUpdates();
        searchBar.setSearchVisible(true);
    }

    public void openFilter()
    {
        showRightMenu(StationLocatorRightMenu.FILTER);
    }

        private void onBackClicked() {
            onBackPressed();
		}

	@Override
	public void onMarkerMissing() {
        // Does nothing offline. It starts locationProvider, which only startLocationUpdates
        // creates, so that method must have run before.
        if (networkAvailable)
        {
            followLocation = true;
            awaitingLocation = true;
            locationProvider.start();
            searchBar.setSearchVisible(true);
        }
	}

        /**
         * Hides the search hint and stores it as shown, so later runs skip it.
         */
        private void dismissSearchHint()
    {
		layout.firstTimeSearchLayout.setVisibility(View.GONE);
        showSearchBarHint = false;
        OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.StationLocatorSearchBar);
	}

        /**
         * Searches around the map's current centre without following the user.
         */
        private void showStationsInArea()
        {
            followLocation = false;
            moveToLocation(mapFragment.getCenter());
        }

		@Override
		public boolean isSearchActive() {
			// Search counts as active exactly while the network is available.
			return networkAvailable;
		}

		public void startLocationUpdates() {
			// Each tracker is created once and keeps the mapListener value current at that moment;
			// only the GPS tracker is started here.
			if (locationProvider == null) {
				locationProvider = new LocationTracker(mapListener, this, listener);
			}

			if (gpsLocationProvider == null) {
				gpsLocationProvider = new GpsLocationTracker(mapListener, this, listener, 100.0F);
			}
            awaitingLocation = true;
            gpsLocationProvider.start();
		}

    public void showSearchHintIfNeeded()
    {
        if (showSearchBarHint)
        {
            layout.firstTimeSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getUserLocationIcon()
    {
        return layout.locationButton;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mapListener = listener;
    }

    @Override
    public void deactivate() {
        mapListener = null;
    }

    // True while the station details sliding panel is collapsed
    private boolean panelCollapsed = true;


    public boolean isPanelCollapsed()
    {
        return panelCollapsed;
    }

    public boolean isSearchFocused()
    {
        return searchFocused;
    }

    public void setSearchFocused(boolean searchFocused) {
        this.searchFocused = searchFocused;
    }

    public void setFilterEnabled(boolean enable) {
        layout.secondaryButton.setEnabled(enable);
    }

    /**
     * When true, showStations reports the nearest station to the search fragment. A location fix
     * and the location button set it; a typed search and the area search clear it.
     */
    private boolean followLocation = true;

    public abstract boolean isStationAreaSupported();

    protected abstract boolean isFilterActive();

    protected abstract void clearFilter();

    public abstract int getMapPadding();

    /**
     * The station icon set used for the map markers (a StationUtil.StationIconMapper mode).
     */
    public abstract int getIconMode();

    /**
     * True on the motorist app's station locator, false on the lubricants where to buy map.
     */
    public boolean isStationLocator() {
        return AppConfigLoader.app == PhoenixApp.MOTORIST;
    }

    /**
     * Puts the user location (centre map) button where it rests while the station panel is closed:
     * 78dp above the bottom of the screen, as PanelSlideAnimation places it.
     */
    protected void centerMapButton() {
        layout.locationButton.setY(DeviceInfo.getScreenHeight() - DeviceInfo.dpToPx(78));
    }

}
