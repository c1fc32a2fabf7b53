/*
 * Lets a signed-in user review and finish their account profile, then sends it to the backend.
 * handleCreate prefills the form from the account in UserSession. It picks the birth date format
 * by app and market and loads gender labels and the offers flag asynchronously. A picked photo
 * comes back through onActivityResult and is kept as the picture view's tag. The continue button
 * validates the fields, builds a RobbinsAccount and calls updateAccount. On success it marks the
 * profile completed and, depending on the FOR_RESULT extra and the user's motorist types, opens
 * the user type screen, opens the vehicle list or returns RESULT_OK to the caller.
 */
package com.telnono.lubesphoenix.ui.migarage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.account.RobbinsAccountBusiness;
import com.telnono.lubesphoenix.account.RobbinsGenderBusiness;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.model.robbins.RobbinsGender;
import com.telnono.lubesphoenix.ui.migarage.model.Gender;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.RobbinsFlagBusiness;
import com.cynovia.common.customview.PhoenixEditTextUnderlined;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.customview.PhoenixToggleButton;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.ImageLoader;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.photopicker.ImageFileUtil;
import com.cynovia.sitibv.lubematch.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;

public class MiGarageProfileCompletionActivity extends BaseActionBarActivity
{
    /**
     * Request code that startForResult passes, so a caller can match this screen's result in its
     * own onActivityResult.
     */
    public static int REQUEST_CODE = 36;
    /**
     * Intent extra key read in handleCreate. Only startForResult sets it, so start() leaves
     * forResult false.
     */
    private static String forResultExtra = "FOR_RESULT";

    @InjectView(R.id.profile_picture)
    PhoenixImageView profilePicture;
    @InjectView(R.id.profile_picture_edit)
    PhoenixImageView profilePictureEdit;
    @InjectView(R.id.gender_label_container)
    ViewGroup genderContainer;
    @InjectView(R.id.gender_label_on)
    PhoenixToggleButton genderOn;
    @InjectView(R.id.gender_label_off)
    PhoenixToggleButton genderOff;
    @InjectView(R.id.profile_first_name)
    PhoenixEditTextUnderlined firstName;
    @InjectView(R.id.profile_last_name)
    PhoenixEditTextUnderlined lastName;
    @InjectView(R.id.profile_birth_date)
    PhoenixEditTextUnderlined birthDate;
    @InjectView(R.id.profile_email)
    PhoenixEditTextUnderlined email;
    @InjectView(R.id.profile_phone)
    PhoenixEditTextUnderlined phone;
    @InjectView(R.id.continueButton)
    PhoenixTextViewLoading continueButton;
    @InjectView(R.id.settings_banner_offers_check)
    ImageView bannerCheck;
    @InjectView(R.id.settings_banner_offers_check_text)
    MGTextView bannerCheckText;

    /**
     * Display and parse format for the birth date field. handleCreate replaces it, and it must
     * stay in step with datePattern, which the validator and parseBirthDate use.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    private String datePattern = "dd/MM/yyyy";
    /**
     * True when a caller waits for this screen's result. It decides whether a successful save
     * returns RESULT_OK or starts the next screen itself.
     */
    private Boolean forResult;

