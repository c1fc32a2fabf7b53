/*
 * Connects the missing-model screen's views to its fields and click handlers. inject looks up each
 * view by id through the finder, casts it to the field's declared type and assigns it straight
 * into the activity. The year and fuel containers also get click listeners that call onClickYear
 * and onClickFuelType. reset sets every one of the eleven bound fields back to null. The
 * activity's fields must stay non-private because they are written here directly.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixLinearLayout;
import com.cynovia.sitibv.lubematch.R;

public class VehicleSearchAdvancedSearchMissingModelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VehicleSearchAdvancedSearchMissingModelActivity target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from source, and the quoted text
    // names the field for that error, so a layout without any of these ids fails here at once.
    view = finder.findRequiredView(source, R.id.missing_model_make, "field 'missingModelMake'");
    target.missingModelMake = (EditText) view;
    view = finder.findRequiredView(source, R.id.missing_model_model, "field 'missingModelModel'");
    target.missingModelModel = (EditText) view;
    view = finder.findRequiredView(source, R.id.missing_model_year, "field 'missingModelYear' and method 'onClickYear'");
    target.missingModelYear = (ViewGroup) view;
    // The listener forwards the click to the activity's onClickYear, which opens the year list;
    // the fuel container below is wired the same way to onClickFuelType.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickYear();
        }
      });
    view = finder.findRequiredView(source, R.id.missing_model_year_text, "field 'missingModelYearText'");
    target.missingModelYearText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.missing_model_engine, "field 'missingModelEngine'");
    target.missingModelEngine = (EditText) view;
    view = finder.findRequiredView(source, R.id.missing_model_fuel, "field 'missingModelFuel' and method 'onClickFuelType'");
    target.missingModelFuel = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClickFuelType();
        }
      });
    view = finder.findRequiredView(source, R.id.missing_model_fuel_text, "field 'missingModelFuelText'");
    target.missingModelFuelText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.continueButton, "field 'continueButton'");
    target.continueButton = (PhoenixLinearLayout) view;
    view = finder.findRequiredView(source, R.id.continue_button_top, "field 'continueButtonTop'");
    target.continueButtonTop = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.continue_button_bottom, "field 'continueButtonBottom'");
    target.continueButtonBottom = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderView = (ImageView) view;
  }

  /**
   * Drops every view reference held by the activity, so the views are no longer reachable through
   * these fields.
   */
  public static void reset(VehicleSearchAdvancedSearchMissingModelActivity target) {
    target.missingModelMake = null;
    target.missingModelModel = null;
    target.missingModelYear = null;
    target.missingModelYearText = null;
    target.missingModelEngine = null;
    target.missingModelFuel = null;
    target.missingModelFuelText = null;
    target.continueButton = null;
    target.continueButtonTop = null;
    target.continueButtonBottom = null;
    target.loaderView = null;
  }
}
