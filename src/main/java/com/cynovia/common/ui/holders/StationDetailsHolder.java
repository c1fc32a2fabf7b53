/*
 * Binds the station-details screen from a container view. This covers fuel and services sections
 * with their texts and element rows, save, share and feedback buttons with their labels, a scroll
 * view with its inner container, a station image, a header and a service bar. After all twenty
 * lookups the constructor hands the clicks of three buttons to the StationDetailsFragment, which
 * must implement View.OnClickListener for this to compile. The holder keeps no other state;
 * callers fill the rows and texts through the public fields.
 */
package com.cynovia.common.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.ui.shellmap.fragment.StationDetailsFragment;

public class StationDetailsHolder {

    public LinearLayout fuelElements;
    public RelativeLayout saveButton;
    public LinearLayout servicesElements;
    public RelativeLayout shareButton;
    public RelativeLayout giveFeedbackButton;
    public LinearLayout servicesContainer;
    public MGTextView servicesText;
    public LinearLayout fuelContainer;
    public MGTextView fuelText;
    public MGTextView feedbackTitle;
    public MGTextView feedbackSubtitle;
    public MGTextView shareText;
    public MGTextView saveText;
    public ImageView saveImage;
    public ScrollView detailsScroll;
    public LinearLayout detailsContainer;
    public PhoenixImageView stationImage;
    public View serviceBar;
    public MGTextView headerText;
    public LinearLayout container;

    /**
     * Public Constructor
     *
     * @param view The view to be used as container
     */
    public StationDetailsHolder(View view, StationDetailsFragment fragment) {
        // Each cast must match the real widget type in the layout. A mismatched type throws
        // ClassCastException, and a missing id leaves the field null.
        this.fuelElements = (LinearLayout) view.findViewById(AppResourceIds.details_fuel_elementes);
        this.saveButton = (RelativeLayout) view.findViewById(AppResourceIds.saveButton);
        this.servicesElements = (LinearLayout) view.findViewById(AppResourceIds.details_services_elements);
        this.shareButton = (RelativeLayout) view.findViewById(AppResourceIds.shareButton);
        this.giveFeedbackButton = (RelativeLayout) view.findViewById(AppResourceIds.giveFeedbackButton);
        this.servicesContainer = (LinearLayout) view.findViewById(AppResourceIds.details_services_container);
        this.servicesText = (MGTextView) view.findViewById(AppResourceIds.details_services);
        this.fuelContainer = (LinearLayout) view.findViewById(AppResourceIds.details_fuel_container);
        this.fuelText = (MGTextView) view.findViewById(AppResourceIds.details_fuel);
        this.feedbackTitle = (MGTextView) view.findViewById(AppResourceIds.title_feedback);
        this.feedbackSubtitle = (MGTextView) view.findViewById(AppResourceIds.subtitle_feedback);
        this.shareText = (MGTextView) view.findViewById(AppResourceIds.details_share_text);
        this.saveText = (MGTextView) view.findViewById(AppResourceIds.details_save_text);
        this.saveImage = (ImageView) view.findViewById(AppResourceIds.details_save_image);
        // Cast to ScrollView, so the element carrying this id must be a ScrollView or a subclass.
        this.detailsScroll = (ScrollView) view.findViewById(AppResourceIds.stationDetailsListView);
        this.detailsContainer = (LinearLayout) view.findViewById(AppResourceIds.stationDetailsContainer);
        this.stationImage = (PhoenixImageView) view.findViewById(AppResourceIds.detail_station_image);
        // Kept as a plain View, so the layout may use any widget type for this id.
        this.serviceBar = view.findViewById(AppResourceIds.service_bar_details);
        this.headerText = (MGTextView) view.findViewById(AppResourceIds.header_text);
        this.container = (LinearLayout) view.findViewById(AppResourceIds.container);

        // Only the three buttons are registered. A missing saveButton, shareButton or
        // giveFeedbackButton makes these calls throw NullPointerException.
        this.saveButton.setOnClickListener(fragment);
        this.shareButton.setOnClickListener(fragment);
        this.giveFeedbackButton.setOnClickListener(fragment);
    }
}
