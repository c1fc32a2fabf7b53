/*
 * Binds the search bar widgets from the activity's content and routes five of their clicks to the
 * activity itself. The activity is both the lookup root and, through a cast, the single click
 * listener, so it must implement View.OnClickListener. Views that get no listener here (layouts,
 * limiters, frame, icon) are only held so the caller can show, hide or style them.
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
import com.cynovia.common.customview.PhoenixEditText;

public class SearchBarHolder {

    public PhoenixEditText inputField;
    public RelativeLayout searchBar;
    public LinearLayout searchDownLayout;
    public LinearLayout searchUpLayout;
    public MGTextView cancelButton;
    public ImageView savedStationsButton;
    public ImageView listViewButton;
    public ImageView removeInputButton;
    public View limiterView;
    public View limiter2View;
    public FrameLayout frameLayout;
    public ImageView searchIcon;

    /**
     * Public Constructor
     *
     * @param activity The activity
     */
    public SearchBarHolder(Activity activity) {
        // Each lookup searches the activity window, so setContentView must already have run.
        // Otherwise every field is null and the listener calls below fail.
        this.inputField = (PhoenixEditText) activity.findViewById(AppResourceIds.searchinputField);
        this.searchBar = (RelativeLayout) activity.findViewById(AppResourceIds.search_bar);
        this.searchDownLayout = (LinearLayout) activity.findViewById(AppResourceIds.search_down_layout);
        this.searchUpLayout = (LinearLayout) activity.findViewById(AppResourceIds.search_up_layout);
        this.cancelButton = (MGTextView) activity.findViewById(AppResourceIds.cancelButton);
        this.savedStationsButton = (ImageView) activity.findViewById(AppResourceIds.savedStationsButton);
        this.listViewButton = (ImageView) activity.findViewById(AppResourceIds.listviewButton);
        this.removeInputButton = (ImageView) activity.findViewById(AppResourceIds.removeSearchInputButton);
        this.limiterView = activity.findViewById(AppResourceIds.search_station_limiter);
        this.limiter2View = activity.findViewById(AppResourceIds.search_station_limiter2);
        this.frameLayout = (FrameLayout) activity.findViewById(AppResourceIds.search_frame_layout);
        this.searchIcon = (ImageView) activity.findViewById(AppResourceIds.search_icon);

        // The cast is checked at runtime: an activity that does not implement View.OnClickListener
        // fails here with ClassCastException. The input field is registered along with the
        // buttons, so taps on it also reach the activity's onClick.
        this.removeInputButton.setOnClickListener((View.OnClickListener) activity);
        this.inputField.setOnClickListener((View.OnClickListener) activity);
        this.cancelButton.setOnClickListener((View.OnClickListener) activity);
        this.savedStationsButton.setOnClickListener((View.OnClickListener) activity);
        this.listViewButton.setOnClickListener((View.OnClickListener) activity);
    }
}
