/*
 * Screen offering the ways to add a vehicle: registration number, advanced search, recent searches
 * and a quick text search. startForResult puts an equipment type, subcategory and SearchCvpType in
 * the extras, and handleCreate reads them to choose the lubematch or migarage title, background
 * and tip text and to hide options that don't apply. Each click handler sends an analytics event
 * unless the app is the motorist app, then starts the matching search screen with cvpType.
 * onActivityResult turns those screens' results into the add-image step, or passes success back to
 * whoever started this screen.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.lubesphoenix.model.vehiclesearch.Subcategory;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.migarage.MiGarageAddVehicleAddImageActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

/**
 * Controller where the user can choose how to add a vehicle
 */
public class VehicleSearchActivity extends BaseNoOfflineActionBarActivity {

    @InjectView(R.id.blur_background_image)
    ImageView blurBackgroundImage;
    @InjectView(R.id.search_tip_text)
    MGTextView searchTipText;

    @InjectView(R.id.add_vehicle_via_registration_number)
    MGTextView addViaRegistrationNumber;

    @InjectView(R.id.add_vehicle_via_advance_search)
    MGTextView addViaAdvancedSearch;

    @InjectView(R.id.add_vehicle_via_recent_search)
    MGTextView addViaRecentSearches;

    @InjectView(R.id.add_vehicle_via_search)
    MGTextView addViaTextSearch;

    private EquipmentType equipmentType;
    private Subcategory subcategory;
    private SearchCvpType cvpType;

    /**
     * Starts this activity for a result.
     *
     * @param activity      The activity that creates the intent.
     * @param equipmentType The equipment type.
     * @param subcategory   The subcategory.
     * @param cvpType       Defines where this facility is used.
     */
    public static void startForResult(Activity activity, EquipmentType equipmentType, Subcategory subcategory, SearchCvpType cvpType) {
        Intent intent = new Intent(activity.getApplicationContext(), VehicleSearchActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", equipmentType);
        intent.putExtra("SUBCATEGORY", subcategory);
        // The enum travels as its ordinal and handleCreate turns it back through values(), so both
        // sides depend on the same constant order.
        intent.putExtra("search_cvp_type_key", cvpType.ordinal());
        // Request code 19 lets the caller pick out this screen's result; onActivityResult below
        // finishes with RESULT_OK on a success it doesn't handle itself.
        activity.startActivityForResult(intent, 19);
    }

    /**
     * Launches the migarage add vehicle
     *
     * @param activity The current activity calling this
     */
    public static void startClearTop(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), VehicleSearchActivity.class);
        // CLEAR_TOP removes the activities above an existing instance of this screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        // The view fields are null until this call binds them, so every setText below must come
        // after it.
        ButterKnife.inject(this);

        addViaAdvancedSearch.setText(T.migarageAddVehicle.searchAdvance);
        addViaRegistrationNumber.setText(T.migarageAddVehicle.searchVrn);
        addViaRecentSearches.setText(T.lubematchSearch.searchRecentText);
        addViaTextSearch.setText(T.migarageAddVehicle.searchFieldHint);

        // getExtras() is used directly, so this screen needs the extras put by startForResult.
        equipmentType = (EquipmentType) getIntent().getExtras().get("EQUIPMENT_TYPE");
        subcategory = (Subcategory) getIntent().getExtras().get("SUBCATEGORY");
        cvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

        // Any cvpType other than lubematch gets the migarage title, background and tip.
        if (cvpType == SearchCvpType.lubematch) {
            setTitleAndSubtitle(T.lubematchSearch.titleLubematchSearch, T.lubematchAddVehicle.actionbarSubtitle);
            blurBackgroundImage.setImageResource(R.drawable.lubematch_search_bg);
            searchTipText.setText(T.lubematchSearch.searchText);
        } else {
            setTitleAndSubtitle(T.migarageAddVehicle.titleMigarageAddVehicle, T.migarageAddVehicle.actionbarSubtitle);
            blurBackgroundImage.setImageResource(R.drawable.migarage_search_bg);
            searchTipText.setText(T.migarageAddVehicle.searchText);
        }

