/*
 * Lets the user attach a photo to a vehicle being added to the garage, or skip that step, and then
 * saves the vehicle. The details arrive as intent extras written by start and are read once in
 * handleCreate. Both the picker result and the skip tap end in saveVehicle, which builds the
 * record from those stored fields plus imagePath. After a successful save the screen finishes,
 * either returning a result or opening the login screen, and then sends the new vehicle count to
 * analytics.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.photopicker.ImageFileUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

public class MiGarageAddVehicleAddImageActivity extends BaseActionBarActivity {
    @InjectView(R.id.add_image_button) PhoenixTextViewLoading addImageButton;
    @InjectView(R.id.skip_i_will_do_this_later) PhoenixTextViewLoading skipIWillDoThisLater;
    @InjectView(R.id.add_an_image_text) MGTextView addImageInstruction;


    private Vehicle vehicle;
    /**
     * Path returned by the image picker. It stays null until a picture is chosen and is passed
     * as-is into the saved vehicle.
     */
    private String imagePath;
    /**
     * Never null after handleCreate, because the extra is read with a false default even when
     * start left it out.
     */
    private Boolean missingModel;
    private String licensePlate;
    private String fuelType;
    private String engineSize;
    private String year;
    private String make;
    private String model;

    /**
     * Starts the screen with no missing-model flag and no license plate. handleCreate then reads
     * missingModel as false.
     */
    public static void start(Activity activity, Vehicle vehicle) {
        start(activity, vehicle, null, null);
    }

    /**
     * Passes null for the five detail fields, so make and model fall back to the vehicle's own
     * values.
     */
    public static void start(Activity activity, Vehicle vehicle, Boolean missingModel, String licensePlate) {
        start(activity, vehicle, missingModel, licensePlate, null, null, null, null, null);
    }

    /**
     * The caller gets request code 21 back. The result is RESULT_OK only when the save succeeds
     * and a Robbins authorization exists. make, model, year, fuelType and engineSize may be null.
     * A null make or model falls back to the vehicle's family fields in handleCreate.
     */
    public static void start(Activity activity, Vehicle vehicle, Boolean missingModel, String licensePlate,
                             String make, String model, String year, String fuelType, String engineSize) {
        Intent intent = new Intent(activity.getApplicationContext(), MiGarageAddVehicleAddImageActivity.class);
        intent.putExtra("Vehicle_key", vehicle);
        // A null flag or plate is left out of the intent entirely, so the reads in handleCreate
        // see their defaults of false and null.
        if (missingModel != null) {
            intent.putExtra("missing_model_key", missingModel);
        }
        if (licensePlate != null) {
            intent.putExtra("license_plate_key", licensePlate);
        }
        // These five are put even when null; getStringExtra then returns null for them.
        intent.putExtra("make_key", make);
        intent.putExtra("model_key", model);
        intent.putExtra("year_key", year);
        intent.putExtra("fuel_type_key", fuelType);
        intent.putExtra("engine_size_key", engineSize);
        activity.startActivityForResult(intent, 21);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_add_image;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        // Fills the three @InjectView fields and wires the skip listener. The lines below
        // dereference those fields, so this call must come first.
        ButterKnife.inject(this);

        addImageButton.setTextWhileLoading(T.migarageAddVehiclePhoto.addImageButton);
        skipIWillDoThisLater.setTextWhileLoading(T.migarageAddVehiclePhoto.skipButton);
        addImageInstruction.setText(T.migarageAddVehiclePhoto.instructionText);
        // Precondition: the screen is launched through start, which always puts Vehicle_key, so
        // the extras bundle exists.
        vehicle = (Vehicle) getIntent().getExtras().get("Vehicle_key");
        missingModel = getIntent().getBooleanExtra("missing_model_key", false);
        licensePlate = getIntent().getStringExtra("license_plate_key");
        fuelType = getIntent().getStringExtra("fuel_type_key");
        engineSize = getIntent().getStringExtra("engine_size_key");
        year = getIntent().getStringExtra("year_key");
        make = getIntent().getStringExtra("make_key");
        // Example: start(activity, v) leaves make_key unset, so make becomes
        // v.getFamilyOriginalGroup(). A make passed by the caller wins over it.
        if (make == null) {
            make = (vehicle.getFamilyOriginalGroup());
        }
        model = getIntent().getStringExtra("model_key");
        if (model == null) {
            model = (vehicle.getFamilyOriginal());
        }
        setScreenTitle(T.migarageAddVehicle.titleMigarageAddVehicle);

        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAEvent.AddPhotoMiGarageAddImage.send();
                // Builds a fresh picker listener on each tap and fires it at once with the tapped
                // view. The chosen image comes back through onActivityResult, which hands it to
                // ImageFileUtil.handleActivityResult.
                ImageFileUtil.createPickerListener(
                        MiGarageAddVehicleAddImageActivity.this,
                        T.migarageAddVehiclePhoto.addImageButton,
                        T.migarageAddVehiclePhoto.addPhotoCamera,
                        T.migarageAddVehiclePhoto.addPhotoLibrary
                ).onClick(v);
            }
        });
    }

    @OnClick(R.id.skip_i_will_do_this_later)
    protected void clickSkip() {
        GAEvent.AddPhotoMiGarageSkipPhoto.send();
        // Blocks a photo pick while the skip save runs. The button is enabled again in onFinish,
        // or straight away when no network is found.
        addImageButton.setClickable(false);
        saveVehicle(vehicle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0, or code 1 with a data URI, leads to a save. A cancelled pick leaves
        // imagePath untouched and saves nothing.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || (data.getData() != null && requestCode == 1))) {
            imagePath = ImageFileUtil.handleActivityResult(this, requestCode, data);
            saveVehicle(vehicle);
        }
    }

    /**
     * Builds the vehicle from the fields resolved in handleCreate. imagePath stays null when the
     * user skipped. Without a network nothing is saved and an alert is shown.
     */
    protected void saveVehicle(Vehicle vehicle) {

        // The record is rebuilt on every call from the stored fields, so the skip and picker paths
        // send the same details and differ only in imagePath.
        final RobbinsVehicle robbinsVehicle = new RobbinsVehicle(vehicle, imagePath, missingModel, licensePlate);
        robbinsVehicle.setFamilyGroup(make);
        robbinsVehicle.setFamily(model);
        robbinsVehicle.setYear(year);
        robbinsVehicle.setFuelType(fuelType);
        robbinsVehicle.setEngineSize(engineSize);
        // The skip button shows the spinner on both paths, including a save started by picking a
        // photo.
        skipIWillDoThisLater.startLoadingAnimation();

        // The network is checked before any save is queued. Offline, the else branch undoes the
        // loading state itself, because no listener exists to call onFinish.
        if (MGNetworkUtil.isNetworkAvailable()) {
            RobbinsVehicleManager.saveVehicleWithImage(robbinsVehicle, new MGBusinessDatabaseListener(this) {
                @Override
                public void onDatabaseSuccess(Object vehicle) {
                    // The save delivers no payload; the cast to Void only routes the call into
                    // onVehicleSaved.
                    onVehicleSaved((Void) vehicle);
                }

                public void onVehicleSaved(Void vehicle) {
                    // Without authorization the login screen opens first, and this activity still
                    // finishes right after.
                    if (UserSession.getRobbinsAuthorization() != null) {
                        MiGarageAddVehicleAddImageActivity.this.setResult(Activity.RESULT_OK);
                    } else {
                        MiGarageLoginActivity.start(MiGarageAddVehicleAddImageActivity.this);
                    }
                    skipIWillDoThisLater.stopLoadingAnimation();
                    MiGarageAddVehicleAddImageActivity.this.finish();
                    // Counting starts after finish and is for analytics only. Its listener is
                    // built without the activity, so the outcome never touches this screen.
                    RobbinsVehicleManager.countVehicles(new MGBusinessDatabaseListener() {
                        @Override
                        public void onDatabaseSuccess(Object statRecords) {
                            onCountLoaded((Long) statRecords);
                        }

                        public void onCountLoaded(final Long count) {
                            GAEvent.AddVehicleMiGarageAddVehicleNewVehicleCount.send(count);
                        }
                    });
                }

                @Override
                public void onFailure(MGFailure failure) {
                    // On failure the screen stays open and no result is set, so the user can tap
                    // skip again or pick another image.
                    Toast.makeText(MiGarageAddVehicleAddImageActivity.this.getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                    skipIWillDoThisLater.stopLoadingAnimation();
                }

                @Override
                public void onFinish() {
                    // Makes the add-image button clickable again after the save completes.
                    skipIWillDoThisLater.stopLoadingAnimation();
                    addImageButton.setClickable(true);
                }
            });
        } else {
            // Mirrors onFinish, which cannot run on this branch.
            skipIWillDoThisLater.stopLoadingAnimation();
            addImageButton.setClickable(true);
            DialogUtils.showDialog(this, new GenericDialogParam(
                    T.generalAlerts.alertNoInternet,
                    T.generalAlerts.textAlertUnknownError,
                    T.generalAlerts.buttonOk, null, true
            ), new DialogButtonListener());
        }
    }
}
