/*
 * Binds the year screen's list: inject finds the view with id year_list_view, failing when it is
 * absent, and stores it in listView; reset sets that field back to null.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynovia.sitibv.lubematch.R;

public class VehicleSearchAdvancedSearchMissingModelYearActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VehicleSearchAdvancedSearchMissingModelYearActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.year_list_view, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(VehicleSearchAdvancedSearchMissingModelYearActivity target) {
    target.listView = null;
  }
}
