/*
 * Copies the nine annotated view references of the text-search activity from a source into its
 * fields, and clears them again. inject resolves each view by resource id through the Finder,
 * whose required lookup fails with a message naming the field when the id is absent, and then
 * casts the view to the field's declared type. reset sets the same nine fields back to null. The
 * ids and field names here have to match the @InjectView fields in the activity.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.sitibv.lubematch.R;

public class VehicleSearchTextSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchTextSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_input_field, "field 'searchEdit'");
    // Each cast fails at run time if the layout declares a different view class under that id.
    target.searchEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.delete_text_icon, "field 'deleteTextButton'");
    target.deleteTextButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cancel_search_button, "field 'cancelSearchButton'");
    target.cancelSearchButton = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.loader_icon, "field 'loaderIcon'");
    target.loaderIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recent_list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.no_results_found, "field 'noResultsFound'");
    target.noResultsFound = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.no_results_found_text, "field 'noResultsFoundText'");
    target.noResultsFoundText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.add_vehicle_manually, "field 'addVehicleButton'");
    target.addVehicleButton = (PhoenixTextViewLoading) view;
  }

  /**
   * Drops every view reference that inject set, so the target holds none of them after this call.
   */
  public static void reset(com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchTextSearchActivity target) {
    target.searchEdit = null;
    target.searchIcon = null;
    target.deleteTextButton = null;
    target.cancelSearchButton = null;
    target.loaderIcon = null;
    target.listView = null;
    target.noResultsFound = null;
    target.noResultsFoundText = null;
    target.addVehicleButton = null;
  }
}
