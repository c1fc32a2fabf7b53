/*
 * Lets the user pick a make and then a model, then offers one action for the result: open lube
 * recommendations, add the vehicle to MiGarage, or update a saved RobbinsVehicle. Two static
 * starters pass either a saved vehicle id or a known equipment type, subcategory and cvp type.
 * handleCreate reads these, and handleResume reloads the saved vehicle so that its family fills
 * equipmentType and subcategory. The make and model pickers are started for result, and
 * onActivityResult stores make, vehicle, missingModel and the optional year, fuel type and engine
 * size. showMakeResult and showModelResult then decide which rows and which action button are
 * visible, and the action handlers read those shared fields.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.model.vehiclesearch.EquipmentType;
import com.telnono.lubesphoenix.model.vehiclesearch.Make;
import com.telnono.lubesphoenix.model.vehiclesearch.Subcategory;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.lubematch.LubeRecommendationsActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageAddVehicleAddImageActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.Locale;

/**
 * Activity to perform the advanced vehicle search.
 */
public class VehicleSearchAdvancedSearchActivity extends BaseNoOfflineActionBarActivity {

    @InjectView(R.id.advanced_search_make_container) ViewGroup advancedSearchMakeContainer;
    @InjectView(R.id.advanced_search_make) MGTextView advancedSearchMake;
    @InjectView(R.id.advanced_search_make_result) MGTextView advancedSearchMakeResult;
    @InjectView(R.id.advanced_search_model_container) ViewGroup advancedSearchModelContainer;
    @InjectView(R.id.advanced_search_model) MGTextView advancedSearchModel;
    @InjectView(R.id.advanced_search_model_result) MGTextView advancedSearchModelResult;
    @InjectView(R.id.car_info_container) ViewGroup carInfoContainer;
    @InjectView(R.id.car_name) MGTextView carName;
    @InjectView(R.id.car_details) MGTextView carDetails;
    @InjectView(R.id.updateMiGarageButton) PhoenixTextViewLoading updateMiGarageButton;
    @InjectView(R.id.addToMiGarageButton) PhoenixTextViewLoading addToMiGarageButton;
    @InjectView(R.id.findMatchButton) PhoenixTextViewLoading findMatchButton;
    @InjectView(R.id.loader_view) ImageView loaderView;

    /**
     * Request codes handed to the make and model pickers; onActivityResult compares against them
     * to tell which picker answered.
     */
    private static final int REQUEST_CODE_SEARCH_MAKE = 1;
    private static final int REQUEST_CODE_SEARCH_MODEL = 2;

    /**
     * Only startForRobbinsVehicle puts this extra, so a null robbinsVehicleId after handleCreate
     * means the equipment starter was used.
     */
    public static final String ROBBINS_VEHICLE_ID_KEY = "robbins_vehicle_id_key";
    private String robbinsVehicleId;

    private EquipmentType equipmentType;
    private Subcategory subcategory;
    private Make make;
    private Vehicle vehicle;
    private SearchCvpType cvpType;
    /**
     * Boxed flag read from the picker's "MISSING_MODEL" extra; onAddToMiGarage unboxes it, so it
     * has to be set by a picker result before that button is used.
     */
    private Boolean missingModel;
    /**
     * year, fuelType and engineSize are filled only by the -2 result path and otherwise stay null
     * when passed on to the add-image screen.
     */
    private String year;
    private String fuelType;
    private String engineSize;

    /**
     * Set by loadRobbinsVehicle; a non-null value makes showModelResult show the update button,
     * and updateMiGarage writes the fetched vehicle into it.
     */
    private RobbinsVehicle robbinsVehicle;


