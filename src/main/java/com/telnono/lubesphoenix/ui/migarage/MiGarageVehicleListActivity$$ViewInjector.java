/*
 * Binds MiGarageVehicleListActivity's view fields and click handlers to its layout. inject looks
 * up each required view through the Finder against the given source, casts it to the field's type
 * and stores it on the target. It then attaches click listeners that forward to the activity's two
 * add-vehicle handlers. reset only nulls the five view fields, so the listeners stay attached to
 * their views.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

public class MiGarageVehicleListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MiGarageVehicleListActivity target, Object source) {
    View view;
    // The description string names the field that findRequiredView is filling, and it appears in
    // the error raised when the id is missing from the layout, so a missing view fails at
    // injection time.
    view = finder.findRequiredView(source, R.id.migarage_car_list, "field 'carListView'");
    target.carListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.migarage_no_cars_container, "field 'noCarsView'");
    target.noCarsView = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.welcome_text_view, "field 'welcomeTextView'");
    target.welcomeTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.info_text_view, "field 'infoTextView'");
    target.infoTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.migarage_loading_container, "field 'loaderView'");
    target.loaderView = (ViewGroup) view;
    // The add button has no field; its view is only used here to attach a click listener that
    // passes the clicked view on to onClickAddVehicle.
    view = finder.findRequiredView(source, R.id.add_vehicle_button, "method 'onClickAddVehicle'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickAddVehicle(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.secondaryButton, "method 'onClickAddVehicleActionBar'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickAddVehicleActionBar(p0);
        }
      });
  }

  public static void reset(MiGarageVehicleListActivity target) {
    target.carListView = null;
    target.noCarsView = null;
    target.welcomeTextView = null;
    target.infoTextView = null;
    target.loaderView = null;
  }
}
