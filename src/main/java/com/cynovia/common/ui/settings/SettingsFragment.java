/*
 * Base settings screen: it inflates the settings layout, binds its views, and registers itself as
 * the click listener for every interactive row, toggle and unit button. onClick maps each clicked
 * view id to one hook method. Some hooks are empty for subclasses to fill in, and others send an
 * analytics event and start a screen. Each onResume rewrites all label texts and unit selections
 * from ConfigManager's local config, then loads the push notification settings asynchronously to
 * set the on/off toggle pair. Unit and notification clicks write straight into the shared config
 * and notification objects, and all but the distance change are then saved through
 * PushNotificationBusiness. The hosting activity must be a HomeActivity, because onCreateView
 * casts to it.
 */
package com.cynovia.common.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.T;
import com.cynovia.common.business.PushNotificationBusiness;
import com.cynovia.common.business.robbins.AnonymousUserPushSync;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.customview.PhoenixToggleButton;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.urbanairship.NotificationsUA;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.common.share.ShareChooser;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.home.HomeViews;
import com.cynovia.common.util.googleanalitics.GAEvent;

/**
 * Subclasses must supply the share item, the About intent and the Twitter action, and may override
 * the empty account and country hooks.
 */
public abstract class SettingsFragment extends ScreenFragment implements View.OnClickListener {

    public MGTextView updateAccountLabel;
    public MGTextView editEmailLabel;
    public MGTextView changePasswordLabel;
    public MGTextView accountOptionLabel;
    public MGTextView twitterConnectionLabel;
    public MGTextView helpLabel;
    public MGTextView aboutLabel;
    public MGTextView termsLabel;
    public MGTextView moreAppsLabel;
    public MGTextView litresLabel;
    public MGTextView gallonsLabel;
    public MGTextView milesLabel;
    public MGTextView kmLabel;
    public LinearLayout countryRow;
    public LinearLayout accountContainer;
    public RelativeLayout shareAppContainer;
    public MGTextView countryLabel;
    public MGTextView countryValue;
    public MGTextView motoristLabel;
    public PhoenixToggleButton motoristOffToggle;
    public PhoenixToggleButton motoristOnToggle;
    public MGTextView accountDriverTypeLabel;
    public RelativeLayout accountOptionContainer;
    public MGTextView privacyPolicyLabel;
    /**
     * Dashboard views of the hosting HomeActivity, used only to hand this screen's scroll
     * container to the home screen's left container.
     */
    private HomeViews homeController;

    public MGTextView appHeader;
    public MGTextView accountHeader;
    public MGTextView notificationsHeader;

    /**
     * Header and footer rows that subclasses hide or show.
     */
    public ViewGroup headerContainer;
    public MGTextView footerLabel;

    /**
     * Given to the home screen's left container in onCreateView.
     */
    protected ScrollView scrollContainer;
    /*Logout container*/
    public ViewGroup logoutContainer;
    public MGTextView connectWithShellText;
    public ViewGroup buttonsContainer;
    protected PhoenixTextViewLoading logoutLoading;
    /**
     * Context set in onAttach, used to build the help and more-apps intents and the share chooser.
     */
    protected Activity activity;

