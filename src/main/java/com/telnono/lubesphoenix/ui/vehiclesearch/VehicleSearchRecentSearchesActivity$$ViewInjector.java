/*
 * Binds the recent searches list view by id onto its activity's field and clears it again in
 * reset.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynovia.sitibv.lubematch.R;

public class VehicleSearchRecentSearchesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchRecentSearchesActivity target, Object source) {
    View view;
    // A missing recent_list view makes this lookup fail with a message naming field 'listView'.
    view = finder.findRequiredView(source, R.id.recent_list, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchRecentSearchesActivity target) {
    target.listView = null;
  }
}
