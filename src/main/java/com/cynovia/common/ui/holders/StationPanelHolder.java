/*
 * Binds the station panel widgets from the activity's content: details view, name and address
 * texts, start button with its navigation label, arrow image and sliding panel. Unlike
 * StationLocatorHolder, it attaches no click listeners, so wiring the start button is left to the
 * caller.
 */
package com.cynovia.common.ui.holders;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;

public class StationPanelHolder {

    public LinearLayout detailsView;
    public MGTextView nameText;
    public MGTextView addressText;
    public RelativeLayout startButton;
    public MGTextView navigationText;
    public ImageView arrowImage;
    public SlidingUpPanelLayout slidingPanel;

    /**
     * Public Constructor
     *
     * @param activity The activity
     */
    public StationPanelHolder(Activity activity) {
        this.detailsView = (LinearLayout) activity.findViewById(AppResourceIds.stationDetailsView);
        this.nameText = (MGTextView) activity.findViewById(AppResourceIds.name_station);
        this.addressText = (MGTextView) activity.findViewById(AppResourceIds.address_station);
        this.startButton = (RelativeLayout) activity.findViewById(AppResourceIds.startButton);
        this.navigationText = (MGTextView) activity.findViewById(AppResourceIds.navigation_text);
        this.arrowImage = (ImageView) activity.findViewById(AppResourceIds.arrowStationLocator);
        // Same id as StationLocatorHolder.slidingPanel, so with one activity both holders
        // reference the same SlidingUpPanelLayout. Changes made through either field are visible
        // through the other.
        this.slidingPanel = (SlidingUpPanelLayout) activity.findViewById(AppResourceIds.station_sliding_panel);
    }


}
