/*
 * Binds the main station-locator screen from the activity's content. This covers title texts, top
 * bar, location and secondary buttons, left frame, bars, back button, details button, an alpha
 * layout, instruction and no-internet texts, a show-stations button, a first-search prompt, the
 * sliding panel and the station-detail container. The activity is the lookup root and, cast to
 * View.OnClickListener, the single click listener for seven of these views.
 */
package com.cynovia.common.ui.holders;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;

public class StationLocatorHolder {

    public MGTextView titleText;
    public MGTextView subtitleText;
    public ImageView locationButton;
    public RelativeLayout topBar;
    public RelativeLayout stationLocatorLayout;
    public ImageView secondaryButton;
    public FrameLayout leftFrameContainer;
    public LinearLayout barsLayout;
    public ImageView backButton;
    public LinearLayout stationDetailsButton;
    public View alphaLayout;
    public MGTextView instructionText;
    public MGTextView showStationsButton;
    public MGTextView noInternetText;

    public RelativeLayout firstTimeSearchLayout;
    public MGTextView firstSearchText;
    public SlidingUpPanelLayout slidingPanel;
    public FrameLayout stationDetailFragmentContainer;

    /**
     * Public Constructor
     *
     * @param activity The activity
     */
    public StationLocatorHolder(Activity activity) {
        // Lookups run against the activity window, so setContentView must have run first.
        // Otherwise every field is null and the listener block below throws NullPointerException.
        this.titleText = (MGTextView) activity.findViewById(AppResourceIds.screen_title);
        this.subtitleText = (MGTextView) activity.findViewById(AppResourceIds.screen_sub_title);
        this.locationButton = (ImageView) activity.findViewById(AppResourceIds.userLocationButton);
        this.topBar = (RelativeLayout) activity.findViewById(AppResourceIds.main_top_bar);
        this.stationLocatorLayout = (RelativeLayout) activity.findViewById(AppResourceIds.station_locator);
        this.secondaryButton = (ImageView) activity.findViewById(AppResourceIds.secondaryButton);
        this.leftFrameContainer = (FrameLayout) activity.findViewById(AppResourceIds.left_frame_container);
        this.barsLayout = (LinearLayout) activity.findViewById(AppResourceIds.linearBars);
        this.backButton = (ImageView) activity.findViewById(AppResourceIds.backButton);
        this.stationDetailsButton = (LinearLayout) activity.findViewById(AppResourceIds.stationDetailsButton);
        this.alphaLayout = activity.findViewById(AppResourceIds.alpha_layout);
        this.instructionText = (MGTextView) activity.findViewById(AppResourceIds.instruction_text);
        // Looked up in a different order from the field declarations; order has no effect, since
        // each lookup is independent.
        this.noInternetText = (MGTextView) activity.findViewById(AppResourceIds.no_internet_connection);
        this.showStationsButton = (MGTextView) activity.findViewById(AppResourceIds.showStationsinAreaButton);
        this.firstTimeSearchLayout = (RelativeLayout) activity.findViewById(AppResourceIds.first_time_search);
        this.firstSearchText = (MGTextView) activity.findViewById(AppResourceIds.first_search_text);
        // Resolves the same id as StationPanelHolder.slidingPanel, so two holders built on the
        // same activity content hold the same panel instance.
        this.slidingPanel = (SlidingUpPanelLayout) activity.findViewById(AppResourceIds.station_sliding_panel);
        this.stationDetailFragmentContainer = (FrameLayout) activity.findViewById(AppResourceIds.station_detail_fragment);

        // The activity's one onClick receives taps from all seven views and must tell them apart
        // by the View passed in. An activity that is not a listener throws ClassCastException at
        // the first cast. Views such as instructionText, noInternetText and the containers get no
        // listener here.
        this.alphaLayout.setOnClickListener((View.OnClickListener) activity);
        this.backButton.setOnClickListener((View.OnClickListener) activity);
        this.firstTimeSearchLayout.setOnClickListener((View.OnClickListener) activity);
        this.locationButton.setOnClickListener((View.OnClickListener) activity);
        this.showStationsButton.setOnClickListener((View.OnClickListener) activity);
        this.secondaryButton.setOnClickListener((View.OnClickListener) activity);
        this.topBar.setOnClickListener((View.OnClickListener) activity);

    }
}
