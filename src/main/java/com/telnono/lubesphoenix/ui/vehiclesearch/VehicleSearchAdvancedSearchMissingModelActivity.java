/*
 * Collects a vehicle that the search did not find: make, model and engine size are typed in, while
 * year and fuel type are picked on two list screens whose choices come back through
 * onActivityResult. On continue, once every field is filled, it sends a missing-model report and
 * then acts on searchCvpType. For miGarage it either returns the entered vehicle to the caller or,
 * when a stored RobbinsVehicle was loaded, updates that vehicle remotely. For any other type it
 * goes back to vehicle search. When an id was passed, the stored vehicle is reloaded on each
 * resume, and that load also replaces equipmentType and subcategory used by buildMake.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.lubesphoenix.model.vehiclesearch.Make;
import com.telnono.lubesphoenix.model.vehiclesearch.Subcategory;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsReportMissingModelParam;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.migarage.MiGarageVehicleListActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixLinearLayout;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.lubematch.R;

import java.util.Locale;

public class VehicleSearchAdvancedSearchMissingModelActivity extends BaseActionBarActivity {

    /**
     * Each field is filled by the matching ViewInjector, which assigns it directly, so these must
     * stay non-private and must not be touched before ButterKnife.inject runs in handleCreate.
     */
    @InjectView(R.id.missing_model_make)
    EditText missingModelMake;
    @InjectView(R.id.missing_model_model)
    EditText missingModelModel;
    @InjectView(R.id.missing_model_year)
    ViewGroup missingModelYear;
    @InjectView(R.id.missing_model_year_text)
    MGTextView missingModelYearText;
    @InjectView(R.id.missing_model_engine)
    EditText missingModelEngine;
    @InjectView(R.id.missing_model_fuel)
    ViewGroup missingModelFuel;
    @InjectView(R.id.missing_model_fuel_text)
    MGTextView missingModelFuelText;
    @InjectView(R.id.continueButton)
    PhoenixLinearLayout continueButton;
    @InjectView(R.id.continue_button_top)
    MGTextView continueButtonTop;
    @InjectView(R.id.continue_button_bottom)
    MGTextView continueButtonBottom;
    @InjectView(R.id.loader_view)
    ImageView loaderView;

    /**
     * Set only by a successful load in onVehicleLoaded; while it is null, saveVehicleAndFinish
     * returns the entry as an activity result instead of updating a stored vehicle.
     */
    private RobbinsVehicle robbinsVehicle;
    private String robbinsVehicleId;

    private EquipmentType equipmentType;
    private Subcategory subcategory;

    /**
     * The year and fuel labels start out holding hint text, so their text alone cannot show that a
     * choice was made; these flags turn true only when a picker returns RESULT_OK.
     */
    private Boolean yearSelected = false;
    private Boolean fuelTypeSelected = false;

    protected SearchCvpType searchCvpType;

    /**
     * The search type travels as its ordinal and is turned back into the enum in handleCreate, so
     * searchCvpType must not be null here; make may be null, which leaves the make field editable.
     */
    public static void start(Activity src, EquipmentType equipmentType, Subcategory subcategory, Make make, String robbinsVehicleId, SearchCvpType searchCvpType) {
        Intent intent = new Intent(src.getApplicationContext(), VehicleSearchAdvancedSearchMissingModelActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", equipmentType);
        intent.putExtra("SUBCATEGROY", subcategory);
        intent.putExtra("MAKE", make);
        intent.putExtra("robbins_vehicle_id_key", robbinsVehicleId);
        intent.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        src.startActivityForResult(intent, 36);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_missing_model;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        ButterKnife.inject(this);

        // These reads assume the extras bundle that start always supplies; for a missing key
        // getInt yields 0, which picks the first SearchCvpType constant.
        this.equipmentType = (EquipmentType) getIntent().getExtras().get("EQUIPMENT_TYPE");
        this.subcategory = (Subcategory) getIntent().getExtras().get("SUBCATEGROY");
        this.robbinsVehicleId = getIntent().getExtras().getString("robbins_vehicle_id_key");
        this.searchCvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

        setScreenTitle(T.migarageAddVehicleSearch.actionbarTitleMissingModel);
        missingModelMake.setHint(T.migarageAddVehicleSearch.makeHint);
        missingModelModel.setHint(T.migarageAddVehicleSearch.modelHint);
        missingModelEngine.setHint(T.migarageAddVehicleSearch.engineSizeHint);
        missingModelYearText.setText(T.migarageAddVehicleSearch.yearHint);
        missingModelFuelText.setText(T.migarageAddVehicleSearch.fuelTypeHint);
        continueButtonTop.setText(T.migarageAddVehicleSearch.titleProceedButton);
        continueButtonBottom.setText(T.migarageAddVehicleSearch.subtitleProceedButton);

        // A make passed in is shown and locked by removing focusability, so the keyboard cannot
        // change it, while it still counts as filled in validation.
        Make make = (Make) getIntent().getExtras().get("MAKE");
        if(make!=null){
            missingModelMake.setText(make.getName());
            missingModelMake.setFocusable(false);
            missingModelMake.setFocusableInTouchMode(false);
        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportMissingModel();
            }
        });
    }

    @Override
    protected void handleResume() {
        super.handleResume();

        // This runs on every resume, including the return from the year or fuel picker, so the
        // vehicle is reloaded each time and equipmentType and subcategory are overwritten again.
        if (robbinsVehicleId != null) {
            // We have a vehicle assigned to this page. Load it
            loadRobbinsVehicle();
        }
    }

    private void loadRobbinsVehicle() {
        RobbinsVehicleManager.getVehicleById(robbinsVehicleId, new MGBusinessDatabaseListener<RobbinsVehicle>() {
            @Override
            public void onStart() {
                super.onStart();
                loaderView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDatabaseSuccess(RobbinsVehicle robbinsVehicle) {
                onVehicleLoaded(robbinsVehicle);
            }

            @Override
            public void onFinish() {
                loaderView.setVisibility(View.GONE);
                super.onFinish();
            }

            /**
             * Called when the robbins vehicle is loaded
             * @param robbinsVehicle The vehicle loaded
             */
            public void onVehicleLoaded(RobbinsVehicle robbinsVehicle) {
                VehicleSearchAdvancedSearchMissingModelActivity.this.robbinsVehicle = robbinsVehicle;
                // Example: family "Truck" with group "Light" gives EquipmentType("truck", "Truck")
                // and Subcategory("light", "Light"); with group "Truck" or an empty group, the
                // subcategory from the intent is kept.
                String projectFamily = robbinsVehicle.getFamily();
                String projectFamilyGroup = robbinsVehicle.getFamilyGroup();

                // Lowercasing with Locale.US keeps the id the same whatever the device locale is,
                // for example avoiding the Turkish dotless i.
                equipmentType = new EquipmentType(projectFamily.toLowerCase(Locale.US), projectFamily);
                if (!TextUtils.isEmpty(projectFamilyGroup) && !projectFamily.equals(projectFamilyGroup)) {
                    subcategory = new Subcategory(projectFamilyGroup.toLowerCase(Locale.US), projectFamilyGroup);
                }
            }
        });
    }

    /**
     * Joins model, year, engine size and fuel type with single spaces, without the make; for
     * example "Focus", "2010", "1.6", "Diesel" becomes "Focus 2010 1.6 Diesel".
     */
    private String buildVehicleDisplayName() {
        return String.format("%s %s %s %s",
                missingModelModel.getText().toString(),
                missingModelYearText.getText(),
                missingModelEngine.getText().toString(),
                missingModelFuelText.getText());
    }

    @OnClick(R.id.missing_model_year)
    protected void onClickYear(){
        VehicleSearchAdvancedSearchMissingModelYearActivity.start(VehicleSearchAdvancedSearchMissingModelActivity.this);
    }

    @OnClick(R.id.missing_model_fuel)
    protected void onClickFuelType(){
        VehicleSearchAdvancedSearchMissingModelFuelTypeActivity.start(VehicleSearchAdvancedSearchMissingModelActivity.this);
    }

    /**
     * Request codes 22 and 23 match the ones used by the year and fuel picker start methods; other
     * codes, cancelled picks and non-OK results change nothing and leave the flags as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 22) {
                String year = data.getExtras().getString("YEAR");
                yearSelected = true;
                missingModelYearText.setText(year);
            }
            if (requestCode == 23) {
                String fuelType = data.getExtras().getString("FUELTYPE");
                fuelTypeSelected = true;
                missingModelFuelText.setText(fuelType);
            }
        }
    }

    private void reportMissingModel() {

        // All five inputs are required: the three text fields must be non-empty, and year and fuel
        // must have come back from their pickers; otherwise only the toast at the end is shown.
        if (!TextUtils.isEmpty(missingModelMake.getText().toString()) &&
            !TextUtils.isEmpty(missingModelModel.getText().toString()) &&
            yearSelected &&
            !TextUtils.isEmpty(missingModelEngine.getText().toString()) &&
            fuelTypeSelected) {

            // The report is sent asynchronously and the navigation below runs right away without
            // waiting for it; success and failure are only logged.
            RobbinsVehicleManager.reportMissingModel(buildReportParam(), new MGBusinessBackendListener<Void>() {
                @Override
                public void onServerSuccess(Void aVoid) {
                    onReportSuccess(aVoid);
                }

                @Override
                public void onFailure(MGFailure failure) {
                    MGLog.e("ReportMissingModel", "reportMissingModelToRobbins onFailure.");
                }

                public void onReportSuccess(Void aVoid) {
                    MGLog.d("ReportMissingModel","reportMissingModelToRobbins onSuccess.");
                }
            });

            // Only the miGarage flow saves or returns the vehicle; every other search type goes
            // back to vehicle search.
            if (searchCvpType == SearchCvpType.miGarage) {
                saveVehicleAndFinish();
            } else {
                openVehicleSearch();
            }
        } else {
            Toast.makeText(VehicleSearchAdvancedSearchMissingModelActivity.this, T.migarageAddVehicleSearch.alertRequiredFields, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the five form values and the market's ISO label into the report, and picks the brand
     * from the running app variant: two variants have their own brand string and any other gets
     * the default one.
     */
    private RobbinsReportMissingModelParam buildReportParam() {
        RobbinsReportMissingModelParam param = new RobbinsReportMissingModelParam();
        param.setMake(missingModelMake.getText().toString());
        param.setModel(missingModelModel.getText().toString());
        param.setYear(missingModelYearText.getText().toString());
        param.setEngineSize(missingModelEngine.getText().toString());
        param.setFuelType(missingModelFuelText.getText().toString());
        param.setCountry(ConfigManager.market.getISODisplayLabel());
        if(AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL){
            param.setBrand("Pennzoil");
        }else if(AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE){
            param.setBrand("Quakerstate");
        }else {
            param.setBrand("Shell");
        }
        return param;
    }

    /**
     * Falls back to null ids when no equipment type or subcategory is known, which happens when
     * neither the intent nor a loaded vehicle supplied them; the first argument is always null.
     */
    private Make buildMake() {
        return new Make(null, equipmentType!= null ? equipmentType.getId() : null,
                subcategory != null ? subcategory.getId() : null,
                missingModelMake.getText().toString());
    }

    /**
     * Only the display name, model and manufacturer are set; year, engine size and fuel type
     * travel separately in saveVehicleAndFinish.
     */
    private Vehicle buildVehicle() {
        Vehicle vehicle = new Vehicle();
        vehicle.setDisplayNameLong(buildVehicleDisplayName());
        vehicle.setModel(missingModelModel.getText().toString());
        vehicle.setManufacturer(missingModelMake.getText().toString());
        return vehicle;
    }

    private void saveVehicleAndFinish() {
        // Return the entered vehicle as result, or update the existing Robbins vehicle
        final Make make = buildMake();
        final Vehicle model = buildVehicle();
        final String year = missingModelYearText.getText().toString();
        final String engineSize = missingModelEngine.getText().toString();
        final String fuelType = missingModelFuelText.getText().toString();

        // A null robbinsVehicle covers both the case where no id was given and the case where the
        // load has not succeeded yet.
        if (robbinsVehicle == null) {
            // We are creating the robbins vehicle
            Intent intent = new Intent();
            intent.putExtra("MAKE", make);
            intent.putExtra("MODEL", model);
            intent.putExtra("year_key", year);
            intent.putExtra("engine_size_key", engineSize);
            intent.putExtra("fuel_type_key", fuelType);
            // The extras go back to the activity that called start with request code 36.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The stored vehicle is changed in place, flagged as a missing vehicle and marked as
            // existing in the backend, before it is sent in the update.
            robbinsVehicle.setMakeName(make.getName());
            robbinsVehicle.setModelName(model.getModel());
            robbinsVehicle.setVehicle(model);
            robbinsVehicle.setYear(year);
            robbinsVehicle.setEngineSize(engineSize);
            robbinsVehicle.setFuelType(fuelType);
            robbinsVehicle.setMissingVehicleFlag(true);
            robbinsVehicle.setNotExistingInBackend(false);

            RobbinsVehicleManager.updateVehicleRemote(robbinsVehicle, new MGBusinessBackendListener<RobbinsVehicle>(this) {
                @Override
                public void onStart() {
                    super.onStart();
                    // The continue button shows its loading animation for the whole remote update
                    // and is restored by hideLoading on both success and failure.
                    showLoading();
                }

                @Override
                public void onServerSuccess(RobbinsVehicle robbinsVehicle) {
                    onVehicleSaved(robbinsVehicle);
                }

                /**
                 * Called when the vehicle was saved
                 * @param robbinsVehicle The robbins vehicle saved
                 */
                public void onVehicleSaved(RobbinsVehicle robbinsVehicle) {
                    // On success the garage vehicle list is opened with a null second argument and
                    // the button returns to its normal look; this method does not call finish.
                    MiGarageVehicleListActivity.start(VehicleSearchAdvancedSearchMissingModelActivity.this, null);
                    hideLoading();
                }

                @Override
                public void onFailure(MGFailure failure) {
                    // On failure a generic error toast is shown and the form stays open, so the
                    // user can press continue again.
                    Toast.makeText(VehicleSearchAdvancedSearchMissingModelActivity.this.getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
                    hideLoading();
                }
            });
        }
    }

    /**
     * Opens activity for vehicle search.
     */
    private void openVehicleSearch() {
        // startClearTop brings vehicle search back to the front, and finish closes this screen as
        // well.
        VehicleSearchActivity.startClearTop(this);
        finish();
    }

    /**
     * The captions are hidden while the button animates; hideLoading shows them again in the
     * reverse order.
     */
    private void showLoading() {
        continueButton.startLoadingAnimation();
        continueButtonTop.setVisibility(View.GONE);
        continueButtonBottom.setVisibility(View.GONE);
    }

    private void hideLoading() {
        continueButtonTop.setVisibility(View.VISIBLE);
        continueButtonBottom.setVisibility(View.VISIBLE);
        continueButton.stopLoadingAnimation();
    }

}
