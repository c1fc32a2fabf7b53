/*
 * Binds the saved-stations screen from one container view: title, station list, back button, a bar
 * and an empty-state block. The constructor also makes the given FavouritesFragment the click
 * listener of three of these views, so creating the holder is what activates their clicks.
 */
package com.cynovia.common.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ui.shellmap.fragment.FavouritesFragment;

public class SavedStationsHolder {

    public MGTextView titleText;
    public ListView stationsList;
    public ImageView backButton;
    public RelativeLayout favouriteBar;
    public LinearLayout emptyLayout;
    public ImageView emptyImage;
    public MGTextView emptyTitle;
    public MGTextView emptyText;

    /**
     * Constructor
     *
     * @param view      The view to be used as container
     * @param fragment  The event listener
     */
    public SavedStationsHolder(View view, FavouritesFragment fragment) {
        this.titleText = (MGTextView) view.findViewById(AppResourceIds.screen_title);
        this.stationsList = (ListView) view.findViewById(AppResourceIds.savedStationsListView);
        this.backButton = (ImageView) view.findViewById(AppResourceIds.backButton);
        this.favouriteBar = (RelativeLayout) view.findViewById(AppResourceIds.favourite_bar);
        this.emptyLayout = (LinearLayout) view.findViewById(AppResourceIds.empty_layout_container);
        this.emptyImage = (ImageView) view.findViewById(AppResourceIds.empty_image_view);
        this.emptyTitle = (MGTextView) view.findViewById(AppResourceIds.empty_title);
        this.emptyText = (MGTextView) view.findViewById(AppResourceIds.empty_text);

        // Registration dereferences the looked-up views, so the container must include backButton,
        // favourite_bar and empty_layout_container, or this throws NullPointerException. One
        // fragment handles all three views, so its onClick has to tell them apart by the View it
        // receives.
        this.backButton.setOnClickListener(fragment);
        this.favouriteBar.setOnClickListener(fragment);
        this.emptyLayout.setOnClickListener(fragment);
    }
}
