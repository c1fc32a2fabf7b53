/*
 * Dashboard card that shows a map with the route, distance and travel time to a station, with a
 * MapCardHelper presenter doing the map work and this card receiving its results through the
 * callback methods it implements. onCreateView binds the views, builds the presenter with the card
 * as its callback target, requests a first map refresh and then runs the subclass setupCard hook.
 * Results arrive through onStationFound, onLocationChanged, onDistanceText and onDurationText,
 * which cache the last values in fields. Network events switch between two paths: a live refresh
 * in onVisible, throttled per card type by lastRefreshTimes, and an offline path that draws the
 * closest stored station from the database. Taps on the title or map capture a map snapshot before
 * onCardClicked, and taps on the badge open directions once both location and station are known.
 */
package com.cynovia.common.ui.home.cards;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.business.StationBusiness;
import com.cynovia.common.database.status.CurrentContext;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.IntentUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * This represents the time to shell station dashboard card
 */
public abstract class StationLocatorCard extends BaseHomeCard implements View.OnClickListener, CardMapController.MapCallbacks, GoogleMapCard.GoogleMapCallbacks{

    /**
     * The station locator element is made with a presenter.
     */
    protected MapCardHelper presenter;
    /**
     * The card title
     */
    protected MGTextView cardTitle;
    /**
     * The text for card
     */
    protected MGTextView cardText;
    /**
     * The travel time to the current station
     */
    protected MGTextView cardBadge;
    /**
     * The image at top of the card
     */
    protected RelativeLayout transparentImage;
    /**
     * The badge layout
     */
    protected ViewGroup badgeLayout;
    /**
     * The card title container
     */
    protected ViewGroup titleContainer;
    /**
     * The badge text container
     */
    protected ViewGroup badgeTextContainer;
    /**
     * The loader to be displayed in the card
     */
    protected ImageView badgeLoader;
    /**
     * The map container
     */
    protected View mapContainer;
    /**
     * The view to display when network is not available
     * and no stations are found
     */
    protected MGTextView noStationsTitle, noStationsSubtitle;
    /**
     * The imageview that holds the screenshot taken from the map
     */
    protected ImageView mapScreenshot;

    /**
     * The last known distance unit
     */
    private int distanceUnit;
    /**
     * Last station from onStationFound; navigateToStation needs it together with location.
     */
    private Station station;
    /**
     * Last user location from onLocationChanged, used as the origin for directions.
     */
    private Location location;
    /**
     * Both snapshot callbacks are created once in onCreateView and put the captured bitmap into
     * mapScreenshot; requestMapSnapshot picks one depending on whether the presenter exposes a
     * GoogleMap.
     */
    private GoogleMap.SnapshotReadyCallback screenshotCallback;
    private BaiduMap.SnapshotReadyCallback baiduScreenshotCallback;
    /**
     * networkAvailable starts false, so onVisible loads nothing until onNetworkAvailable runs;
     * connectionToastPending limits the offline toast to one showing per offline stretch.
     */
    private boolean connectionToastPending = true, networkAvailable = false;
    /**
     * Last non-null distance and time, replayed by onVisible when a recent result is reused.
     */
    private String distance, time;
    /**
     * Set by showAlert; when no distance is known it makes onDistanceText show the location
     * services alert instead of the no-stations text.
     */
    private boolean hasError = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(ResourceIds.LayoutIds.fragment_card_for_station_locator, container, false);

