/*
 * Binds the search-results screen from one container view: title, results list, back button,
 * result bar and empty-state block. It also makes the ResultsFragment the listener for the back
 * button and the result bar.
 */
package com.cynovia.common.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ui.shellmap.fragment.ResultsFragment;

public class SearchResultsHolder {

    public MGTextView titleText;
    public ListView resultsList;
    public ImageView backButton;
    public RelativeLayout resultBar;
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
    public SearchResultsHolder(View view, ResultsFragment fragment) {
        // Uses the same screen_title, backButton and empty-state ids as SavedStationsHolder; only
        // the list and bar ids differ.
        this.titleText = (MGTextView) view.findViewById(AppResourceIds.screen_title);
        this.resultsList = (ListView) view.findViewById(AppResourceIds.searchResultsListView);
        this.backButton = (ImageView) view.findViewById(AppResourceIds.backButton);
        this.resultBar = (RelativeLayout) view.findViewById(AppResourceIds.result_bar);
        this.emptyLayout = (LinearLayout) view.findViewById(AppResourceIds.empty_layout_container);
        this.emptyImage = (ImageView) view.findViewById(AppResourceIds.empty_image_view);
        this.emptyTitle = (MGTextView) view.findViewById(AppResourceIds.empty_title);
        this.emptyText = (MGTextView) view.findViewById(AppResourceIds.empty_text);

        // Unlike SavedStationsHolder, the empty layout gets no listener here, so taps on the empty
        // state do not reach the fragment. Both registered views must exist in the container, or
        // this throws NullPointerException.
        this.backButton.setOnClickListener(fragment);
        this.resultBar.setOnClickListener(fragment);
    }
}
