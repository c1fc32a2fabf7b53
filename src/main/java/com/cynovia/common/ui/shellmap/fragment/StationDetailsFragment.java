/*
 * Shared base for a station detail screen whose content, share item and feedback action come from
 * subclasses through abstract hooks. The host must be a ShellMapActivity that also implements
 * StationDetailsListener. onCreateView picks the station-locator or where-to-buy image URL from
 * the local config, configures the image view, calls setupViews, and starts a bitmap download that
 * fills stationImage. The caller must call setStation before bindStation, because bindStation
 * reads the favourite flag from that field while showing the station it is passed. Toggling the
 * favourite saves or deletes the station, updates the save button and notifies the host.
 */
package com.cynovia.common.ui.shellmap.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.business.StationBusiness;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.holders.StationDetailsHolder;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.common.share.ShareChooser;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * Base fragment for the station details, shared by the station locator and the where to buy screens.
 */

public abstract class StationDetailsFragment extends ScreenFragment implements View.OnClickListener {

    /**
     * Holder for the inflated layout; this fragment is passed in as the click listener, so the
     * save, share and feedback buttons route to onClick.
     */
    protected StationDetailsHolder views;
    protected ShellMapActivity mapActivity;
    protected Station station;
    /**
     * Stays null until the asynchronous download succeeds; on failure it is never set.
     */
    protected Bitmap stationImage;
    private StationDetailsListener listener;
    private String imageUrl;

    /**
     * Extra top margin in pixels for the feedback button. It persists across bindStation calls, so
     * a value computed once is reused while the fuel and services sections stay hidden.
     */
    private int scrollOffset = 0;

    /**
     * Both casts throw ClassCastException unless the host is a ShellMapActivity implementing
     * StationDetailsListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mapActivity = (ShellMapActivity) activity;
        listener = (StationDetailsListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(ResourceIds.LayoutIds.fragment_details_station, container, false);
        views = new StationDetailsHolder(result, this);

        // isStationLocator chooses which config section supplies the image URL. The same URL is
        // given to the image view and to the separate bitmap download below.
        imageUrl = mapActivity.isStationLocator() ?
                ConfigManager.getLocalConfig().getStationLocator().getImageUrl() : ConfigManager.getLocalConfig().getWhereToBuy().getImageUrl();

        views.stationImage.setShowLoadingAnimation(false);
        views.stationImage.setErrorImageResId(ResourceIds.DrawableIds.station_billboard_background);
        views.stationImage.setErrorImageResIdAndDefault(ResourceIds.DrawableIds.placeholder_sl, ResourceIds.DrawableIds.placeholder_sl);
        views.stationImage.setImageUrl(imageUrl);

        views.shareText.setText(T.stationLocatorStationDetails.buttonShare);

        // setupViews runs after the holder and image view are configured, so subclasses can rely
        // on views being non-null.
        setupViews();
        MGVolley.getBitmap(imageUrl, new MGServiceSyncListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccessUi(Object object) {
                onImageDownloaded((Bitmap) object);
            }

            @Override
            public void onFinish() {
            }

            /**
             * Called when an image is downloaded to store it.
             *
             * @param image The image.
             */
            public void onImageDownloaded(Bitmap image) {
                // The image is kept only in the field; nothing in this class redraws when it
                // arrives.
                stationImage = image;
            }

