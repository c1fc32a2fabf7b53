/*
 * Shows one saved garage vehicle so the user can rename it, replace its photo or delete it. The
 * record is fetched by id on every resume and bound into the views. A newly picked photo is kept
 * only as the picture view's tag plus the hasNewPicture flag, so it survives each reload until
 * saveChanges writes it out. Save and delete each finish the screen with their own result code for
 * the caller of start, which launches it with request code 25.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.mgcommon.customview.MGEditText;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.customview.PhoenixTypefaceUtils;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ImageLoader;
import com.cynovia.common.util.photopicker.ImageFileUtil;
import com.cynovia.sitibv.lubematch.R;

public class MiGarageEditVehicleActivity extends BaseActionBarActivity implements View.OnClickListener {

    protected PhoenixImageView vehiclePicture;
    protected MGTextView vehicleName;
    protected MGTextView vehicleDetails;
    protected ViewGroup licensePlateContainer;
    protected MGEditText licensePlateText;
    protected MGEditText vehicleNameEdit;
    protected PhoenixTextViewLoading cancelButton;
    protected PhoenixTextViewLoading saveButton;
    protected PhoenixTextViewLoading deleteButton;
    protected ViewGroup editPhotoContainer;
    protected ImageView loaderView;
    protected ViewGroup detailsContainer;
    protected MGTextView addPhotoText;

    /**
     * Read from the vehicle_id_key extra; each loadVehicle call fetches the record by this id.
     */
    protected String vehicleId;
    /**
     * Latest loaded record, null until the first load delivers one. bindVehicle, saveChanges and
     * deleteVehicle all act on it.
     */
    protected RobbinsVehicle vehicle;
    /**
     * Set once a picker result arrives and passed to updateVehicleWithImage. Nothing on this
     * screen sets it back to false.
     */
    protected Boolean hasNewPicture = false;

    public static void start(Activity activity, String vehicleId) {
        Intent intent = new Intent(activity, MiGarageEditVehicleActivity.class);
        intent.putExtra("vehicle_id_key", vehicleId);
        activity.startActivityForResult(intent, 25);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_vehicle;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        setScreenTitle(T.migarageEditVehicle.titleEditVehicle);

        vehiclePicture = (PhoenixImageView) findViewById(R.id.vehicle_picture);
        vehicleName = (MGTextView) findViewById(R.id.vehicle_name);
        vehicleDetails = (MGTextView) findViewById(R.id.vehicle_details);
        licensePlateContainer = (ViewGroup) findViewById(R.id.license_plate_container);
        cancelButton = (PhoenixTextViewLoading) findViewById(R.id.cancel_button);
        saveButton = (PhoenixTextViewLoading) findViewById(R.id.save_button);
        deleteButton = (PhoenixTextViewLoading) findViewById(R.id.delete_button);
        vehicleNameEdit = (MGEditText) findViewById(R.id.personal_vehicle_name);
        editPhotoContainer = (ViewGroup) findViewById(R.id.edit_photo_container);
        loaderView = (ImageView) findViewById(R.id.loader_view);
        detailsContainer = (ViewGroup) findViewById(R.id.details_container);
        addPhotoText = (MGTextView) findViewById(R.id.add_photo);

        vehicleId = (String) getIntent().getExtras().get("vehicle_id_key");
        vehicleNameEdit.setHint(T.migarageEditVehicle.vehicleNameHint);
        addPhotoText.setText(T.migarageEditVehicle.editPhotoButton);

        cancelButton.setTextWhileLoading(T.migarageEditVehicle.cancelButton);
        saveButton.setTextWhileLoading(T.migarageEditVehicle.saveButton);
        deleteButton.setTextWhileLoading(T.migarageEditVehicle.deleteButton);

        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // The picker listener is created once here, and its result comes back through
        // onActivityResult.
        editPhotoContainer.setOnClickListener(ImageFileUtil.createPickerListener(this,
                T.migarageAddVehiclePhoto.addImageButton,
                T.migarageAddVehiclePhoto.addPhotoCamera,
                T.migarageAddVehiclePhoto.addPhotoLibrary));

    }


    @Override
    protected void handleResume() {
        super.handleResume();
        // Reloads on every resume, including the return from the image picker. bindVehicle
        // therefore has to keep the user's edits, which it does through the picture tag and the
        // empty-name check.
        loadVehicle();
    }

    @Override
    protected void handlePause() {
        // Hides the keyboard for the currently focused view before the base class pauses.
        hideKeyboard(getCurrentFocus());
        super.handlePause();
    }


    private void loadVehicle() {
        RobbinsVehicleManager.getVehicleById(vehicleId, new MGBusinessDatabaseListener() {
            @Override
            public void onDatabaseSuccess(Object vehicle) {
                onVehicleLoaded((RobbinsVehicle) vehicle);
            }

            // Stores the record first because bindVehicle reads the field, then passes the fetched
            // copy to updateVehicleLocally.
            public void onVehicleLoaded(RobbinsVehicle vehicle) {
                MiGarageEditVehicleActivity.this.vehicle = vehicle;
                bindVehicle();
                RobbinsVehicleManager.updateVehicleLocally(MiGarageEditVehicleActivity.this.vehicle);
            }

            @Override
            public void onFinish() {
                // Swaps the loading image for the details panel when the fetch ends.
                detailsContainer.setVisibility(View.VISIBLE);
                loaderView.setVisibility(View.GONE);
            }
        });
    }

    protected void bindVehicle() {
        // A tag means a photo was picked since the screen opened. Copying it into the freshly
        // loaded record keeps that pick across reloads.
        if (vehiclePicture.getTag() != null) {
            vehicle.setLocalPicture((String) vehiclePicture.getTag());
        }
        // Image source priority is the local picture, then the remote URL, then the placeholder.
        // Example: on a 1080-pixel-wide screen the remote image is requested at 540 pixels.
        if (!TextUtils.isEmpty(vehicle.getLocalPicture())) {
            ImageLoader.loadImage(this, vehiclePicture, vehicle.getLocalPicture(),
                    null,
                    Integer.valueOf(R.drawable.dashboard_card_loading_beta),
                    Integer.valueOf(R.drawable.dashboard_card_loading_beta), null);
        } else if (!TextUtils.isEmpty(vehicle.getImageUrl())) {
            String imageUrl = RobbinsVehicleManager.buildVehicleImageUrl(vehicle.getImageUrl(), DeviceInfo.getScreenWidth() / 2);
            vehiclePicture.setImageUrl(imageUrl);
        } else {
            vehiclePicture.setImageResource(R.drawable.dashboard_card_loading_beta);
        }
        editPhotoContainer.setVisibility(View.VISIBLE);
        vehicleName.setText(vehicle.getVehicle().getManufacturer());
        vehicleDetails.setText(vehicle.getVehicle().getDisplayNameLong());
        // Fills the field only when it is empty, so text typed before a pause is not overwritten
        // by the stored name on resume.
        if (vehicleNameEdit.getText().toString().isEmpty()) {
            vehicleNameEdit.setText(vehicle.getPersonalisedName());
        }
        // The plate block is shown only for vehicles with a registration plate, and a newly built
        // plate view is added to the container for it.
        if (!TextUtils.isEmpty(vehicle.getRegistrationPlate())) {
            licensePlateContainer.setVisibility(View.VISIBLE);
            licensePlateContainer.addView(createLicensePlateView());
        } else {
            licensePlateContainer.setVisibility(View.GONE);
        }
    }


    protected View createLicensePlateView() {

        // Inflated without attaching, because bindVehicle adds it. licensePlateText is reassigned
        // to this new view's text field on each call.
        View roof = getLayoutInflater().inflate(R.layout.layout_generic_license_plate, licensePlateContainer, false);
        PhoenixImageView logo = (PhoenixImageView) roof.findViewById(R.id.license_plate_logo);
        logo.setImageUrl(getLicensePlateImageUrl());
        licensePlateText = (MGEditText) roof.findViewById(R.id.license_plate_text);
        // The plate is display-only here: neither focusable nor clickable.
        licensePlateText.setFocusable(false);
        licensePlateText.setClickable(false);

        // An empty plate gets the Book font and a filled one gets Bold. The watcher below keeps
        // that rule when the text changes.
        if (licensePlateText.getText().toString().isEmpty()) {
            if (vehicle.getRegistrationPlate() == null || vehicle.getRegistrationPlate().isEmpty()) {
                PhoenixTypefaceUtils.applyFont(licensePlateText, PhoenixTypefaceUtils.PhoenixFont.Book);
            } else {
                licensePlateText.setText(vehicle.getRegistrationPlate());
                PhoenixTypefaceUtils.applyFont(licensePlateText, PhoenixTypefaceUtils.PhoenixFont.Bold);
            }
        }
        licensePlateText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
        licensePlateText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.toString().isEmpty()) {
                    PhoenixTypefaceUtils.applyFont(licensePlateText, PhoenixTypefaceUtils.PhoenixFont.Book);
                    licensePlateText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                } else {
                    PhoenixTypefaceUtils.applyFont(licensePlateText, PhoenixTypefaceUtils.PhoenixFont.Bold);
                    licensePlateText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
                }
            }
        });

        return roof;
    }

    protected String getLicensePlateImageUrl() {
        // The logo URL is read from the session's local config each time a plate view is built.
        return UserSession.getLocalConfig().getVrnSearch().getLicensePlateImage();
    }

    @Override
    public void onClick(View v) {
        // Branches on the view id because one listener serves three buttons. Cancel finishes with
        // the default result.
        if (v.getId() == R.id.cancel_button) {
            finish();
        } else if (v.getId() == R.id.save_button) {
            saveChanges();
        } else if (v.getId() == R.id.delete_button) {
            deleteVehicle();
        }
    }

    protected void deleteVehicle() {
        // Only the dialog's positive button triggers the delete call.
        DialogUtils.showDialog(MiGarageEditVehicleActivity.this, new GenericDialogParam(
                T.migarageEditVehicle.deleteButton,
                T.migarageEditVehicle.deleteAlert,
                T.generalAlerts.buttonOk,
                T.generalAlerts.buttonCancel, true
        ), new DialogButtonListener() {
            @Override
            public void onPositive() {
                RobbinsVehicleManager.deleteVehicle(vehicle, new MGBusinessDatabaseListener(MiGarageEditVehicleActivity.this) {
                    @Override
                    public void onDatabaseSuccess(Object vehicle) {
                        onVehicleDeleted((Void) vehicle);
                    }

                    @Override
                    public void onStart() {
                        deleteButton.startLoadingAnimation();
                    }

                    public void onVehicleDeleted(Void vehicle) {
                        // Result code 50 tells the caller of start that the vehicle was deleted.
                        MiGarageEditVehicleActivity.this.setResult(50);
                        MiGarageEditVehicleActivity.this.finish();
                    }

                    @Override
                    public void onFailure(MGFailure error) {
                        Toast.makeText(MiGarageEditVehicleActivity.this.getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        deleteButton.stopLoadingAnimation();
                    }
                });
            }
        });
    }

    protected void saveChanges() {
        // The spinner starts before validation, so the early return below must stop it again.
        saveButton.startLoadingAnimation();

        if (!TextUtils.isEmpty(vehicleNameEdit.getText())) {
            // Names of 100 characters or more are rejected. A 99-character name passes, while a
            // 100-character one shows the alert and leaves the record unchanged.
            if (vehicleNameEdit.getText().length() >= 100) {
                DialogUtils.showDialog(this, new GenericDialogParam(
                        "",
                        T.migarageEditVehicle.nameTooLong,
                        T.generalAlerts.buttonOk,
                        null,
                        true
                ), null);
                saveButton.stopLoadingAnimation();
                return;
            } else {
                vehicle.setPersonalisedName(vehicleNameEdit.getText().toString());
            }
        } else {
            // An empty field clears the personalised name instead of keeping the old one.
            vehicle.setPersonalisedName(null);
        }

        // Copies the picked photo path into the record so updateVehicleWithImage sees it together
        // with hasNewPicture.
        if (vehiclePicture.getTag() != null) {
            vehicle.setLocalPicture((String) vehiclePicture.getTag());
        }
        RobbinsVehicleManager.updateVehicleWithImage(vehicle, new MGBusinessDatabaseListener(this) {
            @Override
            public void onDatabaseSuccess(Object vehicle) {
                onVehicleSaved((Void) vehicle);
            }

            @Override
            public void onStart() {
                saveButton.startLoadingAnimation();
            }

            public void onVehicleSaved(Void vehicle) {
                Intent data = new Intent();
                // Result code 51 carries the saved record's Robbins id under the same key that
                // start uses for its input.
                data.putExtra("vehicle_id_key", MiGarageEditVehicleActivity.this.vehicle.getRobbinsId());
                MiGarageEditVehicleActivity.this.setResult(51, data);
                MiGarageEditVehicleActivity.this.finish();
            }

            @Override
            public void onFailure(MGFailure error) {
                // On failure the screen stays open with the user's edits, so the save can be tried
                // again.
                Toast.makeText(MiGarageEditVehicleActivity.this.getApplicationContext(), T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                saveButton.stopLoadingAnimation();
            }
        }, hasNewPicture);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The middle check limits this to codes 0 and 1, so data.getData() is read only for code
        // 1. Example: code 0 is taken without touching data, and code 1 with a null URI is
        // ignored.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 0 || requestCode == 1)
                && (requestCode == 0 || (data.getData() != null && requestCode == 1))) {
            // Nothing is saved here. The path is parked on the view tag and the flag, and
            // bindVehicle and saveChanges pick it up on resume and on save.
            hasNewPicture = true;
            vehiclePicture.setTag(ImageFileUtil.handleActivityResult(this, requestCode, data));
        }
    }

}