        // get the reference to the views
        cardTitle = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.card_title_view);
        cardText = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.card_text_view);
        cardBadge = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.card_badge_view);
        transparentImage = (RelativeLayout) view.findViewById(ResourceIds.AppResourceIds.transparent_image);
        badgeLayout = (ViewGroup) view.findViewById(ResourceIds.AppResourceIds.card_badge_layout);
        titleContainer = (ViewGroup) view.findViewById(ResourceIds.AppResourceIds.card_title_view_container);
        badgeTextContainer = (ViewGroup) view.findViewById(ResourceIds.AppResourceIds.card_badge_text_container);
        badgeLoader = (ImageView) view.findViewById(ResourceIds.AppResourceIds.card_badge_loader);
        mapContainer = view.findViewById(ResourceIds.AppResourceIds.card_image_container_map);
        noStationsTitle = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.title_no_available_sl);
        noStationsSubtitle = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.subtitle_no_available_sl);
        mapScreenshot = (ImageView) view.findViewById(ResourceIds.AppResourceIds.card_image_container_map_screenshot);

        // and set them up
        presenter = new MapCardHelper(getActivity(), this, view);
        // The first map refresh is requested right after the presenter is built, before setupCard
        // runs.
        presenter.refreshMap();

        distanceUnit = ConfigManager.getLocalConfig().getDistanceUnit();

        // Subclass hook; by this point every view field and the presenter are set, so setupCard
        // may use them.
        setupCard();

        // Both listeners route to onClick, which dispatches on the view id.
        titleContainer.setOnClickListener(this);
        badgeLayout.setOnClickListener(this);
        screenshotCallback = new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                // The frozen image is shown over the map; onCardRefresh hides it again after one
                // second.
                mapScreenshot.setVisibility(View.VISIBLE);
                mapScreenshot.setImageBitmap(bitmap);
            }
        };
        baiduScreenshotCallback = new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                mapScreenshot.setVisibility(View.VISIBLE);
                mapScreenshot.setImageBitmap(bitmap);
            }
        };
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the badge, which navigateToStation disables after a tap to block repeated
        // direction launches.
        badgeLayout.setClickable(true);
        // Hands this card to the network utility on every resume, so the online or offline
        // handlers of the card can set the matching state again.
        MGNetworkUtil.fireListener(this);
    }

    @Override
    public void onDestroyView() {
        // Callbacks are cleared before the views are torn down, so late map results do not reach
        // this card; the cast picks which setCallbacks overload receives null.
        presenter.setCallbacks((GoogleMapCard.GoogleMapCallbacks) null);
        super.onDestroyView();
    }

    private void onSubtitleClicked() {
        // The analytics event depends on which app build is running.
        if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
            GAEvent.DashboardStationLocatorClickCardSubtitle.send();
        } else {
            GAEvent.DashboardWhereToBuyClickCardSubtitle.send();
        }
        // The snapshot is requested before onCardClicked so the still image can cover the map.
        requestMapSnapshot();
        onCardClicked();
    }

    @Override
    public void onMapTapped() {
        if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
            GAEvent.DashboardStationLocatorClickCardImage.send();
        } else {
            GAEvent.DashboardWhereToBuyClickCardImage.send();
        }
        // Same order as the title tap: snapshot first, then the card's click action.
        requestMapSnapshot();
        onCardClicked();
    }

    private void navigateToStation() {
        // Both values must have arrived from the presenter; without either a "no stations" toast
        // is shown instead.
        if (location != null && station != null) {
            //set badge unclickable to prevent multiple clicks
            badgeLayout.setClickable(false);
            IntentUtils.openDirections(getActivity(), location, station.getLocation());
            GAEvent.DashboardStationLocatorStartNavigation.send();
        } else {
            Toast.makeText(getActivity(), T.stationLocatorSearch.noStationsFound, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDistanceText(String distance) {
        // Both null and the literal text "null" count as no distance; only a real value is cached,
        // otherwise hasError chooses between the location services alert and the no-stations text.
        if (distance != null && !distance.equals("null")) {
            this.distance = distance;
            cardText.setText(StringUtils.formatMessage(T.dashboardCards.textCardStationLocatorDistance, distance));
        } else if(hasError) {
            cardText.setText(T.dashboardCards.alertCardStationLocatorNoLocationServices);
        } else {
            cardText.setText(T.dashboardCards.textCardStationLocatorNoStations);
        }
    }

    @Override
    public void onDurationText(String time) {
        // A missing time leaves the badge unchanged and only stops the loader.
        if(time != null && !time.equals("null")) {
            this.time = time;
            cardBadge.setText(time);
            badgeLayout.setVisibility(View.VISIBLE);
            badgeTextContainer.setVisibility(View.VISIBLE);
            setLoading(false);
        } else {
            setLoading(false);
        }
    }


    @Override
    public void onStationFound(Station station) {
        this.station = station;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    protected long getRefreshIntervalMillis() {
        // 30000 ms, that is 30 seconds.
        return 30000;
    }

    @Override
    public void onVisible() {
        // Only runs while the network is available.
        if (hasStationsSelected()) {
            // reuse the last results if the card was refreshed within the last 60 seconds
            if ((System.currentTimeMillis() - lastRefreshTimes.get(getCardType())) > 60000 || (System.currentTimeMillis() - lastRefreshTimes.get(getCardType())) == 0) {
                cardText.setText(T.dashboardCards.textCardStationLocatorLoading);
                // Stamped before refreshing, so visible calls within the next 60 s reuse the
                // results.
                lastRefreshTimes.put(getCardType(), System.currentTimeMillis());
                setLoading(true);
                presenter.refreshMap();
                // The old time stays hidden until onDurationText shows a new one.
                badgeTextContainer.setVisibility(View.GONE);
            } else {
                // Replay goes through the same callbacks, so missing values fall back to the
                // no-stations or error text.
                onDistanceText(distance);
                onDurationText(time);
            }
        }
    }

    @Override
    public void onRefresh() {
        //Do nothing for now
    }

    @Override
    public void onNetworkAvailable() {
        // Re-arms the offline toast for the next loss of network and swaps the placeholder for the
        // map; onVisible now passes the hasStationsSelected check.
        networkAvailable = true;
        connectionToastPending = true;
        mapContainer.setVisibility(View.VISIBLE);
        transparentImage.setVisibility(View.GONE);
        onVisible();
    }

    @Override
    public void onNetworkUnavailable() {
        // Cleared first so onVisible skips the live refresh while offline.
        networkAvailable = false;

        // The database result is an array with the closest station at index 0 and the stored
        // context at index 1; a failure shows the placeholder.
        StationBusiness.loadClosestStationContext(new MGBusinessDatabaseListener<Object[]>(homeActivity) {

            @Override
            public void onDatabaseSuccess(Object[] success) {
                handleContext(success);
            }

            @Override
            public void onFailure(MGFailure failure) {
                showNoStations();
            }

            @Override
            public void onStart() {
                //no progress dialog
            }

            @Override
            public void onFinish() {
           //no progress dialog
            }

            public void handleContext(Object[] data){
                Station closestStation = (Station) data[0];
                CurrentContext context = (CurrentContext) data[1];
                // A missing entry, or a presenter not yet created, leads to the placeholder.
                if (closestStation == null || context == null) {
                    showNoStations();
                } else {
                    if (presenter != null) {
                        // Draw the route to the closest stored station
                        presenter.drawStationRoute(new LatLng(context.getLatitude(), context.getLongitude()), closestStation);
                        cardText.setText(StringUtils.formatMessage(T.dashboardCards.textCardStationLocatorDistance, closestStation.getDistance()));
                        cardBadge.setText(closestStation.getDuration());
                        // The toast shows only while the card is visible and not already shown
                        // since the last onNetworkAvailable.
                        if (isVisible() && connectionToastPending) {
                            connectionToastPending = false;
                            Toast.makeText(getActivity(), T.stationLocatorList.textNoConnectionLoadResults, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showNoStations();
                    }
                }
            }
        });
    }

    /**
     * Replaces the map with the placeholder image and stops the loader.
     */
    public void showNoStations() {
        transparentImage.setVisibility(View.VISIBLE);
        mapContainer.setVisibility(View.GONE);
        noStationsTitle.setText(T.dashboardCards.textCardStationLocatorNoStations);
        noStationsSubtitle.setText(T.dashboardCards.textCardCheckBack);
        cardText.setText(T.dashboardCards.alertNoInternet);
        setLoading(false);
    }

    @Override
    public boolean hasStationsSelected() {
        // The card counts as having stations exactly when the network is available.
        return networkAvailable;
    }

    private void setLoading(boolean isLoading) {
        // The drawable is set on every call, so the icon is in place whether the loader starts or
        // stops.
        badgeLoader.setImageResource(ResourceIds.DrawableIds.loader_icon_aa);
        badgeLoader.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        if (isLoading) {
            // The animation runs only while loading; clearAnimation stops it, and INVISIBLE keeps
            // the badge layout's space.
            badgeLoader.startAnimation(AnimationUtils.loadAnimation(getActivity(), ResourceIds.AnimIds.anim_loader));
        } else {
            badgeLoader.clearAnimation();
        }
    }

    @Override
    public void showAlert(String alertMessage) {
        // A null alert clears the error state and restores the no-stations text.
        if(alertMessage != null){
            //Display toast message if the card is the current one
             if(homeActivity instanceof  BaseActivity && ((BaseActivity)homeActivity).isStateRunning() && isCurrentCard()){
                Toast.makeText(homeActivity, alertMessage, Toast.LENGTH_LONG).show();
            }

            cardText.setText(alertMessage);
            hasError = true;
        } else {
            hasError = false;
            cardText.setText(T.dashboardCards.textCardStationLocatorNoStations);
        }
        setLoading(false);
    }

    public void requestMapSnapshot() {
        // Uses the Google map snapshot when the presenter exposes a GoogleMap, otherwise the Baidu
        // snapshot through the presenter.
        if(presenter.getGoogleMap() != null) {
            presenter.getGoogleMap().snapshot(screenshotCallback);
        } else {
            presenter.takeSnapshot(baiduScreenshotCallback);
        }
    }


    @Override
    protected CvpEnum getCardType() {
        return CvpEnum.StationLocator;
    }

    @Override
    public void onCardRefresh() {
        // Hides the snapshot one second after a card refresh so the live map shows again.
        mapScreenshot.postDelayed(new Runnable() {
            @Override
            public void run() {
                mapScreenshot.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // Title taps track and open the card; badge taps start directions.
        if (v.getId() == ResourceIds.AppResourceIds.card_title_view_container) {
            onSubtitleClicked();
        } else if (v.getId() == ResourceIds.AppResourceIds.card_badge_layout) {
            navigateToStation();
        }
    }

    /**
     * Initializes the views for the card
     */
    protected abstract void setupCard();

    /**
     * This is fired when the card is tapped to open the viewpager
     */
    protected abstract void onCardClicked();

    /**
     * It is created referencing the view depending on the app
     */
    protected abstract GoogleMapCard createPresenter();

    /**
     * The card view
     * @return it will create the corresponding views depending on the map provider
     */
    protected abstract CardMapController createCardView();

}
