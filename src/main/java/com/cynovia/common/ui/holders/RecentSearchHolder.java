/*
 * Binds the recent-searches list, an empty-state block and a no-result text from one container
 * view. Fields are public and not final, so callers may reassign them after construction.
 */
package com.cynovia.common.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;

public class RecentSearchHolder {

    public ListView recentList;
    public LinearLayout emptyLayout;
    public ImageView emptyImage;
    public MGTextView emptyTitle;
    public MGTextView emptyText;
    public MGTextView noResultText;

    /**
     * Public Constructor
     *
     * @param view The view to be used as container
     */
    public RecentSearchHolder(View view) {
        this.recentList = (ListView) view.findViewById(AppResourceIds.recent_list);
        // Reads the same four empty-state ids as EmptyViewHolder, but casts them directly; here
        // the container must be a LinearLayout, not just a ViewGroup.
        this.emptyLayout = (LinearLayout) view.findViewById(AppResourceIds.empty_layout_container);
        this.emptyImage = (ImageView) view.findViewById(AppResourceIds.empty_image_view);
        this.emptyTitle = (MGTextView) view.findViewById(AppResourceIds.empty_title);
        this.emptyText = (MGTextView) view.findViewById(AppResourceIds.empty_text);
        this.noResultText = (MGTextView) view.findViewById(AppResourceIds.no_result_search);
    }
}
