/*
 * Binds the activity's layout views to its fields and connects four click listeners to its handler
 * methods, then clears those fields again in reset. inject looks up each view by id in source
 * through the finder, casts it to the field's type and stores it on target. The make container,
 * model container and three action buttons get listeners that call a target method with no
 * arguments. reset nulls all thirteen fields that inject set, so it only makes sense after inject
 * has run.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.sitibv.lubematch.R;

public class VehicleSearchAdvancedSearchActivity$$ViewInjector {
    /**
     * Each description string names the field, and the method where one exists, so the finder can
     * report which binding failed when a required view is missing. A view of the wrong class fails
     * at the cast on the following line.
     */
    public static void inject(ButterKnife.Finder finder, final com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity target, Object source) {
        View view;
        // The view local is reused so one lookup feeds both the field assignment and the listener
        // that follows.
        view = finder.findRequiredView(source, R.id.advanced_search_make_container, "field 'advancedSearchMakeContainer' and method 'onClickMake'");
        target.advancedSearchMakeContainer = (ViewGroup) view;
        // The listener ignores the clicked view and calls the target's handler, which is why
        // onClickMake, onClickModel, updateMiGarage, onAddToMiGarage and onFindMatch take no
        // parameters.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClickMake();
            }
        });
        // Views without a click handler are cast and assigned straight from the lookup, without
        // going through the local.
        target.advancedSearchMake = (MGTextView) finder.findRequiredView(source, R.id.advanced_search_make, "field 'advancedSearchMake'");
        view = finder.findRequiredView(source, R.id.advanced_search_make_result, "field 'advancedSearchMakeResult'");
        target.advancedSearchMakeResult = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.advanced_search_model_container, "field 'advancedSearchModelContainer' and method 'onClickModel'");
        target.advancedSearchModelContainer = (ViewGroup) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClickModel();
            }
        });
        target.advancedSearchModel = (MGTextView) finder.findRequiredView(source, R.id.advanced_search_model, "field 'advancedSearchModel'");
        view = finder.findRequiredView(source, R.id.advanced_search_model_result, "field 'advancedSearchModelResult'");
        target.advancedSearchModelResult = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.car_info_container, "field 'carInfoContainer'");
        target.carInfoContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
        target.carName = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.car_details, "field 'carDetails'");
        target.carDetails = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.updateMiGarageButton, "field 'updateMiGarageButton' and method 'updateMiGarage'");
        target.updateMiGarageButton = (PhoenixTextViewLoading) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.updateMiGarage();
            }
        });
        view = finder.findRequiredView(source, R.id.addToMiGarageButton, "field 'addToMiGarageButton' and method 'onAddToMiGarage'");
        target.addToMiGarageButton = (PhoenixTextViewLoading) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onAddToMiGarage();
            }
        });
        view = finder.findRequiredView(source, R.id.findMatchButton, "field 'findMatchButton' and method 'onFindMatch'");
        target.findMatchButton = (PhoenixTextViewLoading) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onFindMatch();
            }
        });
        target.loaderView = (ImageView) finder.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    }

    /**
     * Only the field references are cleared; the listeners attached in inject stay on the views
     * themselves.
     */
    public static void reset(com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity target) {
        target.advancedSearchMakeContainer = null;
        target.advancedSearchMake = null;
        target.advancedSearchMakeResult = null;
        target.advancedSearchModelContainer = null;
        target.advancedSearchModel = null;
        target.advancedSearchModelResult = null;
        target.carInfoContainer = null;
        target.carName = null;
        target.carDetails = null;
        target.updateMiGarageButton = null;
        target.addToMiGarageButton = null;
        target.findMatchButton = null;
        target.loaderView = null;
    }
}