    public MGTextView shareAppLabel;
    /**
     * Starts as a default instance and is replaced when the notification load in updateViews
     * succeeds; if the toggle is used before then, this default instance is the one changed and
     * saved.
     */
    public NotificationsUA notifications = new NotificationsUA();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutIds.fragment_settings, container, false);
        updateAccountLabel = (MGTextView) view.findViewById(AppResourceIds.settings_update_account_label);
        editEmailLabel = (MGTextView) view.findViewById(AppResourceIds.settings_shell_drivers_edit_email_label);
        changePasswordLabel = (MGTextView) view.findViewById(AppResourceIds.settings_shell_drivers_edit_password_label);
        twitterConnectionLabel = (MGTextView) view.findViewById(AppResourceIds.settings_twitter_connection);
        helpLabel = (MGTextView) view.findViewById(AppResourceIds.settings_help_label);
        aboutLabel = (MGTextView) view.findViewById(AppResourceIds.settings_about_label);
        termsLabel = (MGTextView) view.findViewById(AppResourceIds.settings_terms_label);
        moreAppsLabel = (MGTextView) view.findViewById(AppResourceIds.settings_apps_label);
        litresLabel = (MGTextView) view.findViewById(AppResourceIds.settings_volume_litres);
        gallonsLabel = (MGTextView) view.findViewById(AppResourceIds.settings_volume_galons);
        milesLabel = (MGTextView) view.findViewById(AppResourceIds.settings_distance_miles);
        kmLabel = (MGTextView) view.findViewById(AppResourceIds.settings_distance_km);
        countryRow = (LinearLayout) view.findViewById(AppResourceIds.settings_country_row);
        countryLabel = (MGTextView) view.findViewById(AppResourceIds.settings_country_label);
        countryValue = (MGTextView) view.findViewById(AppResourceIds.settings_country_value);
        motoristLabel = (MGTextView) view.findViewById(AppResourceIds.settings_motorist_label);
        motoristOffToggle = (PhoenixToggleButton) view.findViewById(AppResourceIds.settings_motorist_label_off);
        motoristOnToggle = (PhoenixToggleButton) view.findViewById(AppResourceIds.settings_motorist_label_on);
        accountDriverTypeLabel = (MGTextView) view.findViewById(AppResourceIds.settings_account_driver_type);
        privacyPolicyLabel = (MGTextView) view.findViewById(AppResourceIds.settings_privacy_policy_label);
        appHeader = (MGTextView) view.findViewById(AppResourceIds.settings_app_header);
        accountHeader = (MGTextView) view.findViewById(AppResourceIds.settings_account_header);
        accountContainer = (LinearLayout) view.findViewById(AppResourceIds.settings_account_container);
        notificationsHeader = (MGTextView) view.findViewById(AppResourceIds.settings_notifications_header);
        scrollContainer = (ScrollView) view.findViewById(AppResourceIds.settings_container);
        shareAppLabel = (MGTextView) view.findViewById(AppResourceIds.settings_share_app_label);
        shareAppContainer = (RelativeLayout) view.findViewById(AppResourceIds.settings_share_app_container);
        headerContainer = (ViewGroup) view.findViewById(AppResourceIds.settings_header_container);
        footerLabel = (MGTextView) view.findViewById(AppResourceIds.settings_footer_label);
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // HomeActivity.
        homeController = ((HomeActivity) getActivity()).getDashboardViews();
        homeController.leftContainer.setScrollView(scrollContainer);

        /*Logout container*/
        logoutContainer = (ViewGroup) view.findViewById(AppResourceIds.logout_container);
        connectWithShellText = (MGTextView) view.findViewById(AppResourceIds.connect_with_shell_text);
        buttonsContainer = (ViewGroup) view.findViewById(AppResourceIds.buttons_container);
        logoutLoading = (PhoenixTextViewLoading) view.findViewById(AppResourceIds.logout);


        // Every listener below is this fragment, so all clicks go through onClick and are told
        // apart only by view id.
        changePasswordLabel.setOnClickListener(this);
        updateAccountLabel.setOnClickListener(this);
        twitterConnectionLabel.setOnClickListener(this);
        helpLabel.setOnClickListener(this);
        aboutLabel.setOnClickListener(this);
        moreAppsLabel.setOnClickListener(this);
        countryLabel.setOnClickListener(this);
        countryRow.setOnClickListener(this);
        termsLabel.setOnClickListener(this);
        privacyPolicyLabel.setOnClickListener(this);
        gallonsLabel.setOnClickListener(this);
        litresLabel.setOnClickListener(this);
        kmLabel.setOnClickListener(this);
        milesLabel.setOnClickListener(this);
        motoristOnToggle.setOnClickListener(this);
        motoristOffToggle.setOnClickListener(this);
        accountDriverTypeLabel.setOnClickListener(this);
        countryValue.setOnClickListener(this);
        changePasswordLabel.setOnClickListener(this);
        shareAppLabel.setOnClickListener(this);
        editEmailLabel.setOnClickListener(this);
        return view;
    }

    //region UI Special Events
    @Override
    public void onResume() {
        super.onResume();
        MGLog.d("Sam", "SettingsFragment.onResume");

        Log.d("sam", "CommonConfig.market.getCountryName = " + ConfigManager.market.getCountryName());

        // The same local config object is later changed in place by the unit click handlers.
        LocalConfig localConfig = ConfigManager.getLocalConfig();
        Log.d("sam", "localConfig.getId = " + localConfig.getId());
        // A stored unit of 0 means kilometres (or litres below), and any other value is logged as
        // miles (or gallons).
        Log.d("sam", "localConfig.getDistanceUnit = " + ((localConfig.getDistanceUnit() == 0) ? "Kilometers" : "Miles"));
        Log.d("sam", "localConfig.getVolumeUnit = " + ((localConfig.getVolumeUnit() == 0) ? "Litres" : "Gallons"));
        Log.d("sam", "CommonConfig.getGlobal().getTimestamp = " + ConfigManager.getGlobalConfig().getTimestamp());

        // Runs on every resume, so texts and unit selections are rebuilt from current config each
        // time the screen returns.
        updateViews(localConfig);
    }

    @Override
    public void onClick(View v) {

        // The three country views (row, label and value) all lead to onCountryClicked, and each
        // unit pair shares one handler that tells the pair apart by id. Ids with no branch, such
        // as motoristLabel's, are ignored.
        if (v.getId() == AppResourceIds.settings_help_label) {
            onHelpClicked();

        } else if (v.getId() == AppResourceIds.settings_about_label) {
            onAboutClicked();

        } else if (v.getId() == AppResourceIds.settings_apps_label) {
            onMoreAppsClicked();

        } else if (v.getId() == AppResourceIds.settings_country_row || v.getId() == AppResourceIds.settings_country_label) {
            onCountryClicked();

        } else if (v.getId() == AppResourceIds.settings_terms_label) {
            onTermsClicked();

        } else if (v.getId() == AppResourceIds.settings_privacy_policy_label) {
            onPrivacyClicked();

        } else if (v.getId() == AppResourceIds.settings_volume_galons || v.getId() == AppResourceIds.settings_volume_litres) {
            onVolumeClicked(v);

        } else if (v.getId() == AppResourceIds.settings_distance_km || v.getId() == AppResourceIds.settings_distance_miles) {
            onDistanceClicked(v);

        } else if (v.getId() == AppResourceIds.settings_motorist_label_on || v.getId() == AppResourceIds.settings_motorist_label_off) {
            onNotificationsToggled(v);

        } else if (v.getId() == AppResourceIds.settings_account_driver_type) {
            onDriverTypeClicked(v);

        } else if (v.getId() == AppResourceIds.settings_country_value) {
            onCountryClicked();

        } else if (v.getId() == AppResourceIds.settings_update_account_label) {
            onUpdateAccountClicked();

        } else if (v.getId() == AppResourceIds.settings_shell_drivers_edit_password_label) {
            onChangePasswordClicked();

        } else if (v.getId() == AppResourceIds.settings_share_app_label) {
            onShareAppClicked();

        } else if (v.getId() == AppResourceIds.settings_shell_drivers_edit_email_label) {
            onEditEmailClicked();

        } else if (v.getId() == AppResourceIds.settings_twitter_connection) {
            onTwitterConnectClicked();
        }
    }

    /**
     * Checks one toggle, unchecks the other, and stores on/off as the selected flag of the
     * toggle's parent. onNotificationsToggled reads the flag from the on toggle's parent, so the
     * off branch only clears that same flag when both toggles share one parent. Passing a null
     * Boolean throws on unboxing.
     */
    private void setMotoristToggle(PhoenixToggleButton motoristOnToggle, PhoenixToggleButton motoristOffToggle, Boolean isOnState) {

        if (isOnState) {
            motoristOnToggle.setChecked(true);
            motoristOffToggle.setChecked(false);
            ((View) motoristOnToggle.getParent()).setSelected(true);
        } else {
            motoristOffToggle.setChecked(true);
            motoristOnToggle.setChecked(false);
            ((View) motoristOffToggle.getParent()).setSelected(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored before any view exists, so the click handlers can use it as their Context.
        this.activity = activity;
    }

    //endregion

    //region Update UI
    public void updateViews(LocalConfig localConfig) {

        // Texts come from the T.settings string holder and are set on every call, not only at
        // creation.
        countryLabel.setText(T.settings.linkSelectLanguage);
        aboutLabel.setText(T.settings.linkAbout);
        helpLabel.setText(T.settings.linkHelp);
        termsLabel.setText(T.settings.linkTermsConditions);
        privacyPolicyLabel.setText(T.settings.linkPrivacy);
        moreAppsLabel.setText(T.settings.linkMoreApps);
        appHeader.setText(T.settings.titleAppSettings);
        accountHeader.setText(T.settings.titleShellAccounts);
        notificationsHeader.setText(T.settings.titleNotifications);
        changePasswordLabel.setText(T.settings.linkChangePassword);
        editEmailLabel.setText(T.settings.linkChangeEmail);
        updateAccountLabel.setText(T.settings.linkUpdatePersonalDetails);
        twitterConnectionLabel.setText(T.settings.linkTwitterConnection);
        milesLabel.setText(T.settings.buttonMiles);
        kmLabel.setText(T.settings.buttonKilometers);

        // With no local config, the unit buttons keep whatever selection state they already had.
        if (localConfig != null) {

            // Unit 1 selects miles or gallons and 0 selects km or litres, matching what the click
            // handlers store. For example, a distance unit of 1 selects milesLabel and deselects
            // kmLabel; a value that is neither leaves both deselected.
            milesLabel.setSelected(localConfig.getDistanceUnit() == AppConfigLoader.one);
            kmLabel.setSelected(localConfig.getDistanceUnit() == AppConfigLoader.zero);
            gallonsLabel.setSelected(localConfig.getVolumeUnit() == AppConfigLoader.one);
            litresLabel.setSelected(localConfig.getVolumeUnit() == AppConfigLoader.zero);
        }

        gallonsLabel.setText(T.settings.buttonGallons);
        litresLabel.setText(T.settings.buttonLitres);
        motoristLabel.setText(T.settings.checkShellNotifications);
        shareAppLabel.setText(T.settings.linkShareApp);

        // setTextOn sets the text each toggle shows while checked, and only one of the pair is
        // checked at a time.
        motoristOffToggle.setTextOn(T.settings.switchOff);
        motoristOnToggle.setTextOn(T.settings.switchOn);

        // Without a market, the country value keeps its previous text.
        if (ConfigManager.market != null) {
            countryValue.setText(ConfigManager.market.getDisplayLabel());
        }

        // Only the success callback does anything. On failure the notifications field and the
        // toggles keep their previous state.
        PushNotificationBusiness.loadNotifications(new MGBusinessDatabaseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(MGFailure error) {

            }

            @Override
            public void onDatabaseSuccess(Object result) {
                updateNotifications((NotificationsUA) result);
            }

            public void updateNotifications(NotificationsUA notifications) {
                SettingsFragment.this.notifications = notifications;
                // getGeneralNotifications is passed as a Boolean, so a null value here would throw
                // when setMotoristToggle unboxes it.
                setMotoristToggle(motoristOnToggle, motoristOffToggle, SettingsFragment.this.notifications.getGeneralNotifications());
            }
        });
    }
    //endregion

    //region Click Listeners
    // Empty by default; subclasses override the ones they support.
    protected void onEditEmailClicked() {
    }

    /**
     * Empty hooks like this one do nothing when their view is clicked unless a subclass overrides
     * them.
     */
    protected void onUpdateAccountClicked() {
    }

    protected void onChangePasswordClicked() {
    }

    protected void onCountryClicked() {
    }

    protected void onDriverTypeClicked(View v) {
    }

    /**
     * Must be implemented: onClick calls it for the Twitter connection label.
     */
    abstract protected void onTwitterConnectClicked();

    /**
     * Each handler below sends its analytics event first, then opens its screen.
     */
    protected void onHelpClicked() {
        GAEvent.SettingsSettingsHelp.send();
        Intent intent = new Intent(activity, SettingsFaqActivity.class);
        startActivity(intent);
    }

    protected void onAboutClicked() {
        GAEvent.SettingsSettingsAbout.send();
        // The subclass's intent is passed straight to startActivity, so it must not be null.
        Intent intent = getAboutIntent();
        startActivity(intent);
    }

    protected void onShareAppClicked() {
        GAEvent.SettingsSettingsShareApp.send();
        ShareItem si = getShareItem();
        // A null share item sends the analytics event but shows no chooser.
        if (si != null) {
            new ShareChooser(activity, si, false).show();
        }
    }

    protected void onMoreAppsClicked() {
        GAEvent.SettingsSettingsMoreApps.send();
        Intent intent = new Intent(activity, SettingsMoreAppsActivity.class);
        startActivity(intent);
    }

    protected void onTermsClicked() {
        GAEvent.SettingsSettingsOpenTC.send();
        // Title and spanned body come from the global config content, and every step of that chain
        // must be non-null or this throws.
        LegalTermsActivity.startWithSpanned(getActivity(), T.settingTermsConditions.titleTermsConditions, ConfigManager.getGlobalConfig().getContent().getTermsAndConditions().getSpannedText());
    }

    protected void onPrivacyClicked() {
        GAEvent.SettingsSettingsOpenPP.send();
        LegalTermsActivity.startWithSpanned(getActivity(), T.settingsPrivacy.titlePrivacy, ConfigManager.getGlobalConfig().getContent().getPrivacyPolicy().getSpannedText());
    }

    protected void onVolumeClicked(View v) {
        // The event label is "liters" for the litres button and "galons" for any other id routed
        // here.
        GAEvent.SettingsSettingsUpdateVolumeVolume.send((v.getId() == AppResourceIds.settings_volume_litres) ? "liters" : "galons");

        // Selection switches at once, before the config is written, and exactly one of the two
        // buttons ends up selected.
        litresLabel.setSelected(v.getId() == AppResourceIds.settings_volume_litres);
        gallonsLabel.setSelected(v.getId() == AppResourceIds.settings_volume_galons);

        LocalConfig localConfig = ConfigManager.getLocalConfig();
        Log.d("sam", "localConfig.getId = " + localConfig.getId());
        Log.d("sam", "localConfig.getVolumeUnit = " + ((v.getId() == AppResourceIds.settings_volume_litres) ? "Litres" : "Gallons"));
        // Gallons stores 1 and litres stores 0. For example, tapping gallons sets the volume unit
        // to 1, which updateViews later reads back as gallonsLabel selected.
        localConfig.setVolumeUnit((v.getId() == AppResourceIds.settings_volume_galons) ? 1 : 0);

        // Writes the changed local config out, so the volume choice is kept.
        PushNotificationBusiness.saveLocalConfig();
    }

    protected void onDistanceClicked(View v) {
        GAEvent.SettingsSettingsUpdateDistanceDistance.send((v.getId() == AppResourceIds.settings_distance_miles) ? "miles" : "km");

        milesLabel.setSelected(v.getId() == AppResourceIds.settings_distance_miles);
        kmLabel.setSelected(v.getId() == AppResourceIds.settings_distance_km);

        LocalConfig localConfig = ConfigManager.getLocalConfig();
        Log.d("sam", "localConfig.getId = " + localConfig.getId());
        Log.d("sam", "localConfig.getDistanceUnit = " + ((v.getId() == AppResourceIds.settings_distance_km) ? "Kilometers" : "Miles"));
        // Miles stores 1 and km stores 0 on the shared config object; unlike onVolumeClicked, this
        // method makes no saveLocalConfig call.
        localConfig.setDistanceUnit((v.getId() == AppResourceIds.settings_distance_miles) ? 1 : 0);
    }

    protected void onNotificationsToggled(View v) {
        // The new state is the inverse of the current parent flag, so tapping either toggle flips
        // the state. For example, if notifications are on (flag true), tapping the on toggle or
        // the off toggle gives false.
        boolean isNotificationsOn = !((View) motoristOnToggle.getParent()).isSelected();

        // The event carries the new state, not the old one.
        GAEvent.SettingsSettingsNotificationsState.send(isNotificationsOn);
        setMotoristToggle(motoristOnToggle, motoristOffToggle, isNotificationsOn);

        // The model is updated first, then the opt-in is synced and the whole notifications object
        // is saved.
        notifications.setGeneralNotifications(isNotificationsOn);
        AnonymousUserPushSync.syncPushOptIn(isNotificationsOn);
        PushNotificationBusiness.saveNotifications(notifications);
    }


    /**
     * Returning null is allowed; onShareAppClicked then shows no chooser.
     */
    protected abstract ShareItem getShareItem();

    /**
     * Called on each About click; the result is started right away.
     */
    protected abstract Intent getAboutIntent();

    @Override
    protected void trackScreen() {
        // shouldn't be no GA for settings screen
    }


    //endregion
}
