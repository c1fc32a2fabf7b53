/*
 * Application start-up for the lubricants app on top of the shared phoenix base class. onCreate
 * loads BuildConfig into AppConfigLoader before super.onCreate runs, then sets the splash screen
 * and initialises analytics, the ORMLite database helper, JSON parsing, location, marker icons,
 * push messaging and crash reporting in turn. A registered data loader copies the stored
 * profile-completed message state into UserSession, and the base-class hooks later start the
 * backend syncs and the gender load.
 */
package com.telnono.lubesphoenix;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.telnono.lubesphoenix.account.RobbinsAccountBusiness;
import com.telnono.lubesphoenix.account.RobbinsGenderBusiness;
import com.telnono.lubesphoenix.account.RobbinsReminderManager;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.database.LubricantsDatabaseHelper;
import com.telnono.lubesphoenix.service.util.LubricantsJsonUtil;
import com.telnono.lubesphoenix.share.UserInfoReporter;
import com.telnono.lubesphoenix.ui.start.LubricantsWelcomeActivity;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.business.DataLoaderRegistry;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.service.urbanairship.UrbanAirshipUtil;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.StationUtil.StationIconMapper;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GoogleAnalyticsUtil;
import com.cynovia.common.util.location.LocationUtil;

import java.sql.SQLException;

public class LubricantsApplication extends PhoenixApplication {

    /////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////          DATA          ////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public static final Integer defaultLimit = 7;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////          ANDROID          ////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////


    @Override
    public void onCreate() {
        //I-1 we need to load the configuration build config

        AppConfigLoader.loadBuildConfig(BuildConfig.class);

        //I-2 We call super
        super.onCreate();

        // Initialize phoenix variables
        BaseActivity.splashScreenClass = LubricantsWelcomeActivity.class;

        //I-3 we update the analytics data
        GoogleAnalyticsUtil.init(this);
        //I-4 if needed we load the lubricants database
        OpenHelperManager.getHelper(this, LubricantsDatabaseHelper.class);
        /**I-S Initialize the backend json parsing util */
        LubricantsJsonUtil.init();
        /* I-L. Initialize location objects. */
        LocationUtil.init(this);
        /**I-W Initialize the marker icons. */
        StationIconMapper.initMarkerIcons();

        UrbanAirshipUtil.init(this, null);
        // Crash reporting receives the application context rather than this instance, plus the
        // UserInfoReporter singleton; it is set up before the log call below, which records that
        // start-up reached this point.
        CrashReporting.getInstance().init(getApplicationContext(), UserInfoReporter.getInstance());
        CrashReporting.getInstance().log("LubricantsApplication.onCreate");


        /**
         * I-Z Prepare onetimemessage status for vehicle profile
         */
        DataLoaderRegistry.register(new DataLoaderRegistry.Loader() {
            // The loader is only registered here and DataLoaderRegistry decides when load runs, so
            // the profile flag may still be unset when onCreate returns.
            @Override
            public void load() throws SQLException {
                // isShownAsync answers through the listener rather than a return value, and that
                // answer becomes UserSession's profile-completed flag.
                OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.MiGarageProfileCompleted, new MGBusinessDatabaseListener() {
                    @Override
                    public void onDatabaseSuccess(Object data) {
                        // The result is cast to Boolean; a null result stores null, which
                        // UserSession.getProfileCompleted reads as false.
                        onProfileCompleted((Boolean) data);
                    }

                    public void onProfileCompleted(Boolean isProfileCompleted) {
                        UserSession.setProfileCompleted(isProfileCompleted);
                    }
                });
            }
        });

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Adds only a crash-report breadcrumb to the base low-memory handling.
        CrashReporting.getInstance().log("LubricantsApplication.onLowMemory");
    }

    /**
     * Base-class hook called after the device is registered; the superclass handling runs first,
     * then the backend syncs in initServices.
     */
    @Override
    protected void onDeviceRegistered() {
        super.onDeviceRegistered();
        /**
         * We refresh the Robbins services.
         */
        MGLog.e("Kim-rob", "robbinsLoaderWork");
        initServices();
    }

    /**
     * Public and static so the same sync can be re-run from elsewhere without an application
     * instance. Steps run in the order written: the account refresh first, then the re-sending of
     * pending vehicle changes, pending reminders and pending missing-model reports.
     */
    public static void initServices() {
        RobbinsAccountBusiness.refreshAccount();

        RobbinsVehicleManager.resendPendingVehicleChanges();

        RobbinsReminderManager.syncPendingReminders();

        RobbinsVehicleManager.resendPendingMissingModelReports();

    }


    /**
     * Loads the Robbins genders.
     */
    @Override
    protected void onStartupComplete() {
        super.onStartupComplete();
        // Genders are loaded once start-up completes, with no listener passed.
        RobbinsGenderBusiness.loadGenders(null);
    }

}
