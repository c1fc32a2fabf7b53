/*
 * Lets a signed-in user edit name, gender, birth date, email, phone, avatar, motorist types and a
 * EuroCard yes/no flag, then either saves them or deletes the account. handleCreate binds the
 * views, picks the birth-date format and fills the form from UserSession's account. It then starts
 * two asynchronous loads of the anonymous user: one marks which configured motorist types are
 * selected, and the other restores the EuroCard choice. Clicks update shared state in
 * selectedMotoristTypes, euroCardSelected, the gender toggles and the picture's tag. saveProfile
 * compares that state with what was loaded to send analytics events, and submitProfile validates
 * the form and chains the account, motorist-type and EuroCard updates before finishing with
 * RESULT_OK.
 */
package com.telnono.lubesphoenix.ui.personaldetails;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.account.RobbinsAccountBusiness;
import com.telnono.lubesphoenix.account.RobbinsAuthBusiness;
import com.telnono.lubesphoenix.account.RobbinsGenderBusiness;
import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.model.robbins.RobbinsGender;
import com.telnono.lubesphoenix.ui.migarage.model.Gender;
import com.telnono.lubesphoenix.ui.usertype.adapter.MotoristTypeAdapter;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.business.robbins.RobbinsUserTypeBusiness;
import com.cynovia.common.customview.PhoenixEditTextUnderlined;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.customview.PhoenixToggleButton;
import com.cynovia.common.model.global.MotoristType;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.photopicker.ImageFileUtil;
import com.cynovia.sitibv.lubematch.R;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen used to edit the personal details of the user
 */