    /**
     * Start this activity to update Robbins Vehicle
     */
    public static void startForRobbinsVehicle(Activity activity, RobbinsVehicle updateRobbinsVehicle) {
        Intent intent = new Intent(activity.getApplicationContext(), VehicleSearchAdvancedSearchActivity.class);
        // Only the id travels in the intent; the full object is reloaded from
        // RobbinsVehicleManager on every resume.
        intent.putExtra(ROBBINS_VEHICLE_ID_KEY, updateRobbinsVehicle.getRobbinsId());
        // No cvp type extra is added here, so handleCreate's getInt falls back to 0 and the first
        // SearchCvpType constant is used.
        activity.startActivityForResult(intent, 5);
    }

    /**
     * Start this activity with known equipment
     */
    public static void startWithEquipment(Activity activity, EquipmentType equipmentType, Subcategory subcategory, SearchCvpType cvpType) {
        Intent intent = new Intent(activity.getApplicationContext(), VehicleSearchAdvancedSearchActivity.class);
        intent.putExtra("EQUIPMENT_TYPE", equipmentType);
        intent.putExtra("SUBCATEGORY", subcategory);
        // The enum is sent as its ordinal, and handleCreate turns it back with values()[ordinal]
        // under the same key.
        intent.putExtra("search_cvp_type_key", cvpType.ordinal());
        activity.startActivityForResult(intent, 5);
    }
    /**
     * Shows a one-button dialog; confirming it starts this activity in update mode for the given
     * vehicle, with the calling activity receiving the result.
     */
    public static void showMissingVehicleDialog(final Activity activity, final RobbinsVehicle vehicle) {
        GenericDialogParam param;

        param = new GenericDialogParam(
                T.migarageAlerts.missingVehicleDialogTitle,
                T.migarageAlerts.missingVehicleDialogText,
                T.generalAlerts.buttonOk,
                null,
                Boolean.valueOf(true));

        DialogUtils.showDialog(activity, param, new DialogButtonListener() {
            @Override
            public void onPositive() {
                VehicleSearchAdvancedSearchActivity.startForRobbinsVehicle(activity, vehicle);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_advanced_search;
    }

    @Override
    protected String getOfflineMessage() {
        return T.migarageAddVehicle.noInternet;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        // Injection has to run before the setText and setVisibility calls below, because the
        // fields are null until then.
        ButterKnife.inject(this);
        advancedSearchMake.setText(T.migarageAddVehicleSearch.makeText);
        advancedSearchModel.setText(T.migarageAddVehicleSearch.modelText);

        // Assumes the intent carries extras; both starters add at least one.
        robbinsVehicleId = getIntent().getExtras().getString(ROBBINS_VEHICLE_ID_KEY);
        // In the update path these keys are absent, so equipmentType and subcategory start as null
        // until loadRobbinsVehicle fills them.
        equipmentType = (EquipmentType) getIntent().getExtras().get("EQUIPMENT_TYPE");
        subcategory = (Subcategory) getIntent().getExtras().get("SUBCATEGORY");
        cvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

        // lubematch gets the lube search title, and every other cvp type gets the MiGarage
        // add-vehicle title.
        if (cvpType == SearchCvpType.lubematch) {
            setTitleAndSubtitle(T.lubematchSearch.titleLubematchSearch,
                    T.lubematchAddVehicle.actionbarSubtitle);
        }
        else {
            setTitleAndSubtitle(T.migarageAddVehicle.titleMigarageAddVehicle,
                    T.migarageAddVehicle.actionbarSubtitle);
        }
        updateMiGarageButton.setTextWhileLoading(T.migarageAddVehicleSearch.updateButton);
        addToMiGarageButton.setTextWhileLoading(T.migarageAddVehicleSearch.addButton);
        findMatchButton.setTextWhileLoading(T.migarageAddVehicleSearch.findLubesButton);

        // Result rows stay hidden until a make or model has been chosen.
        advancedSearchMakeResult.setVisibility(View.GONE);
        advancedSearchModelResult.setVisibility(View.GONE);
    }

    @Override
    protected void handleResume() {
        super.handleResume();
        // Runs on every resume, including the return from a picker, so the saved vehicle and the
        // filters derived from it are refreshed each time.
        if(robbinsVehicleId!=null) {
            loadRobbinsVehicle();
        }
    }

    private void loadRobbinsVehicle() {
        RobbinsVehicleManager.getVehicleById(robbinsVehicleId, new MGBusinessDatabaseListener(){
            @Override
            public void onStart() {
                super.onStart();
                // The loader stays visible for the whole database read; onFinish hides it again
                // before calling super.
                loaderView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                loaderView.setVisibility(View.GONE);
                super.onFinish();
            }

            @Override
            public void onDatabaseSuccess(Object result) {
                onRobbinsVehicleLoaded((RobbinsVehicle) result);
            }

            // Builds the picker filters from the stored vehicle. The family becomes the equipment
            // type with a lower-cased id, and the group becomes a subcategory only when it is
            // non-empty and differs from the family. For example, family "Cars" with group "Cars"
            // gives EquipmentType("cars", "Cars") and leaves subcategory unchanged, while group
            // "Vans" also sets Subcategory("vans", "Vans"). Locale.US keeps the lower-casing the
            // same on every device locale.
            public void onRobbinsVehicleLoaded(RobbinsVehicle object) {
                robbinsVehicle = object;
                String family = object.getFamily();
                String group = object.getFamilyGroup();
                if(!TextUtils.isEmpty(family)) {
                    equipmentType = new EquipmentType(family.toLowerCase(Locale.US), family);

                    if (!TextUtils.isEmpty(group) && !family.equals(group)) {
                        subcategory = new Subcategory(group.toLowerCase(Locale.US), group);
                    }
                }
            }

        });

    }

    @OnClick(R.id.advanced_search_make_container)
    protected void onClickMake() {
        GAEvent.AdvancedSearchMiGarageClickMake.send();

        // Hands the current filters, the saved vehicle id and the cvp type to the make picker; its
        // answer comes back under REQUEST_CODE_SEARCH_MAKE.
        VehicleSearchAdvancedSearchChooseMakeActivity.start(this, equipmentType, subcategory, REQUEST_CODE_SEARCH_MAKE, robbinsVehicleId, cvpType);
    }

    @OnClick(R.id.advanced_search_model_container)
    protected void onClickModel() {
        GAEvent.AdvancedSearchMiGarageClickModel.send();

        // The model picker needs a make, so without one the user only gets a short toast.
        if (make != null) {
            VehicleSearchAdvancedSearchChooseModelActivity.start(this, equipmentType, subcategory, make, REQUEST_CODE_SEARCH_MODEL, robbinsVehicleId, cvpType);
        }
        else {
            Toast.makeText(VehicleSearchAdvancedSearchActivity.this, T.migarageAddVehicleSearch.missingMakeAlert, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH_MAKE) {
            // This event is sent for every result from the make picker, including a cancel,
            // because it runs before resultCode is checked.
            GAEvent.AdvancedSearchMiGarageSelectMake.send();
            // -2: make and model are returned together
            if (resultCode == -2) {
                make = (Make) data.getExtras().get("MAKE");
                vehicle = (Vehicle) data.getExtras().get("MODEL");
                missingModel = (Boolean) data.getExtras().get("MISSING_MODEL");
                year = (String)data.getExtras().get("year_key");
                fuelType = (String)data.getExtras().get("fuel_type_key");
                engineSize = (String)data.getExtras().get("engine_size_key");

                showMakeResult();
                showModelResult();
            }
            else if (resultCode == RESULT_OK) {
                make = (Make) data.getExtras().get("MAKE");
                missingModel = (Boolean) data.getExtras().get("MISSING_MODEL");

                showMakeResult();
            }
        }
        else if (requestCode == REQUEST_CODE_SEARCH_MODEL) {
            GAEvent.AdvancedSearchMiGarageSelectModel.send();
            // -2: make and model are returned together
            if (resultCode == -2) {
                make = (Make) data.getExtras().get("MAKE");
                vehicle = (Vehicle) data.getExtras().get("MODEL");
                missingModel = (Boolean) data.getExtras().get("MISSING_MODEL");
                year = (String)data.getExtras().get("year_key");
                fuelType = (String)data.getExtras().get("fuel_type_key");
                engineSize = (String)data.getExtras().get("engine_size_key");

                showMakeResult();
                showModelResult();
            }
            else if (resultCode == RESULT_OK) {
                // Only the model changes here; make stays from the earlier make result, so
                // showModelResult alone is enough.
                vehicle = (Vehicle) data.getExtras().get("MODEL");
                missingModel = (Boolean) data.getExtras().get("MISSING_MODEL");

                showModelResult();
            }
        }
        else if (requestCode == 21) {
            // A RESULT_OK for request code 21 is passed up to this activity's caller and closes
            // this screen; other result codes for it are ignored.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    protected void showMakeResult() {
        // Hides everything that depends on a model first, so picking a new make never leaves an
        // old model or action button on screen.
        advancedSearchModelResult.setVisibility(View.GONE);
        carInfoContainer.setVisibility(View.GONE);
        updateMiGarageButton.setVisibility(View.GONE);
        addToMiGarageButton.setVisibility(View.GONE);
        findMatchButton.setVisibility(View.GONE);

        advancedSearchMakeResult.setText(make.getName());
        advancedSearchMakeResult.setVisibility(View.VISIBLE);
        // The make name also fills the car name row, which only becomes visible once
        // showModelResult runs.
        carName.setText(make.getName());
    }

    protected void showModelResult() {
        // TextUtils.isEmpty treats both null and "" as empty, so a vehicle with no model text
        // shows its full name instead.
        advancedSearchModelResult.setText(TextUtils.isEmpty(vehicle.getModel())?vehicle.getName():vehicle.getModel());
        advancedSearchModelResult.setVisibility(View.VISIBLE);
        carDetails.setText(vehicle.getName());
        carInfoContainer.setVisibility(View.VISIBLE);

        // After this branch exactly one action button is visible: find match for lubematch, update
        // when a saved vehicle was loaded, and add otherwise.
        if (cvpType == SearchCvpType.lubematch) {
            // Search lubes
            findMatchButton.setVisibility(View.VISIBLE);
            updateMiGarageButton.setVisibility(View.GONE);
            addToMiGarageButton.setVisibility(View.GONE);
        } else {
            if(robbinsVehicle!=null) {
                // We came here to edit the robbins vehcile
                updateMiGarageButton.setVisibility(View.VISIBLE);
                addToMiGarageButton.setVisibility(View.GONE);
                findMatchButton.setVisibility(View.GONE);
            } else {
                // Add to migarage
                addToMiGarageButton.setVisibility(View.VISIBLE);
                updateMiGarageButton.setVisibility(View.GONE);
                findMatchButton.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.updateMiGarageButton)
    protected void updateMiGarage() {

        // Fetches the full vehicle from the backend by the chosen id, with the update button's
        // loading animation covering the request.
        VehicleBusiness.fetchVehicleById(vehicle.getId(), new MGBusinessBackendListener(this) {


            @Override
            public void onStart() {
                super.onStart();
                updateMiGarageButton.startLoadingAnimation();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                updateMiGarageButton.stopLoadingAnimation();

            }

            @Override
            public void onServerSuccess(Object result) {
                onVehicleFetched((Vehicle) result);
            }

            public void onVehicleFetched(Vehicle object) {
                // Marks the saved vehicle as existing in the backend and copies the fetched
                // vehicle, manufacturer and model onto it before pushing the update.
                robbinsVehicle.setNotExistingInBackend(Boolean.FALSE);
                robbinsVehicle.setVehicle(object);
                robbinsVehicle.setMakeName(object.getManufacturer());
                robbinsVehicle.setModelName(object.getModel());

                // The screen closes only after updateVehicleRemote reports success.
                RobbinsVehicleManager.updateVehicleRemote(robbinsVehicle, new MGBusinessBackendListener(this) {
                    @Override
                    public void onServerSuccess(Object result) {
                        onRobbinsVehicleSaved((RobbinsVehicle) result);
                    }

                    public void onRobbinsVehicleSaved(RobbinsVehicle backendRobbinsVehicle) {
                        VehicleSearchAdvancedSearchActivity.this.finish();
                    }
                });


            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                // A failed fetch only shows a toast, and the screen stays open.
                Toast.makeText(VehicleSearchAdvancedSearchActivity.this.getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
            }
        });

    }

    @OnClick(R.id.addToMiGarageButton)
    protected void onAddToMiGarage() {

        GAEvent.AdvancedSearchMiGarageAddtoMiGarage.send();

        // A known model is fetched from the backend by id. A missing model is instead built
        // locally from the chosen filters and make, then sent to the add-image screen.
        if (!missingModel) {
            VehicleBusiness.fetchVehicleById(vehicle.getId(), new MGBusinessBackendListener(this) {

                @Override
                public void onStart() {
                    super.onStart();
                    addToMiGarageButton.startLoadingAnimation();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    addToMiGarageButton.stopLoadingAnimation();

                }

                @Override
                public void onFailure(MGFailure mgFailure) {
                    Toast.makeText(VehicleSearchAdvancedSearchActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onServerSuccess(Object result) {
                    onVehicleFetched((Vehicle) result);
                }

                public void onVehicleFetched(Vehicle object) {
                    // A null fetch result does nothing. Otherwise the vehicle is saved as a recent
                    // search before the add-image screen opens, and this screen stays open
                    // underneath.
                    if(object!=null) {
                        VehicleBusiness.saveRecentSearch(object, null);
                        MiGarageAddVehicleAddImageActivity.start(VehicleSearchAdvancedSearchActivity.this, object);
                    }
                }
            });
        }
        else {
            // Family fields come from the equipment type.
            vehicle.setFamily(equipmentType.getName());
            vehicle.setFamilyOriginal(equipmentType.getId());
            // The group fields use the subcategory when there is one and fall back to the
            // equipment type otherwise; with no subcategory, family and group both hold the
            // equipment type's name.
            vehicle.setFamilyGroup(subcategory!=null?subcategory.getName():equipmentType.getName());
            vehicle.setFamilyOriginalGroup(subcategory!=null?subcategory.getId():equipmentType.getId());
            vehicle.setManufacturer(make.getName());
            vehicle.setManufacturerOriginal(make.getId());

            // The make's equipment type and subcategory ids go along with year, fuel type and
            // engine size, which are null unless the -2 result supplied them.
            MiGarageAddVehicleAddImageActivity.start(this, vehicle,
                    Boolean.TRUE, null, make.getIdEquipmentType(), make.getIdSubcategory(), year, fuelType, engineSize);
        }
    }

    @OnClick(R.id.findMatchButton)
    protected void onFindMatch() {

        // Fetches the complete vehicle before opening recommendations, so the next screen gets the
        // backend copy and not the picker's.
        VehicleBusiness.fetchVehicleById(vehicle.getId(), new MGBusinessBackendListener(this) {

            @Override
            public void onStart() {
                findMatchButton.startLoadingAnimation();
            }

            @Override
            public void onFinish() {
                findMatchButton.stopLoadingAnimation();
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                Toast.makeText(VehicleSearchAdvancedSearchActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onServerSuccess(Object result) {
                onVehicleFetched((Vehicle) result);
            }

            // The parameter shadows the vehicle field, so the fetched copy is the one saved and
            // passed on.
            public void onVehicleFetched(Vehicle vehicle) {
                if(vehicle!=null) {
                    VehicleBusiness.saveRecentSearch(vehicle, null);
                    LubeRecommendationsActivity.start(VehicleSearchAdvancedSearchActivity.this, vehicle, cvpType);
                    // Finishing after the start means going back from the recommendations screen
                    // skips this one.
                    VehicleSearchAdvancedSearchActivity.this.finish();
                } else {
                    Toast.makeText(VehicleSearchAdvancedSearchActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
