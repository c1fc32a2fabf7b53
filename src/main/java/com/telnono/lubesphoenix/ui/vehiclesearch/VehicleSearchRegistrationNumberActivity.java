/*
 * Lets a user type a vehicle registration number and looks it up on the backend. Depending on the
 * SearchCvpType passed to start, it then either shows the match so it can be added to MiGarage or
 * goes on to lube recommendations. handleCreate injects the views, builds the license plate editor
 * and configures the second button for the type. The continue button runs searchVehicles, whose
 * listener acts directly on a single match and sends several to a selection screen whose pick
 * comes back in onActivityResult. selectedVehicle, set by showVehicleDetails, switches the screen
 * between entry and details mode. Before adding or recommending, the chosen vehicle is fetched
 * again by id.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.business.VehicleSearchBusiness;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.lubematch.LubeRecommendationsActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageAddVehicleAddImageActivity;
import com.telnono.mgcommon.customview.MGEditText;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.customview.PhoenixTypefaceUtils;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.SimpleImageViewActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleSearchRegistrationNumberActivity extends BaseActionBarActivity {

    public static int requestCode = 1;
    public static String vehicleExtraKey = "vehicle";

    @InjectView( R.id.license_plate_container )
    ViewGroup licensePlateContainer;

    /**
     * Not injected: createLicensePlateView inflates the plate layout and assigns this field, so it
     * stays null until handleCreate has built that view.
     */
    protected MGEditText licensePlateText;

    @InjectView( R.id.continueButton )
    PhoenixTextViewLoading continueButton;

    @InjectView( R.id.addToMiGarageButton )
    PhoenixTextViewLoading addToMiGarageButton;

    @InjectView( R.id.car_info_container )
    ViewGroup carInfoContainer;

    @InjectView( R.id.car_name )
    MGTextView carInfoName;

    @InjectView( R.id.car_details )
    MGTextView carInfoDetail;

    @InjectView( R.id.car_info_loader )
    ImageView carInfoLoader;

    @InjectView( R.id.enter_registration_number_container )
    ViewGroup enterRegistrationNumberContainer;

    @InjectView( R.id.enter_registration_number )
    MGTextView enterRegistrationNumber;

    @InjectView( R.id.enter_registration_number_help )
    ImageView enterRegistrationNumberHelp;

    @InjectView( R.id.root_view )
    ViewGroup rootView;

    /**
     * Decoded in handleCreate from the intent extra; it chooses between the lubematch flow and the
     * MiGarage add flow in almost every method below.
     */
    private SearchCvpType cvpType;
    /**
     * Vehicle currently shown in the details area, or null while the user is still entering a
     * number; it is assigned only in showVehicleDetails.
     */
    private Vehicle selectedVehicle;

    public static void start(Activity context, SearchCvpType searchCvpType) {
        Intent i = new Intent(context.getApplicationContext(), VehicleSearchRegistrationNumberActivity.class);
        // The enum travels as its ordinal, and handleCreate maps it back with values()[ordinal],
        // so both sides depend on the declaration order of SearchCvpType.
        i.putExtra("search_cvp_type_key", searchCvpType.ordinal());
        context.startActivityForResult(i, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_migarage_add_vehicle_registration_number;
    }

    @Override
    protected void handleCreate( Bundle savedInstanceState ) {
        super.handleCreate(savedInstanceState);

        // Must run before any of the injected fields below are touched, since they are null until
        // inject assigns them.
        ButterKnife.inject(this);
        cvpType = SearchCvpType.values()[getIntent().getExtras().getInt("search_cvp_type_key")];

        enterRegistrationNumber.setText(T.migarageAddVehicleSearch.instructionText);
        continueButton.setTextWhileLoading(T.migarageAddVehicleSearch.okButton);
        setupHelpButton();
        // Resize mode shrinks the window around the keyboard while a number is being typed.
        // showVehicleDetails switches to pan mode once a vehicle is shown, and the search
        // listener's onFinish sets resize again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The plate view is added here so that licensePlateText and its text watcher exist before
        // the user can type.
        licensePlateContainer.addView(createLicensePlateView());
        // In lubematch mode the second button goes on to recommendations for selectedVehicle;
        // otherwise it adds that vehicle to MiGarage, and each mode gets its own label, colors and
        // click action.
        if(cvpType == SearchCvpType.lubematch) {
            setTitleAndSubtitle(T.lubematchSearch.titleLubematchSearch, T.lubematchSearch.actionbarSubtitle);
            addToMiGarageButton.setTextWhileLoading(T.lubematchSearch.continueButton);
            addToMiGarageButton.setBackgroundColor(getResources().getColor(R.color.yellow));
            addToMiGarageButton.setTextColor(getResources().getColor(R.color.dark_grey));
            addToMiGarageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick( View v ) {
                    openLubeRecommendations(selectedVehicle);
                }
            });

        } else {
            setTitleAndSubtitle(T.migarageAddVehicle.titleMigarageAddVehicle, T.migarageAddVehicle.actionbarSubtitle);
            addToMiGarageButton.setTextWhileLoading(T.migarageAddVehicleSearch.addButton);
            addToMiGarageButton.setBackgroundColor(getResources().getColor(R.color.red));
            addToMiGarageButton.setTextColor(getResources().getColor(R.color.white));
            addToMiGarageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick( View v ) {
                    GAEvent.VehicleRegistrationNumberMiGarageAddtoMiGarage.send();
                    addVehicleToMiGarage(selectedVehicle);
                }
            });
        }
    }

    @Override
    protected void handleResume() {
        super.handleResume();
    }

    protected View createLicensePlateView() {
        // Inflating with the container as parent but attachToRoot false gives the view the
        // container's layout params without adding it; handleCreate adds it afterwards.
        View v = getLayoutInflater().inflate(R.layout.layout_generic_license_plate, licensePlateContainer, false);

        licensePlateText = (MGEditText) v.findViewById(R.id.license_plate_text);
        // The hint shows the plate text template taken from the local VRN search configuration.
        licensePlateText.setHint(ConfigManager.getLocalConfig().getVrnSearch().getLicensePlateTextTemplate());
        PhoenixImageView licensePlateLogo = (PhoenixImageView) v.findViewById(R.id.license_plate_logo);
        licensePlateLogo.setImageUrl(getLicensePlateImageUrl());

        licensePlateText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
        PhoenixTypefaceUtils.applyFont(licensePlateText, PhoenixTypefaceUtils.PhoenixFont.Book);
        // Formatting is refreshed on every change through onTextChanged; the other two callbacks
        // deliberately do nothing.
        licensePlateText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged( Editable s ) {
            }

            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
            }

            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                updateLicensePlateFormatting(s.toString());
            }
        });
        return v;
    }

    private void updateLicensePlateFormatting( String s ) {
        // Empty or whitespace-only input keeps the hint look in the lighter Book font; anything
        // else switches to Bold. Example: typing "AB 12" trims to non-empty text and becomes
        // "AB12" without spaces. With no vehicle selected, that makes the continue button visible;
        // with a vehicle already shown, only the soft input mode changes to pan.
        if(TextUtils.isEmpty(s.trim())) {
            PhoenixTypefaceUtils.applyFont(licensePlateText, PhoenixTypefaceUtils.PhoenixFont.Book);
            licensePlateText.setHintTextColor(getResources().getColor(R.color.transparent_black_40p));
        } else {
            PhoenixTypefaceUtils.applyFont(licensePlateText, PhoenixTypefaceUtils.PhoenixFont.Bold);
            String textWithoutSpaces = s.toString().replace(" ", "");
            if(textWithoutSpaces.length() > 0) {
                if(selectedVehicle != null) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                } else {
                    continueButton.setVisibility(View.VISIBLE);
                }
            } else {
                carInfoContainer.setVisibility(View.GONE);
                addToMiGarageButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.GONE);
            }
        }
    }

    protected String getLicensePlateImageUrl() {
        return UserSession.getLocalConfig().getVrnSearch().getLicensePlateImage();
    }

    protected void setupHelpButton() {
        // The help icon appears only when the configuration enables it. A tap passes the
        // configured help image and the KBA titles to SimpleImageViewActivity.
        if(ConfigManager.getLocalConfig().getVrnSearch().getHelpScreenEnabled()) {
            enterRegistrationNumberHelp.setVisibility(View.VISIBLE);
            enterRegistrationNumberHelp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick( View v ) {
                    SimpleImageViewActivity.start(VehicleSearchRegistrationNumberActivity.this, T.migarageAddVehicleSearch.actionbarTitleKba,
                            T.migarageAddVehicleSearch.actionbarSubtitleKba, ConfigManager.getLocalConfig().getVrnSearch()
                                    .getHelpScreenImage(), null);
                }
            });
        } else {
            enterRegistrationNumberHelp.setVisibility(View.GONE);
        }

    }

    /**
     * Sends two analytics events, then searches for the plate text exactly as typed, spaces
     * included.
     */
    @OnClick( R.id.continueButton )
    protected void onContinueClick() {
        GAEvent.AddVehicleMiGarageConfirmRegNumber.send();
        GAEvent.VehicleRegistrationNumberMiGarageConfirmRegNumber.send();
        searchVehicles(getLicensePlateText());
    }

    protected void searchVehicles( String vrn ) {

        // The listener drives the UI. onStart shows the button's loading state and hides earlier
        // vehicle details. onServerSuccess passes the result list to handleVehicles. onFinish
        // stops the loading state and restores resize mode. onFailure shows a dialog.
        VehicleSearchBusiness.loadVehiclesByRegistration(vrn, new MGBusinessBackendListener(this) {

            @Override
            public void onServerSuccess( Object object ) {
                // The backend result arrives as an Object and is cast unchecked to a list of
                // vehicles.
                handleVehicles((List<Vehicle>) object);
            }

            @Override
            public void onStart() {
                continueButton.startLoadingAnimation();
                carInfoContainer.setVisibility(View.GONE);
            }

            public void handleVehicles( List<Vehicle> vehicles ) {
                // One match goes straight on, to recommendations in lubematch mode and to the
                // details view otherwise. Several matches open the selection screen with a copy of
                // the list, and the pick arrives in onActivityResult. An empty list changes
                // nothing beyond what onStart already hid.
                if(vehicles.size() == 1) {
                    if(cvpType == SearchCvpType.lubematch)
                        openLubeRecommendations(vehicles.get(0));
                    else
                        showVehicleDetails(vehicles.get(0));
                } else if(vehicles.size() > 1) {
                    VehicleSearchRegistrationNumberSelectionActivity.start(VehicleSearchRegistrationNumberActivity.this, new ArrayList<Vehicle>(vehicles), cvpType);
                }
            }

            @Override
            public void onFinish() {
                continueButton.stopLoadingAnimation();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            @Override
            public void onFailure( MGFailure failure ) {
                // A missing network gets its own dialog; a null failure, or any other failure,
                // falls through to the generic search error dialog.
                if(failure != null && failure.isNoNetworkAvailable()) {
                    DialogUtils.showNoInternetDialog(VehicleSearchRegistrationNumberActivity.this);
                } else {
                    GenericDialogParam dialogParams = new GenericDialogParam(T.migarageAddVehicleSearch.dialogTitle,
                            T.migarageAddVehicleSearch.dialogText, T.generalAlerts.buttonOk, null,
                            true);
                    DialogUtils.showDialog(VehicleSearchRegistrationNumberActivity.this, dialogParams, null);
                }
            }
        });
    }


    /**
     * A non-null vehicle enters details mode: the instructions are hidden, manufacturer and long
     * name are filled in and the plate field is locked. Outside lubematch, the continue button is
     * also replaced by the add button. Null restores the entry layout and unlocks the field, which
     * is how onBackPressed steps back.
     */
    protected void showVehicleDetails( Vehicle vehicle ) {
        selectedVehicle = vehicle;

        if(vehicle != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            enterRegistrationNumberContainer.setVisibility(View.GONE);
            carInfoName.setText(vehicle.getManufacturer());
            carInfoDetail.setText(vehicle.getDisplayNameLong());
            carInfoContainer.setVisibility(View.VISIBLE);
            setLicensePlateEditable(false);
            if(cvpType != SearchCvpType.lubematch) {
                continueButton.setVisibility(View.GONE);
                addToMiGarageButton.setVisibility(View.VISIBLE);
            }
            hideKeyboard(addToMiGarageButton);
        } else {
            continueButton.setVisibility(View.VISIBLE);
            enterRegistrationNumberContainer.setVisibility(View.VISIBLE);
            carInfoName.setText("");
            carInfoDetail.setText("");
            addToMiGarageButton.setVisibility(View.GONE);
            carInfoContainer.setVisibility(View.GONE);
            setLicensePlateEditable(true);
        }
    }

    /**
     * The three flags change together so that a locked field can neither be edited nor receive
     * focus, including by touch.
     */
    protected void setLicensePlateEditable( boolean editable ) {
        licensePlateText.setEnabled(editable);
        licensePlateText.setFocusable(editable);
        licensePlateText.setFocusableInTouchMode(editable);
    }

    /**
     * Returns the raw text, spaces included; it is both the search query and the plate text passed
     * to the add-image screen.
     */
    protected String getLicensePlateText() {
        return licensePlateText.getText().toString();
    }


    private void addVehicleToMiGarage( Vehicle vehicle ) {
        // The vehicle must be non-null because its id is read at once. The full vehicle is fetched
        // again by id while the add button shows its loading state.
        VehicleBusiness.fetchVehicleById(vehicle.getId(), new MGBusinessBackendListener(this) {

            @Override
            public void onServerSuccess( Object object ) {
                handleVehicle((Vehicle) object);
            }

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

            public void handleVehicle( Vehicle vehicle ) {
                if(vehicle != null) {
                    // A non-null result opens the add-image screen with the typed plate text; a
                    // null result, like any failure, only shows the generic error toast.
                    MiGarageAddVehicleAddImageActivity.start(VehicleSearchRegistrationNumberActivity.this, vehicle, null, VehicleSearchRegistrationNumberActivity.this.getLicensePlateText());
                } else {
                    Toast.makeText(VehicleSearchRegistrationNumberActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG)
                            .show();
                }
            }

            @Override
            public void onFailure( MGFailure failure ) {
                Toast.makeText(VehicleSearchRegistrationNumberActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG)
                        .show();
            }
        });
    }


    private void openLubeRecommendations( final Vehicle vehicle ) {
        // Uses the same fetch by id as addVehicleToMiGarage. The loading state follows cvpType:
        // the continue button in lubematch mode, the add button otherwise.
        VehicleBusiness.fetchVehicleById(vehicle.getId(), new MGBusinessBackendListener(this) {

            @Override
            public void onServerSuccess( Object object ) {
                handleVehicle((Vehicle) object);
            }

            @Override
            public void onStart() {
                super.onStart();
                if(cvpType == SearchCvpType.lubematch)
                    continueButton.startLoadingAnimation();
                else
                    addToMiGarageButton.startLoadingAnimation();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(cvpType == SearchCvpType.lubematch)
                    continueButton.stopLoadingAnimation();
                else
                    addToMiGarageButton.stopLoadingAnimation();
            }

            public void handleVehicle( Vehicle vehicle ) {
                if(vehicle != null) {
                    LubeRecommendationsActivity.start(VehicleSearchRegistrationNumberActivity.this, vehicle, cvpType);
                    // This screen is finished right after recommendations open, so going back from
                    // them skips the search screen.
                    VehicleSearchRegistrationNumberActivity.this.finish();
                } else {
                    Toast.makeText(VehicleSearchRegistrationNumberActivity.this, "Vehicle details are not accessible. Please try again later.",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure( MGFailure failure ) {
                Toast.makeText(VehicleSearchRegistrationNumberActivity.this, "Vehicle details are not accessible. Please try again later.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Lubematch mode always leaves with RESULT_CANCELED. The MiGarage flow first steps back
        // from details to entry mode, and leaves only when no vehicle is shown.
        if(cvpType == SearchCvpType.lubematch) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            if(selectedVehicle == null) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                showVehicleDetails(null);
            }
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancel from any child screen leaves this screen as it was.
        if(resultCode == RESULT_OK) {
            // A vehicle picked in the selection screen arrives in the extras under that screen's
            // key and is handled like a single search hit in the current mode.
            if(requestCode == VehicleSearchRegistrationNumberSelectionActivity.requestCode) {
                if(cvpType == SearchCvpType.lubematch) {
                    openLubeRecommendations((Vehicle) data.getExtras().get(VehicleSearchRegistrationNumberSelectionActivity.vehicleExtraKey));
                } else {
                    showVehicleDetails((Vehicle) data.getExtras().get(VehicleSearchRegistrationNumberSelectionActivity.vehicleExtraKey));
                }
            } else {
                // Success from any other child ends this screen with RESULT_OK as well, so the
                // result reaches whichever activity called start.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