public class PersonalDetailsActivity extends BaseActionBarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

	/**
	 * Profile container
	 */
	@InjectView(R.id.profile_form_container)
	ViewGroup profileContainer;


	/**
	 * Profile picture
	 */
	@InjectView(R.id.profile_picture)
	PhoenixImageView profilePicture;

	/**
	 * Profile picture edit image
	 */
	@InjectView(R.id.profile_picture_edit)
	ImageView profilePictureEdit;

	/**
	 * Container for toggle
	 */
	@InjectView(R.id.gender_label_container)
	ViewGroup genderContainer;

	/**
	 * Toggle button on
	 */
	@InjectView(R.id.gender_label_on)
	PhoenixToggleButton genderOn;

	/**
	 * Toggle button off
	 */
	@InjectView(R.id.gender_label_off)
	PhoenixToggleButton genderOff;

	/**
	 * Profile first name
	 */
	@InjectView(R.id.profile_first_name)
	PhoenixEditTextUnderlined firstName;

	/**
	 * Profile last name
	 */
	@InjectView(R.id.profile_last_name)
	PhoenixEditTextUnderlined lastName;

	/**
	 * Profile birth date
	 */
	@InjectView(R.id.profile_birth_date)
	PhoenixEditTextUnderlined birthDate;

	/**
	 * Profile e-mail
	 */
	@InjectView(R.id.profile_email)
	PhoenixEditTextUnderlined email;

	/**
	 * Profile phone number
	 */
	@InjectView(R.id.profile_phone)
	PhoenixEditTextUnderlined phone;

	/**
	 * EuroCard container
	 */
	@InjectView(R.id.personal_details_eurocard_container)
	ViewGroup eurocardContainer;

	/**
	 * Eurocard title
	 */
	@InjectView(R.id.personal_details_eurocard)
	MGTextView eurocardTitle;

	/**
	 * Eurocard yes field
	 */
	@InjectView(R.id.yes_check_text)
	MGTextView eurocardYesCheck;

	/**
	 * Eurocard no field
	 */
	@InjectView(R.id.no_check_text)
	MGTextView eurocardNoCheck;

	/**
	 * Userprofiling title
	 */
	@InjectView(R.id.personal_details_usertypes)
	MGTextView usertypesTitle;

    /**
     * List view that shows all the motorist types
     */
    protected ListView userProfilingList;

    /**
     * Contain the motorist types
     */
    private List<MotoristType> motoristTypes;

    /**
     * Motorist type list adapter
     */
    private MotoristTypeAdapter motoristTypeAdapter;

    /**
     * List of selected motorist types
     */
    protected List<MotoristType> selectedMotoristTypes;

    /**
     * List of selected initial motorist types
     */
    protected List<MotoristType> initialMotoristTypes;

    /**
     * Continue button
     */
    @InjectView(R.id.continue_btn)
    PhoenixTextViewLoading continueButton;

	/**
	 * Delete account button
	 */
	@InjectView(R.id.delete_account_btn)
	PhoenixTextViewLoading deleteAccountButton;

	/**
	 * Eurocard
	 */
	Boolean euroCardSelected;


    /**
     * Eurocard Id
     */
    private String euroCardId;

    /**
     * Pattern used to show and parse the birth date. handleCreate replaces it, and submitProfile's
     * parsing and validation read it, so it must always match dateFormat.
     */
    private String birthDatePattern = "dd/MM/yyyy";
    /**
     * Built in handleCreate from birthDatePattern and null before that. populateProfile and the
     * date picker must therefore only run after handleCreate has set it.
     */
    private SimpleDateFormat dateFormat;



    /**
     * Call to start this activity
     *
     * @param context the context used
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, PersonalDetailsActivity.class);
        // The caller gets the result under request code 654 in its onActivityResult. After a
        // deletion it is RESULT_OK with a "delete_account" extra of true; after a save it is plain
        // RESULT_OK.
        context.startActivityForResult(intent, 654);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_details;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        // Every injected view field stays null until this line, so all view access below must come
        // after it.
        ButterKnife.inject(this);
		hideKeyboard(firstName);

        //specific case: locale with Month/Year
        if(( AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL || AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE) && ConfigManager.market.getCountryCode().equalsIgnoreCase("US")){
            birthDatePattern = "yyyy-MM";
            dateFormat = new SimpleDateFormat(birthDatePattern, Locale.US);
        } else {
            birthDatePattern = "dd/MM/yyyy";
            dateFormat = new SimpleDateFormat(birthDatePattern, Locale.getDefault());
        }

        // Localization
        titleView.setText(T.migarageProfileCompletion.actionbarSubtitle);
        eurocardTitle.setText(T.settingsAccountPersonalDetails.eurocardTitle);
        eurocardYesCheck.setText(T.settingsAccountPersonalDetails.checkEurocardYes);
        eurocardNoCheck.setText(T.settingsAccountPersonalDetails.checkEurocardNo);
        usertypesTitle.setText(T.settingsAccountPersonalDetails.motoristTypesTitle);
        continueButton.setTextWhileLoading(T.settingsAccountPersonalDetails.buttonSaveChanges);
        // The delete label is wrapped in <u> tags and parsed with Html.fromHtml so that it shows
        // underlined.
        deleteAccountButton.setText(Html.fromHtml("<u>" + T.settingsAccountPersonalDetails.deleteProfile + "</u>"));

        firstName.setHint(T.migarageProfileCompletion.firstnameHint);
        lastName.setHint(T.migarageProfileCompletion.lastnameHint);
        birthDate.setHint(T.migarageProfileCompletion.dobHint);
        email.setHint(T.migarageProfileCompletion.emailHint);
        phone.setHint(T.migarageProfileCompletion.phoneHint);

        //load genders translation
        RobbinsGenderBusiness.loadGenders(new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object o) {
                // Each gender's description becomes both the on and off label of its toggle, so
                // the text does not change when the toggle is checked. Male maps to genderOn and
                // female to genderOff; any other id is ignored, and labels keep their layout text
                // until this callback arrives.
                List<RobbinsGender> genders = (List<RobbinsGender>) o;
                for (RobbinsGender g : genders) {
                    if (Gender.MALE.getValue().equals(g.getId())) {
                        genderOn.setTextOn(g.getDescription());
                        genderOn.setTextOff(g.getDescription());
                    }else if (Gender.FEMALE.getValue().equals(g.getId())) {
                        genderOff.setTextOn(g.getDescription());
                        genderOff.setTextOff(g.getDescription());
                    }
                }
            }
        });
        profilePictureEdit.setVisibility(View.VISIBLE);
        // The list is looked up by hand rather than injected, so it must be found before
        // loadMotoristTypes sets its adapter.
        userProfilingList = (ListView) findViewById(R.id.userprofiling_listview);
        // Without an account the form stays hidden and populateProfile is skipped. The motorist
        // list and EuroCard state still load below.
        if( UserSession.getRobbinsAccount() != null ){
            populateProfile();
            profileContainer.setVisibility(View.VISIBLE);
        } else {
            profileContainer.setVisibility(View.GONE);
        }

        eurocardContainer.setVisibility(ViewUtils.visibilityFromBoolean(ConfigManager.getLocalConfig().getShowEuroshellCardSelector()));
        loadMotoristTypes();
        loadEuroCardState();
    }


    @Override
    protected void handlePause() {
        hideKeyboard(getCurrentFocus());
        super.handlePause();
    }



    /**
     * Loads the state of the EuroCard
     */
    protected void loadEuroCardState() {
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object o) {
                // The stored id is a string. "true" and "false" restore the choice through the
                // click handlers. null re-enables both options and leaves euroCardSelected null.
                // Any other value changes nothing. euroCardId keeps the raw string so that
                // saveProfile can detect a change.
                RobbinsAnonymousUser robbinsAnonymousUser = (RobbinsAnonymousUser) o;
                euroCardId = robbinsAnonymousUser.getEuroCardId();
                if( robbinsAnonymousUser.getEuroCardId() == null ) {
                    disableEuroCardOptions();
                }else{
                    if( robbinsAnonymousUser.getEuroCardId().equals("true")) {
                        euroCardSelected = true;
                        setYesSelected();
                    }else if( robbinsAnonymousUser.getEuroCardId().equals("false")){
                        euroCardSelected = false;
                        setNoSelected();
                    }
                }
            }
        });

    }


    /**
     * Re-enables both EuroCard options. setYesSelected and setNoSelected call this first and then
     * disable only the chosen option.
     */
    private void disableEuroCardOptions() {
        eurocardYesCheck.setEnabled(true);
        eurocardNoCheck.setEnabled(true);
    }

    /**
     * Set the euro card to yes
     */
    @OnClick(R.id.yes_check_text)
    protected void setYesSelected(){
        disableEuroCardOptions();
        // A disabled view receives no clicks, so the chosen option can't be picked again until the
        // other one is chosen, which re-enables it.
        eurocardYesCheck.setEnabled(false);
        euroCardSelected = true;

    }

    /**
     * Set the euro card to no
     */
    @OnClick(R.id.no_check_text)
    protected void setNoSelected(){
        disableEuroCardOptions();
        eurocardNoCheck.setEnabled(false);
        euroCardSelected = false;

    }

    /**
     * Populate user profile
     */
    protected void populateProfile(){
        // A non-null tag holds a picture path picked in onActivityResult and takes precedence over
        // the account's avatar. The checks below load the avatar or the default image only when no
        // tag is set.
        if( profilePicture.getTag() != null ){
            profilePicture.loadImage(R.drawable.icon_profile_img, (String)profilePicture.getTag());
        }
        if(UserSession.getRobbinsAccount() != null ) {
	        if (UserSession.getRobbinsAccount().getAvatarUrl() != null && profilePicture.getTag() == null) {
				//check if it is a local file
		        if(UserSession.getRobbinsAccount().getAvatarUrl().startsWith("file")){
			        profilePicture.setImageURI(Uri.parse(UserSession.getRobbinsAccount().getAvatarUrl()));
		        }else {
			        profilePicture.loadImage(R.drawable.icon_profile_img, UserSession.getRobbinsAccount().getAvatarUrl());
		        }
	        } else {
                if (profilePicture.getTag() == null) {
                    profilePicture.setImageResource(R.drawable.icon_profile_img);
                }
            }
            firstName.setText(UserSession.getRobbinsAccount().getFirstName());
            lastName.setText(UserSession.getRobbinsAccount().getLastName());
            if( UserSession.getRobbinsAccount().getDateOfBirth() != null ) {
                birthDate.setText(dateFormat.format(UserSession.getRobbinsAccount().getDateOfBirth()));
            }
            email.setText(UserSession.getRobbinsAccount().getEmailAddress());
            phone.setText(UserSession.getRobbinsAccount().getPhoneNumber());
            // The male toggle is checked only when the account's gender equals Gender.MALE's
            // value; any other gender, or null, checks the female toggle.
            setGenderSelection(genderOn, genderOff, Gender.MALE.getValue().equals(UserSession.getRobbinsAccount().getGender()));
        } else {
			// Without an account, the default image and the male toggle are shown.
			profilePicture.setImageResource(R.drawable.icon_profile_img);
            setGenderSelection(genderOn, genderOff, true);
        }

		//Set listener to avatar
		profilePicture.setOnClickListener(ImageFileUtil.createPickerListener(this,
				T.migarageAddVehiclePhoto.addImageButton,
				T.migarageAddVehiclePhoto.addPhotoCamera,
				T.migarageAddVehiclePhoto.addPhotoLibrary));
    }

    /**
     * Set male or female clicked
     * @param on PhoenixToggleButton for male
     * @param off PhoenixToggleButton for female
     * @param isMale boolean
     */
    private void setGenderSelection(PhoenixToggleButton on, PhoenixToggleButton off, Boolean isMale){
        // The parent's selected flag records the current gender, and it is what
        // onClickGenderSwitch reads back: true after choosing male, false after choosing female.
        // Exactly one toggle is checked after each call.
        if( isMale ) {
            on.setChecked(true);
            off.setChecked(false);
            ((View) on.getParent()).setSelected(true);
        }else {
            off.setChecked(true);
            on.setChecked(false);
            ((View) off.getParent()).setSelected(false);
        }
    }



    /**
     * Load motorist types
     */
    protected void loadMotoristTypes(){
        // Both lists are reset before the asynchronous load, so a repeated call starts empty.
        selectedMotoristTypes = new ArrayList<>();
        initialMotoristTypes = new ArrayList<>();
        motoristTypeAdapter = new MotoristTypeAdapter(this);
        motoristTypes = ConfigManager.getGlobalConfig().getUserTypeList();
        motoristTypeAdapter.setItems(motoristTypes);
        userProfilingList.setAdapter(motoristTypeAdapter);
        userProfilingList.setOnItemClickListener(this);
        // The continue and delete buttons are wired here rather than by annotation, and both go to
        // onClick.
        continueButton.setOnClickListener(this);
	    deleteAccountButton.setOnClickListener(this);
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object o) {
                RobbinsAnonymousUser robbins =  (RobbinsAnonymousUser)o;
                // Each configured type is marked selected if its id matches any of the user's
                // stored types, and unselected otherwise, so flags left from earlier are
                // overwritten. For example, with configured types A, B and C and a user holding B,
                // only B is flagged, and selectedMotoristTypes and initialMotoristTypes are both
                // [B].
                for( int i = 0; i < motoristTypes.size(); i++ ){
                    boolean found = false;
                    for( RobbinsUserType robbinsUser : robbins.getUserMotoristTypes()) {
                        if( robbinsUser.getMotoristTypeId().equals(motoristTypes.get(i).getId()) ) {
                            motoristTypes.get(i).setSelected(true);
                            // This check keeps out a type already added, for example by a tap on
                            // its row before this callback ran. initialMotoristTypes has no such
                            // check.
                            if (!selectedMotoristTypes.contains(motoristTypes.get(i))) {
                                selectedMotoristTypes.add(motoristTypes.get(i));
                            }
                            initialMotoristTypes.add(motoristTypes.get(i));
                            found = true;
                            break;
                        }
                    }
                    if( !found ) {
                        motoristTypes.get(i).setSelected(false);
                    }
                }
                motoristTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
       // Only clicks from the motorist list toggle a type.
       if( adapterView.getId() == R.id.userprofiling_listview ){
            this.toggleMotoristType(adapterView, view, i, l);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons registered in loadMotoristTypes share this handler and are told apart by
        // id.
        if( v.getId() == R.id.continue_btn ){
            saveProfile();
        } else if (v.getId() == R.id.delete_account_btn) {
			deleteAccount();
        }
    }

	/**
	 * Delete the user account
	 */
	private void deleteAccount() {
		// The analytics event is sent on every tap, even when offline or when the dialog is
		// cancelled.
		GAEvent.PersDetailsPersDetailsDeleteAccount.send();
		// Without a network only a toast is shown. With one, deletion runs only after the user
		// confirms the dialog.
		if (MGNetworkUtil.isNetworkAvailable()) {
			DialogUtils.showDialog(PersonalDetailsActivity.this, new GenericDialogParam(null,
					T.settingsAccountPersonalDetails.deleteProfileAlert,
					T.generalAlerts.buttonOk, T.generalAlerts.buttonCancel, true),
					new DialogButtonListener() {
						@Override
						public void onPositive() {
							RobbinsAccountBusiness.deleteAccount(new MGBusinessDatabaseListener<Void>() {
								@Override
								public void onDatabaseSuccess(Void data) {
									// After the server deletes the account, logout runs. Only when
									// logout succeeds does the screen return RESULT_OK with
									// "delete_account" set to true for the caller.
									RobbinsAuthBusiness.logout(new MGBusinessDatabaseListener<Void>() {
										@Override
										public void onDatabaseSuccess(Void data) {
											deleteAccountButton.stopLoadingAnimation();
											Intent returnIntent = new Intent();
											returnIntent.putExtra("delete_account", true);
											setResult(RESULT_OK, returnIntent);
											finish();
										}
									});
								}

								@Override
								public void onStart() {
									// The loading animation starts when the delete request begins
									// and is stopped on success or on failure.
									deleteAccountButton.startLoadingAnimation();
								}

								@Override
								public void onFailure(MGFailure failure) {
									deleteAccountButton.stopLoadingAnimation();
									Toast.makeText(getApplicationContext(),
											T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG)
											.show();
								}
							});
						}
					});
		} else {
			Toast.makeText(getApplicationContext(), T.generalAlerts.alertNoInternet, Toast.LENGTH_LONG)
					.show();
		}
	}


    /**
     * Save Profile
     */
    private void saveProfile() {
        // Analytics come first and compare the current state with what was loaded. Only the final
        // submit depends on having an account.
        GAEvent.PersDetailsPersDetailsSaveDetails.send();

        // Types chosen now but not loaded send a select event, and loaded types that are now
        // missing send an unselect event. For example, loaded [A, B] and chosen [B, C] sends
        // select C and unselect A.
        for( MotoristType motoristType : selectedMotoristTypes ) {
            if( !initialMotoristTypes.contains(motoristType) ){
                GAEvent.PersDetailsPersDetailsSelectProfileProfileType.send(motoristType.getName());
            }
        }

        for( MotoristType motoristType : initialMotoristTypes ) {
            if( !selectedMotoristTypes.contains(motoristType) ){
                GAEvent.PersDetailsPersDetailsUnselectProfileProfileType.send(motoristType.getName());
            }
        }

        // A gender event is sent only when the checked toggle's value differs from the account's
        // stored gender, labelled "Man" or "Woman".
        if( UserSession.getRobbinsAccount() != null && !(genderOn.isChecked() ? Gender.MALE : Gender.FEMALE).getValue().equals(UserSession.getRobbinsAccount().getGender()) ){
            GAEvent.PersDetailsPersDetailsChangeGenderGender.send(genderOn.isChecked() ? "Man" : "Woman");
        }

        // A EuroCard event is sent when a choice exists and the stored id is null or a different
        // string. For example, stored "false" with a Yes choice sends "Yes", while stored "true"
        // with Yes sends nothing.
        if( euroCardSelected != null && (euroCardId == null || !euroCardId.equalsIgnoreCase(euroCardSelected ? "true" : "false"))){
            GAEvent.PersDetailsPersDetailsEuroShellCardState.send(euroCardSelected ? "Yes" : "No");
        }

        // Without an account nothing is submitted and the screen stays open.
        if( UserSession.getRobbinsAccount() != null ) {
            submitProfile();
        }
    }

    /**
     * Submit profile
     */
    private void submitProfile(){
        // onPreExecute runs on the UI thread before doInBackground, so formValid is settled before
        // the background step reads it.
        AsyncTask<Void, Void, Void> submitProfileAsync = new AsyncTask<Void, Void, Void>() {
            // Starts true and is narrowed by every validator. A false value makes doInBackground
            // skip the update entirely.
            Boolean formValid = true;

            @Override
            protected Void doInBackground(Void... voids) {
                if(formValid){
                   // The account is built from the current form. The checked toggle decides the
                   // gender, a birth date that fails to parse becomes null, and the picture's tag
                   // (null unless a new picture was picked) is passed as the avatar.
                   RobbinsAccount profile = new RobbinsAccount((genderOn.isChecked() ? Gender.MALE : Gender.FEMALE ), firstName.getText().toString(), lastName.getText().toString(),
                            getBirthDate(), email.getText().toString(), phone.getText() != null ? phone.getText().toString() : null, (String)profilePicture.getTag());
                    // Updates are chained: first the account, then the motorist types, then the
                    // EuroCard flag only when a choice exists. The screen finishes with RESULT_OK
                    // only after the last update succeeds, and only the account update reports a
                    // failure to the user.
                    RobbinsAccountBusiness.updateAccount(profile, new MGBusinessBackendListener<RobbinsAccount>() {
                        @Override
                        public void onServerSuccess(RobbinsAccount data) {
                            RobbinsUserTypeBusiness.updateUserTypes(selectedMotoristTypes, new MGBusinessBackendListener<List<RobbinsUserType>>() {
                                @Override
                                public void onServerSuccess(List<RobbinsUserType> data) {
                                    // A null choice means the stored id was neither "true" nor
                                    // "false" and the user never tapped an option, so the EuroCard
                                    // update is skipped.
                                    if(euroCardSelected == null){
                                        continueButton.stopLoadingAnimation();
                                        finishWithSuccess();
                                    } else{
                                        RobbinsAnonymousUserBusiness.updateEuroCardId(euroCardSelected, new MGBusinessBackendListener<RobbinsAnonymousUser>() {
                                            @Override
                                            public void onServerSuccess(RobbinsAnonymousUser data) {
                                                continueButton.stopLoadingAnimation();
                                                finishWithSuccess();
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(MGFailure error) {
                            continueButton.stopLoadingAnimation();
                            Toast.makeText(PersonalDetailsActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
            }
            @Override
            protected void onPreExecute() {
                continueButton.startLoadingAnimation();
                // The non-short-circuit & makes every validator run even after one fails, so each
                // invalid field gets marked, not only the first.
                formValid = formValid & validateName(firstName);
                formValid = formValid & validateName(lastName);
                formValid = formValid & validateDate(birthDate);
                formValid = formValid & validateEmail(email);

                if (!formValid) {
                    continueButton.stopLoadingAnimation();
                    DialogUtils.showDialog(PersonalDetailsActivity.this, new GenericDialogParam(T.migarageProfileCompletion.dialogTitle, T.migarageProfileCompletion.dialogText, T.generalAlerts.buttonOk, null, true), new DialogButtonListener() {
                    });
                }
                // The motorist-type check runs only when the fields passed, so the user sees at
                // most one dialog. At least one type must be selected.
                if (formValid) {
                    formValid = true;
					formValid = formValid & selectedMotoristTypes.size() > 0;

                    if (!formValid) {
                        continueButton.stopLoadingAnimation();
                        DialogUtils.showDialog(PersonalDetailsActivity.this, new GenericDialogParam(null, T.migarageProfileCompletion.userTypesAlert, T.generalAlerts.buttonOk, null, false), null);
                    }
                }
            }
            private Date getBirthDate(){
                Date date = null;
                SimpleDateFormat sdf1;
                try {
                    // Parses with the current pattern in the device's default locale; text that
                    // does not match, such as an empty field, leaves the date null. For example,
                    // "05/03/1990" under "dd/MM/yyyy" gives 5 March 1990, and "1990-03" under
                    // "yyyy-MM" gives 1 March 1990.
                    sdf1 = new SimpleDateFormat(birthDatePattern);
                    date = sdf1.parse(birthDate.getText().toString());
                } catch (ParseException e) {
                }
                return date;
            }
            private Boolean validateName(PhoenixEditTextUnderlined editTextUnderlined) {
                Editable text = editTextUnderlined.getText();
                // Text of 1 to 100 characters returns true without touching the field's valid
                // state. Empty or longer text marks the field with setValid(false) and returns
                // whatever that call returns.
                return !(TextUtils.isEmpty(text) || text.length() > 100) || editTextUnderlined.setValid(false);
            }
            private Boolean validateEmail(PhoenixEditTextUnderlined editTextUnderlined) {
                Editable text = editTextUnderlined.getText();
                // Marks the field with the result of the email check and returns what setValid
                // returns for it.
                return editTextUnderlined.setValid((text != null && StringUtils.isValidEmail(text.toString())));
            }

            private Boolean validateDate(PhoenixEditTextUnderlined editTextUnderlined) {
                Editable text = editTextUnderlined.getText();
                // The date must match birthDatePattern, the same pattern getBirthDate parses with.
                return editTextUnderlined.setValid((text != null && DateFormatter.isValidDate(text.toString(), birthDatePattern)));
            }
        };
        submitProfileAsync.execute();
    }

    private void finishWithSuccess() {
        // Plain RESULT_OK with no extras tells the caller this was a save rather than a deletion.
        this.setResult(RESULT_OK);
        finish();
    }

    /**
     * Toggles the selection of the motorist type at the given position
     *
     * @param adapter          parent
     * @param i                item position on list
     * @param view             item on list
     * @param l                long
     */
    public void toggleMotoristType(AdapterView<?> adapter, View view, int i, long l) {
        // Flips the type's flag and its membership in selectedMotoristTypes together, so the list
        // rows and the saved selection stay in step. The position is resolved through the adapter.
        MotoristType motoristType = motoristTypeAdapter.getMotoristType(i);
        motoristType.setSelected(!motoristType.getSelected());
        if( selectedMotoristTypes.contains(motoristType) ){
            selectedMotoristTypes.remove(motoristType);
        }else {
            selectedMotoristTypes.add(motoristType);
        }
        motoristTypeAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.gender_label_on, R.id.gender_label_off})
    protected void onClickGenderSwitch(View view){
        // The parent's selected flag holds the current gender, so any click on either toggle flips
        // it: male becomes female and female becomes male, regardless of which toggle was tapped.
        boolean isMale = !((View) genderOn.getParent()).isSelected();
        setGenderSelection(genderOn, genderOff, isMale);

    }

    @OnClick(R.id.profile_birth_date)
    protected void onClickBirthDate(View v) {
        DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months start at 0, as Calendar's do, so the values pass straight
                // through. The text is then formatted with dateFormat and the field is marked
                // valid.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                birthDate.setText(dateFormat.format(calendar.getTime()));
                birthDate.setValid(true);
            }
        };
        Calendar defaultDate;
        String value = birthDate.getText().toString();
        // An existing value is parsed with dateFormat to seed the dialog's start date; an empty
        // field starts at today.
        if (!"".equals(value)) {
            defaultDate = DateFormatter.parseToCalendar(dateFormat, value);
        } else {
            defaultDate = Calendar.getInstance();
        }

        // The calendar will be set the initial time of the user if provided
        DatePickerDialog dp = new DatePickerDialog(this, callBack, defaultDate.get(Calendar.YEAR),
                defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DATE));

        //specific case: locale with Month/Year
        if((AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL || AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE) && ConfigManager.market.getCountryCode().equalsIgnoreCase("US")) {
            // In the month-only case, the day column is hidden through reflection.
            removeDayFromDatePicker(dp);
        }
        // The maximum date is now, so no future birth date can be picked.
        dp.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

        dp.show();

    }

    private DatePickerDialog removeDayFromDatePicker(DatePickerDialog dp) {
        try {
            // Searches only the fields declared directly on the dialog's own class for one named
            // "mDatePicker". Inside that field's type, a view field named "mDayPicker" or
            // "mDaySpinner" is hidden. If those names are absent, nothing is hidden; any exception
            // is logged and the dialog is returned unchanged.
            Field datePickerDialogFields[] = dp.getClass().getDeclaredFields();

            for (Field datePickerDialogField : datePickerDialogFields) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(dp);
                    Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
                    for (Field datePickerField : datePickerFields) {
                        if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object dayPicker = new Object();
                            dayPicker = datePickerField.get(datePicker);
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                    }
                }

            }
        } catch (Exception ex) {
            Log.d("PersonalDetails","removeDayFromDatePicker error datepicker");
        }
        return dp;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results with request code 0, or request code 1 with a data Uri, are handed to
		// ImageFileUtil. A returned path is shown at once and kept in the picture's tag, which
		// populateProfile prefers and submitProfile sends as the avatar.
		if(resultCode == RESULT_OK && (requestCode == 0 || (data.getData() != null && requestCode == 1))){
			String path = ImageFileUtil.handleActivityResult(this, requestCode, data);
			if (path != null) {
				profilePicture.setTag(path);
				profilePicture.setImageURI(Uri.parse(path));
			}
		}
	}

}
