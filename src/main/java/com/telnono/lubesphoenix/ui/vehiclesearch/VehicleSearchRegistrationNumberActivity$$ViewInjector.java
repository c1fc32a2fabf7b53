/*
 * Binds VehicleSearchRegistrationNumberActivity's view fields to the views in its layout and
 * clears them again. inject looks up each id through the Finder, casts the view to the field's
 * type and assigns it, and also attaches the continue button's click handler. reset sets to null
 * each field that inject assigned. licensePlateText is not among them, because the activity
 * inflates and assigns that view itself in createLicensePlateView.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.sitibv.lubematch.R;

/**
 * Butterknife view injector for {@link VehicleSearchRegistrationNumberActivity}.
 */
public class VehicleSearchRegistrationNumberActivity$$ViewInjector {


    /**
     * Binds the activity's views and the continue button's click listener.
     *
     * @param finder The view finder
     * @param target The activity whose views are injected
     * @param source The source where the views are looked up
     */
    public static void inject(ButterKnife.Finder finder, final VehicleSearchRegistrationNumberActivity target, Object source) {
        // findRequiredView fails instead of returning null when an id is missing from source, and
        // the description string names the field in that error.
        View view;
        view = finder.findRequiredView(source, R.id.license_plate_container, "field 'licensePlateContainer'");
        target.licensePlateContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onClickContinueButton'");
        target.continueButton = (PhoenixTextViewLoading) view;
        // The anonymous listener captures target, which is why the parameter is final, and
        // forwards every tap to onContinueClick, which starts the registration search.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                target.onContinueClick();
            }
        });
        // This button gets no listener here, because the activity attaches one in handleCreate
        // that depends on the search type.
        target.addToMiGarageButton = (PhoenixTextViewLoading) finder.findRequiredView(source, R.id.addToMiGarageButton, "field 'addToMiGarageButton'");
        view = finder.findRequiredView(source, R.id.car_info_container, "field 'carInfoContainer'");
        target.carInfoContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.car_name, "field 'carInfoName'");
        target.carInfoName = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.car_details, "field 'carInfoDetail'");
        target.carInfoDetail = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.car_info_loader, "field 'carInfoLoader'");
        target.carInfoLoader = (ImageView) view;
        view = finder.findRequiredView(source, R.id.enter_registration_number_container, "field 'enterRegistrationNumberContainer'");
        target.enterRegistrationNumberContainer = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.enter_registration_number, "field 'enterRegistrationNumber'");
        target.enterRegistrationNumber = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.enter_registration_number_help, "field 'enterRegistrationNumberHelp'");
        target.enterRegistrationNumberHelp = (ImageView) view;
        view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.rootView = (ViewGroup) view;

    }

    /**
     * Reset all injected values
     *
     * @param target The activity whose views are reset
     */
    public static void reset(VehicleSearchRegistrationNumberActivity target) {
        // Only the references are dropped; listeners set on the views during inject stay attached
        // to the views themselves.
        target.licensePlateContainer = null;
        target.continueButton = null;
        target.addToMiGarageButton = null;
        target.carInfoContainer = null;
        target.carInfoName = null;
        target.carInfoDetail = null;
        target.carInfoLoader = null;
        target.enterRegistrationNumberContainer = null;
        target.enterRegistrationNumber = null;
        target.enterRegistrationNumberHelp = null;
        target.rootView = null;

    }

}
