/*
 * Binds the news screen from an inflated fragment view: the list, the empty-state container, and
 * two nested holders for the empty and no-internet blocks.
 */
package com.cynovia.common.ui.holders;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cynovia.common.ResourceIds.AppResourceIds;

public class NewsHolder {

    public final View           emptyLayout;
    public final EmptyViewHolder emptyHolder;
    public final ListView       newsList;
    public final NoInternetHolder       noInternetHolder;

    public NewsHolder(Activity activity, View fragmentView) {

        emptyLayout = fragmentView.findViewById(AppResourceIds.news_empty_layout);
        // Looks up the same container a second time and hands it to EmptyViewHolder, so the nested
        // holder searches only inside that block.
        emptyHolder = new EmptyViewHolder(activity, fragmentView.findViewById(AppResourceIds.news_empty_layout));
        newsList = (ListView) fragmentView.findViewById(AppResourceIds.news_list_view);
        noInternetHolder = new NoInternetHolder(activity, fragmentView.findViewById(AppResourceIds.layout_no_internet_container));
    }

}
