/*
 * Binds the two views that the equipment type screen's list needs. inject looks each one up by id
 * in source and casts it into the matching field on target. reset clears those fields again.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

public class VehicleSearchEquipmentTypeActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and its message quotes the given
   * field description.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchEquipmentTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_search_title, "field 'headerTitle'");
    target.headerTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.migarage_equipment_type_list, "field 'listView'");
    target.listView = (ListView) view;
  }

  /**
   * Clears both view references so target no longer holds views after reset.
   */
  public static void reset(com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchEquipmentTypeActivity target) {
    target.headerTitle = null;
    target.listView = null;
  }
}