            @Override
            public void onFailure(MGFailure error) {
                error.print("MGFailure to download shell image to station locator");
            }
        });
        return result;
    }

    /**
     * The favourite state is read from the station field set by setStation, not from
     * backendStation. Calling this first would throw NullPointerException. The scroll is reset to
     * the top before the subclass shows the station.
     */
    public void bindStation(Station backendStation) {

        views.saveText.setText(station.isFavorite() ? T.stationLocatorStationDetails.buttonSaved : T.stationLocatorStationDetails.buttonSave);
        views.saveText.setTextColor(
                station.isFavorite() ? mapActivity.getResources().getColor(ResourceIds.ColorIds.red) : mapActivity.getResources().getColor(ResourceIds.ColorIds.medium_grey));
        views.saveImage.setSelected(station.isFavorite());
        views.detailsScroll.fullScroll(ScrollView.FOCUS_UP);
        showStation(backendStation);
        // Once laid out, push the give feedback button down when there are no fuel or services sections
        ViewUtils.runOnGlobalLayout(views.detailsContainer, new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) views.giveFeedbackButton.getLayoutParams();
                float xPosition = 17.0f;
                // 17 dp is converted to device pixels and used for every side of the feedback
                // button's margin.
                int margin = DeviceInfo.dpToPx(xPosition);

                // Both sections hidden means the details are short. The first layout stores the
                // free height, for example a 1200 px scroll view minus a 900 px container gives
                // 300. Later layouts keep that value rather than measuring again.
                if (views.fuelContainer.getVisibility() == View.GONE && views.servicesContainer.getVisibility() == View.GONE) {
                   if (scrollOffset == 0) {
                        // Free space left in the scroll view below the details
                        scrollOffset = views.detailsScroll.getHeight() - views.detailsContainer.getHeight();
                    }
                } else {
                   // When either section is visible the offset resets to 0, so the button returns
                   // to the plain margin and a later short station recomputes it.
                   scrollOffset = 0;
                }
                // The offset is added only to the top margin; the other sides stay at the 17 dp
                // value.
                params.setMargins(margin, margin + scrollOffset, margin, margin);
                views.giveFeedbackButton.setLayoutParams(params);
            }
        });

    }

    public void setStation(Station station) {
        this.station = station;
    }

    /**
     * Called to configure the views of the screen.
     */
    protected abstract void setupViews();

    /**
     * Called to show a station on the fragment.
     *
     * @param station The station to show.
     */
    protected abstract void showStation(Station station);

    /**
     * Only the save, share and feedback button ids are handled; other ids fall through silently.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == ResourceIds.AppResourceIds.saveButton) {
            toggleFavourite();
        } else if (viewId == ResourceIds.AppResourceIds.shareButton) {
            shareStation();
        } else if (viewId == ResourceIds.AppResourceIds.giveFeedbackButton) {
            sendFeedback();
        }
    }

    private void toggleFavourite() {
        // The flag is flipped first, so the branch below acts on the new state: true means save,
        // false means delete.
        station.setFavorite(!station.isFavorite());

        if (station.isFavorite()) {
            // The analytics event differs by app: station-locator events for the motorist app and
            // where-to-buy events otherwise.
            if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
                GAEvent.StationLocatorDetailsStationLocatorFavoriteStationStation.send(station.getId());
            } else {
                GAEvent.WhereToBuyDetailsWhereToBuyFavoriteStationStation.send(station.getId());
            }

            // The save and delete calls get a null listener, so their outcome is not reported back
            // here; the button changes right away.
            StationBusiness.saveFavoriteStation(station, null);
            views.saveText.setText(T.stationLocatorStationDetails.buttonSaved);
            views.saveText.setTextColor(getResources().getColor(ResourceIds.ColorIds.red));
        } else {
            if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
                GAEvent.StationLocatorDetailsStationLocatorUnfavoriteStationStation.send(station.getId());
            } else {
                GAEvent.WhereToBuyDetailsWhereToBuyUnfavoriteStationStation.send(station.getId());
            }

            StationBusiness.deleteFavoriteStation(station, null);
            views.saveText.setText(T.stationLocatorStationDetails.buttonSave);
            views.saveText.setTextColor(getResources().getColor(ResourceIds.ColorIds.medium_grey));
        }

        views.saveImage.setSelected(station.isFavorite());
        // The host is notified after the button state is updated, on both save and unsave.
        listener.onFavouriteChanged();
    }

    private void shareStation() {
        // With no station set the click does nothing: no log, no event, no chooser.
        if (station != null) {
            CrashReporting.getInstance().log("ShareStation: " + station);

            if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
                GAEvent.StationLocatorDetailsStationLocatorShareStationStation.send(station.getId());
            } else {
                GAEvent.WhereToBuyDetailsWhereToBuyShareStationStation.send(station.getId());
            }

            // The share button is made unclickable while the chooser is built and shown, then made
            // clickable again straight after show returns.
            views.shareButton.setClickable(false);
            ShareChooser shareChooser = new ShareChooser(getActivity(), createShareItem(), false);
            shareChooser.show();
            views.shareButton.setClickable(true);
        }
    }

    /**
     * Supplies the content handed to the share chooser.
     */
    protected abstract ShareItem createShareItem();

    /**
     * Run when the give feedback button is clicked.
     */
    protected abstract void sendFeedback();

    /**
     * Listener for the events of the station details.
     *
     */
    public interface StationDetailsListener {
        /**
         * The favourite status has changed so the fragments need to know.
         */
        void onFavouriteChanged();
    }

}