    public static void start(Context ctx)
    {
        Intent intent = new Intent(ctx, MiGarageProfileCompletionActivity.class);
        // NEW_TASK lets a Context that is not an Activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void startForResult(Activity activity)
    {
        Intent intent = new Intent(activity, MiGarageProfileCompletionActivity.class);
        intent.putExtra(forResultExtra, Boolean.TRUE);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_migarage_profile_completion;
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState)
    {
        super.handleCreate(savedInstanceState);
        ButterKnife.inject(this);

        if (UserSession.getRobbinsAccount() == null)
        {
            finish();
        }

        // Missing extra defaults to false, which is the case for start().
        forResult = getIntent().getBooleanExtra(forResultExtra, Boolean.FALSE);

        setTitleAndSubtitle(T.migarageProfileCompletion.actionbarTitle,
                T.migarageProfileCompletion.actionbarSubtitle);
        firstName.setHint(T.migarageProfileCompletion.firstnameHint);
        lastName.setHint(T.migarageProfileCompletion.lastnameHint);
        birthDate.setHint(T.migarageProfileCompletion.dobHint);
        email.setHint(T.migarageProfileCompletion.emailHint);
        phone.setHint(T.migarageProfileCompletion.phoneHint);
        continueButton.setTextWhileLoading(T.migarageProfileCompletion.okButton);
        bannerCheck.setSelected(false);
        // Jsoup strips the HTML markup from the localized string so only plain text shows beside
        // the check.
        bannerCheckText.setText(Jsoup.parse(T.settings.checkPersonalisedOffers).text());
        // The check starts unselected and turns selected only if the stored flag comes back
        // ACCEPTED. Any other state leaves it off.
        RobbinsFlagBusiness.getFlag(RobbinsFlagEnum.BANNER_OFFERS, new MGBusinessAnyListener<RobbinsFlagState>()
        {
            @Override
            public void onAnySuccess(RobbinsFlagState object)
            {
                bannerCheck.setSelected(RobbinsFlagState.ACCEPTED.equals(object));
            }
        });


        // Returning here stops the rest of setup, which reads the account many times.
        if (UserSession.getRobbinsAccount() == null)
        {
            finish();
            return;
        }

        firstName.setText(UserSession.getRobbinsAccount().getFirstName());
        lastName.setText(UserSession.getRobbinsAccount().getLastName());
        // Pennzoil and Quaker State in the US use a year-month birth date
        if ((AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL || AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE) &&
                ConfigManager.market.getCountryCode().equalsIgnoreCase("US"))
        {
            // With this pattern a birth date of 15 March 1990 shows as "1990-03". In the else
            // branch it shows as "15/03/1990".
            dateFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
            datePattern = "yyyy-MM";
        }
        else
        {
            datePattern = "dd/MM/yyyy";
            dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        }

        if (UserSession.getRobbinsAccount().getDateOfBirth() != null)
        {
            // A missing date of birth leaves the field empty, so the picker later opens on today.
            birthDate.setText(dateFormat.format(UserSession.getRobbinsAccount().getDateOfBirth()));
        }
        email.setText(UserSession.getRobbinsAccount().getEmailAddress());

        profilePictureEdit.setImageResource(R.drawable.icon_edit_photo);
        if (UserSession.getRobbinsAccount().getAvatarUrl() != null)
        {
            // An avatar URL starting with "file" is a local image shown directly. Any other value
            // is loaded as a remote URL.
            if (UserSession.getRobbinsAccount().getAvatarUrl().startsWith("file"))
            {
                profilePicture.setImageURI(Uri.parse(UserSession.getRobbinsAccount().getAvatarUrl()));
            }
            else
            {
                profilePicture.setImageUrl(UserSession.getRobbinsAccount().getAvatarUrl());
            }
        }
        else
        {
            profilePicture.setImageResource(R.drawable.icon_profile_img); //This will always be the default image
        }
        // Tapping the picture offers camera or library. The chosen image comes back through
        // onActivityResult.
        profilePicture.setOnClickListener(ImageFileUtil.createPickerListener(this, T.migarageAddVehiclePhoto.addImageButton,
                T.migarageAddVehiclePhoto.addPhotoCamera, T.migarageAddVehiclePhoto.addPhotoLibrary));

        // Only the MALE and FEMALE ids are used. Their descriptions go on genderOn and genderOff,
        // with the same text for both states so the label does not change when toggled. Any other
        // id is ignored.
        RobbinsGenderBusiness.loadGenders(new MGBusinessAnyListener<List<RobbinsGender>>()
        {
            @Override
            public void onAnySuccess(List<RobbinsGender> object)
            {
                for (RobbinsGender rg : object)
                {
                    if (Gender.MALE.getValue().equals(rg.getId()))
                    {
                        genderOn.setTextOn(rg.getDescription());
                        genderOn.setTextOff(rg.getDescription());
                    }
                    else if (Gender.FEMALE.getValue().equals(rg.getId()))
                    {
                        genderOff.setTextOn(rg.getDescription());
                        genderOff.setTextOff(rg.getDescription());
                    }
                }
            }
        });
        // Any stored gender other than the FEMALE value, including null, selects genderOn.
        setGender(!Gender.FEMALE.getValue().equals(UserSession.getRobbinsAccount().getGender()));
    }

    @OnClick(
    {
            R.id.gender_label_on, R.id.gender_label_off
    })
    protected void onClickGender(View v)
    {
        // Passing whether genderOn was the tapped view keeps the two toggles mutually exclusive.
        setGender(genderOn == v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            // Request 0 is accepted without data, while request 1 needs returned data with a URI.
            // The resulting string is stored as the picture's tag, which the continue handler
            // sends as the avatar, and the edit badge is hidden.
            if (requestCode == 0 || (data != null && data.getData() != null && requestCode == 1))
            {
                String uriString = ImageFileUtil.handleActivityResult(this, requestCode, data);
                profilePicture.setTag(uriString);
                ImageLoader.loadImage(this, profilePicture, uriString, null, R.drawable.icon_profile_img, R.drawable.icon_profile_img, null);
                profilePictureEdit.setVisibility(View.GONE);
            }
            // An OK result for request 125 is passed on to this screen's own caller before it
            // closes.
            if (requestCode == 125)
            {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @OnClick(R.id.profile_birth_date)
    protected void onClickBirthDate(View v)
    {
        DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // Calendar.set keeps the current time of day. monthOfYear is zero-based as
                // Calendar expects, so picking 15 March 1990 passes month 2 and formats to
                // "15/03/1990". With the "yyyy-MM" pattern the day is dropped.
                Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth);
                birthDate.setText(dateFormat.format(cal.getTime()));
                birthDate.setValid(true);
            }
        };

        Calendar calendar;
        String dateString = birthDate.getText().toString();
        // Existing text is parsed so the dialog opens on the shown date, and empty text opens on
        // today.
        if (!"".equals(dateString))
        {
            calendar = DateFormatter.parseToCalendar(dateFormat, dateString);
        }
        else
        {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(this, callback, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at now prevents a birth date in the future.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    @OnClick(R.id.settings_banner_offers_check)
    protected void onClickBannerCheck(View v)
    {
        bannerCheck.setSelected(!bannerCheck.isSelected());
    }

    @OnClick(R.id.continueButton)
    protected void onClickContinueButton()
    {
        // Validation and the account build run in onPreExecute, on the UI thread, because they
        // read and mark the form views. Only the updateAccount call is placed in doInBackground.
        new AsyncTask<Void, Void, Void>()
        {
            private Boolean valid = Boolean.TRUE;
            private RobbinsAccount account;

            @Override
            protected void onPreExecute()
            {
                continueButton.startLoadingAnimation();

                // &= does not short-circuit, so every validator runs and marks its own field even
                // after an earlier one fails.
                valid &= validateNotEmpty(firstName);
                valid &= validateNotEmpty(lastName);
                valid &= validateBirthDate(birthDate);
                valid &= validateEmail(email);
                if (valid)
                {
                    // Gender follows genderOn. Phone becomes null when it has no text. The avatar
                    // is the tag from onActivityResult, which stays null unless a photo was picked
                    // in this session.
                    account = new RobbinsAccount(genderOn.isChecked() ? Gender.MALE : Gender.FEMALE, firstName.getText().toString(),
                            lastName.getText().toString(), parseBirthDate(), email.getText().toString(), phone.getText() != null ? phone.getText().toString() : null,
                            (String) profilePicture.getTag());
                }
            }

            @Override
            protected Void doInBackground(Void... params)
            {
                if (valid)
                {
                    RobbinsAccountBusiness.updateAccount(account, new MGBusinessBackendListener<RobbinsAccount>()
                    {
                        @Override
                        public void onServerSuccess(RobbinsAccount object)
                        {
                            handleSaved(object);
                        }

                        public void handleSaved(RobbinsAccount object)
                        {
                            // The completion flags are set before routing, so the next screen
                            // already sees the profile as completed.
                            OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.MiGarageProfileCompleted);
                            UserSession.setProfileCompleted(Boolean.TRUE);
                            if (forResult)
                            {
                                // With no motorist types yet, the user type screen is opened for a
                                // result and this screen stays open. An OK result coming back
                                // under request 125 would then close it through onActivityResult.
                                if (UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty())
                                {
                                    UserTypeActivity.startForResult(MiGarageProfileCompletionActivity.this);
                                }
                                else
                                {
                                    MiGarageProfileCompletionActivity.this.setResult(Activity.RESULT_OK);
                                    MiGarageProfileCompletionActivity.this.finish();
                                }
                            }
                            else
                            {
                                if (UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty())
                                {
                                    UserTypeActivity.startForProfileCompletion(MiGarageProfileCompletionActivity.this);
                                }
                                else
                                {
                                    MiGarageVehicleListActivity.start(MiGarageProfileCompletionActivity.this, null, Boolean.TRUE);
                                }
                                MiGarageProfileCompletionActivity.this.finish();
                            }
                            // The offers choice is saved only after a successful account update,
                            // with no listener for its outcome.
                            RobbinsFlagBusiness.setFlag(RobbinsFlagEnum.BANNER_OFFERS, bannerCheck.isSelected(), null);
                            continueButton.stopLoadingAnimation();

                            LoginType currentLoginType = UserSession.getMatchingLoginType();
                            if (currentLoginType != null)
                            {
                                GAEvent.RegistrationMiGarageCompleteRegistrationSocialLoginType.send(currentLoginType.getActualName());
                            }
                        }

                        @Override
                        public void onFailure(MGFailure failure)
                        {
                            // On failure the form keeps its content, so the user can press
                            // continue again.
                            continueButton.stopLoadingAnimation();
                            Toast.makeText(MiGarageProfileCompletionActivity.this, T.generalAlerts.textAlertUnknownError,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid)
            {
                super.onPostExecute(aVoid);
                // Only the invalid case stops the animation here. When valid, the updateAccount
                // callbacks stop it instead.
                if (!valid)
                {
                    continueButton.stopLoadingAnimation();
                    DialogUtils.showDialog(MiGarageProfileCompletionActivity.this, new GenericDialogParam(T.migarageProfileCompletion.dialogTitle,
                            T.migarageProfileCompletion.dialogText, T.generalAlerts.buttonOk, null, true),
                            new DialogButtonListener()
                            {
                            });
                }
            }

            private Date parseBirthDate()
            {
                // Uses datePattern with the default locale. Text that fails to parse yields a null
                // birth date rather than an exception.
                SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
                Date date = null;
                try
                {
                    date = dateFormat.parse(birthDate.getText().toString());
                }
                catch (ParseException e)
                {
                    date = null;
                }
                return date;
            }
        }.execute();
    }

    private Boolean validateNotEmpty(PhoenixEditTextUnderlined editText)
    {
        Editable text = editText.getText();
        // An empty or null text marks the field invalid. The result of setValid is what the caller
        // folds into valid.
        return editText.setValid(text != null && !text.toString().isEmpty());
    }

    private Boolean validateEmail(PhoenixEditTextUnderlined editText)
    {
        Editable text = editText.getText();
        return editText.setValid(text != null && StringUtils.isValidEmail(text.toString()));
    }

    private Boolean validateBirthDate(PhoenixEditTextUnderlined editText)
    {
        Editable text = editText.getText();
        // The check uses datePattern, so it follows the format chosen in handleCreate.
        return editText.setValid(text != null && DateFormatter.isValidDate(text.toString(), datePattern));
    }

    private void setGender(Boolean checked)
    {
        genderOn.setChecked(checked);
        genderOff.setChecked(!checked);
    }
}