        setupSearchOptions();
    }

    private void setupSearchOptions() {
        // The registration row stays only when the VrnSearch feature is on and the equipment type
        // id is cars, vans or motorcycles. For example, an id of trucks hides it even with the
        // feature enabled.
        if (!ConfigManager.isFeatureEnabled(FeatureEnum.VrnSearch) || !isSupportedVehicleType(equipmentType.getId())) {
            addViaRegistrationNumber.setVisibility(View.GONE);
        }

        if (cvpType == SearchCvpType.lubematch) {
            addViaRecentSearches.setVisibility(View.VISIBLE);
        } else {
            addViaRecentSearches.setVisibility(View.GONE);
        }
    }

    /**
     * Exact, case-sensitive match; a null id throws.
     */
    private Boolean isSupportedVehicleType(String equipmentTypeId) {
        return equipmentTypeId.equals("cars") ||
                equipmentTypeId.equals("vans") ||
                equipmentTypeId.equals("motorcycles");
    }

    @OnClick(R.id.add_vehicle_via_registration_number)
    protected void onRegistrationNumberClick() {
        // Analytics is skipped in the motorist app; every other app sends the event before
        // navigating.
        if (AppConfigLoader.app != PhoenixApp.MOTORIST) {
            GAEvent.FindRightOilLubeMatchSearchRegistration.send();
        }

        // Germany uses its own registration number search
        if (ConfigManager.market.getCountryCode().equals("DE")) {
            VehicleSearchRegistrationNumberDEActivity.start(this, cvpType);
        } else {
            VehicleSearchRegistrationNumberActivity.start(this, cvpType);
        }
    }

    @OnClick(R.id.add_vehicle_via_advance_search)
    protected void onAdvancedSearchClick() {
        if (AppConfigLoader.app != PhoenixApp.MOTORIST) {
            GAEvent.FindRightOilLubeMatchAdvanceSearch.send();
        }

        // Of the search options, only advanced search also receives the equipment type and
        // subcategory.
        VehicleSearchAdvancedSearchActivity.startWithEquipment(this, equipmentType, subcategory, cvpType);
    }

    /**
     * Both the background image and the search container open the quick text search.
     */
    @OnClick({R.id.blur_background_image, R.id.search_container})
    protected void onQuickSearchClick() {
        if (AppConfigLoader.app != PhoenixApp.MOTORIST) {
            GAEvent.FindRightOilLubeMatchQuickSearch.send();
        }

        VehicleSearchTextSearchActivity.start(this, cvpType);
    }

    @OnClick(R.id.add_vehicle_via_recent_search)
    protected void onRecentSearchesClick() {
        if (AppConfigLoader.app != PhoenixApp.MOTORIST) {
            GAEvent.FindRightOilLubeMatchRecentSearches.send();
        }

        VehicleSearchRecentSearchesActivity.start(this, cvpType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 777 with RESULT_OK carries the chosen Vehicle under selected_search_key, which
        // goes on to the add-image step; result code 99 on the same request reopens advanced
        // search instead.
        if (resultCode == RESULT_OK && requestCode == 777) {
            Vehicle selectedSearchKey = (Vehicle) data.getExtras().get("selected_search_key");
            MiGarageAddVehicleAddImageActivity.start(this, selectedSearchKey);
        } else if (resultCode == 99 && requestCode == 777) {
            VehicleSearchAdvancedSearchActivity.startWithEquipment(this, equipmentType, subcategory, cvpType);
        } else if (resultCode == RESULT_OK && requestCode == 36) {
            final String make = (String) data.getExtras().get("MAKE");
            final String model = (String) data.getExtras().get("MODEL");

            Vehicle vehicle = new Vehicle(make, model);
            MiGarageAddVehicleAddImageActivity.start(this, vehicle);
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected String getOfflineMessage() {
        return T.migarageAddVehicle.noInternet;
    }
}
