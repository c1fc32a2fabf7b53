/*
 * Binds the activity's quickSearch field to the view with id quick_search, failing if that view is
 * absent, and sets the field back to null on reset.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.customview.PhoenixEditText;
import com.cynovia.sitibv.lubematch.R;

public class VehicleSearchAdvancedSearchChooseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VehicleSearchAdvancedSearchChooseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quick_search, "field 'quickSearch'");
    target.quickSearch = (PhoenixEditText) view;
  }

  public static void reset(VehicleSearchAdvancedSearchChooseActivity target) {
    target.quickSearch = null;
  }
}
