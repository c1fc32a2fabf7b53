/*
 * Groups the steps an app start goes through: loading the database, checking that backend services
 * answer, choosing a market from the device locale or the anonymous user, requesting startup
 * images, building the consent flags, and showing dialogs for failed checks or no connection.
 * checkBackendSystems joins three asynchronous checks through a counter and flags held in arrays.
 * It reports when all three have counted their completion, or earlier when a test service fails
 * with no HTTP status. The only static state is the flag that stops showSystemsUnavailableOnce
 * from showing its dialog twice.
 */
package com.cynovia.common.business;

import android.graphics.Bitmap;

import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.error.MGFailureType;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.model.global.WalkthroughItem;
import com.cynovia.common.model.global.WalkthroughItemStep;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.service.apigee.ApigeeTestWebService;
import com.cynovia.common.service.cms.CmsTestWebService;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.start.WelcomeActivity;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.VersionUtils;

import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StartupBusiness {

    /**
     * Process-wide: set by the first showSystemsUnavailableOnce call and never cleared in this
     * class.
     */
    private static boolean dialogShown = false;

    /**
     * An update is required only when VersionUtils.compareVersions returns exactly -1 for the
     * installed version name against the latest version in the global config. Any other return
     * value gives false.
     */
    public static boolean isAppUpdateRequired() {
        String appVersion = DeviceInfo.getVersionName();
        int result = VersionUtils.compareVersions(appVersion, ConfigManager.getGlobalConfig().getAppVersionInfo().getLatestVersion());
        return (result == -1);
    }

    /**
     * Runs DataLoaderRegistry.loadAll on a database task, and the listener hears of completion
     * through that task with no value.
     */
    public static void initDatabase(final MGBusinessDatabaseListenerI<Void> listener, WelcomeActivity welcomeActivity) {

        new MGDatabaseTask<Void, Void>(listener) {
            @Override
            protected Void dbOperation(Void... voids) throws SQLException {
                DataLoaderRegistry.loadAll();

                return null;
            }
        }.execute();
    }

    /**
     * Checks Apigee, CMS and the Robbins anonymous user in parallel. The listener gets
     * onServerSuccess(true) when all pass. It gets onServerSuccess(false) at once when a service
     * failure carries no HTTP status, and once all have finished when one answered with an HTTP
     * error. It gets onFailure, typed ROBBINS_ERROR, for a Robbins error.
     */
    public static void checkBackendSystems(final MGBusinessBackendListenerI<Boolean> checkListener) {
        MGLog.e("Jordan-test", "backendSystemCheck");
        // The shared state lives in one-element arrays because the anonymous listeners below can
        // only capture effectively final locals, yet must update these values. This flag is set
        // when the anonymous-user check fails with an HTTP status other than 404.
        final boolean[] hasRobError = {false};
        // Set when a test service answers with an HTTP error status.
        final boolean[] hasTestError = {false};

        // Checked by the report paths; once set, later callbacks do not report success or failure
        // again.
        final boolean[] listenerCalled = {false};

        // Shared by all three backend checks; the result is reported once all of them have finished
        final int[] finished = {0};

        // Both test services share this one listener, so its onFinish counts two of the three
        // completions, and the anonymous-user callbacks count the third. Example: both test
        // services finish, the CMS one after an HTTP 500 failure, and the anonymous user arrives
        // last; the count reaches 3 there and the caller gets onServerSuccess(false).
        MGBaseServiceListener<Object> mgServiceSyncListener = new MGServiceSyncListener<Object>() {

            @Override
            public void onFinish() {
                finished[0]++;
                MGLog.d("BackendCheck", "onFinish " + finished[0] + " ==  3, " + listenerCalled[0]);
                // If the anonymous-user check has already failed when the third completion is
                // counted here, a new MGFailure goes through onFailure, whose first branch types
                // it ROBBINS_ERROR. Otherwise the caller gets success unless a test service
                // recorded an HTTP error.
                if (finished[0] == 3 && !listenerCalled[0]) {
                    if (hasRobError[0]) {
                        onFailure(new MGFailure());
                    } else {
                        listenerCalled[0] = true;
                        checkListener.onServerSuccess(!hasTestError[0]);
                    }
                }
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                MGLog.d("BackendCheck", "onFailure " + mgFailure.getHttpStatus() + ", " + listenerCalled[0]);
                // Once the anonymous-user check has failed, any failure reaching this listener,
                // including a test service's own, is reported as ROBBINS_ERROR.
                if (!listenerCalled[0] && hasRobError[0]) {
                    listenerCalled[0] = true;
                    mgFailure.setType(MGFailureType.ROBBINS_ERROR);
                    checkListener.onFailure(mgFailure);
                } else if (mgFailure.getHttpStatus() == null && !listenerCalled[0]) {
                    CrashReporting.getInstance().report("BackendCheck failed", mgFailure);
                    listenerCalled[0] = true;
                    checkListener.onServerSuccess(false);
                } else if (mgFailure.getHttpStatus() != null) {
                    hasTestError[0] = true;
                }
            }

            @Override
            public void onSuccessUi(Object object) {
                MGLog.d("BackendCheck", "onSuccessUi");
            }
        };

        new ApigeeTestWebService().execute(null, mgServiceSyncListener);
        new CmsTestWebService().execute(null, mgServiceSyncListener);

        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener() {

            @Override
            public void onAnySuccess(Object object) {
                handleAnonymousUser((RobbinsAnonymousUser) object);
            }

            @Override
            public void onFailure(MGFailure error) {
                // A 404 or a missing status counts as a healthy Robbins backend; the result is
                // reported once the other two checks have finished.
                if (error.getHttpStatus() != null && !error.getHttpStatus().equals(HttpURLConnection.HTTP_NOT_FOUND)) {

                    // Any other HTTP status marks the anonymous-user check as failed. If this is
                    // the third completion, the caller gets onFailure typed ROBBINS_ERROR at once;
                    // otherwise a later callback of the test listener reports it.
                    finished[0]++;
                    hasRobError[0] = true;

                    MGLog.e("BackendCheck", "getRobAnon.onFailure: " + error.getHttpStatus());
                    if (finished[0] == 3 && !listenerCalled[0]) {
                        error.setType(MGFailureType.ROBBINS_ERROR);
                        checkListener.onFailure(error);
                    }
                } else {
                    finished[0]++;
                    hasRobError[0] = false;
                    if (finished[0] == 3 && !listenerCalled[0]) {
                        listenerCalled[0] = true;
                        checkListener.onServerSuccess(!hasTestError[0]);
                    }
                }
            }


            public void handleAnonymousUser(RobbinsAnonymousUser object) {
                // A returned user counts as this check's completion. A null user goes to onFailure
                // with a new MGFailure, so its outcome follows whatever HTTP status that failure
                // carries.
                if (object != null) {
                    finished[0]++;
                    if (finished[0] == 3 && !listenerCalled[0]) {
                        listenerCalled[0] = true;
                        MGLog.e("BackendCheck", "getRobAnon.onAnySucces. object != null");
                        checkListener.onServerSuccess(!hasTestError[0]);
                    }
                } else {
                    MGLog.e("BackendCheck", "getRobAnon.onAnySucces. object == null");
                    onFailure(new MGFailure());
                }
            }


        });
    }

    /**
     * Every app except LUBRICANTS_MIGARAGE matches at once against the device locale written as
     * language-country, so en_GB gives "en-GB". The first market with exactly that ISO code is
     * delivered, or null if none matches, and onStart and onFinish are called around the result
     * here. LUBRICANTS_MIGARAGE asks for the anonymous user first.
     */
    public static void findMarket(final List<Market> markets, final MGBusinessBackendListener<Market> listener) {
        if (AppConfigLoader.app != PhoenixApp.LUBRICANTS_MIGARAGE) {
            MGListenerUtil.callOnStartIfActive(listener);

            Locale currentLocale = Locale.getDefault();
            // A locale without a country gives a code ending in "-", such as "en-", which matches
            // only a market stored with exactly that code.
            String deviceIso = currentLocale.getLanguage() + "-" + currentLocale.getCountry();
            for (Market market : markets) {
                if (market.getIsoCode().equals(deviceIso)) {
                    MGListenerUtil.callOnServerSuccessIfActive(listener, market);
                    MGListenerUtil.callOnFinishIfActive(listener);
                    return;
                }
            }
            MGListenerUtil.callOnServerSuccessIfActive(listener, null);
            MGListenerUtil.callOnFinishIfActive(listener);
        } else {
            // A failed lookup is handled like a missing user, so the device locale is used
            // instead.
            RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener(listener) {
                @Override
                public void onAnySuccess(Object object) {
                    handleAnonymousUser((RobbinsAnonymousUser) object);
                }

                @Override
                public void onFailure(MGFailure error) {
                    handleAnonymousUser(null);
                }

                public void handleAnonymousUser(RobbinsAnonymousUser anonymousUser) {

                    String market = null;
                    // The user's market takes precedence when present; with no user, or no market
                    // on it, the device locale code is compared instead. When nothing matches, the
                    // listener receives null.
                    if (anonymousUser == null || anonymousUser.getMarket() == null)
                        market = getDeviceIso();
                    else
                        market = anonymousUser.getMarket();

                    for (Market currentMarket : markets)
                        if (currentMarket.getIsoCode().equals(market)) {
                            MGListenerUtil.callOnServerSuccessIfActive(listener, currentMarket);
                            return;
                        }

                    MGListenerUtil.callOnServerSuccessIfActive(listener, null);
                }

                private String getDeviceIso() {
                    Locale currentLocale = Locale.getDefault();
                    return currentLocale.getLanguage() + "-" + currentLocale.getCountry();
                }
            });
        }
    }

    /**
     * Requests each walkthrough step image that has a URL, then the local config's background
     * image. The listeners ignore the bitmap and any failure, so nothing comes back to the caller.
     * A null walkthrough skips only the step images.
     */
    public static void loadImages() {
        if (ConfigManager.getGlobalConfig().getWalkthrough() != null) {
            for (WalkthroughItem item : ConfigManager.getGlobalConfig().getWalkthrough())
                for (WalkthroughItemStep step : item.getSteps())
                    if (step.getImageUrl() != null)
                        MGVolley.getBitmap(step.getImageUrl(), new MGServiceSyncListener<Bitmap>() {
                            @Override
                            public void onSuccessUi(Bitmap object) {
                                handleBitmap(object);
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onFailure(MGFailure error) {
                            }

                            public void handleBitmap(Bitmap object) {
                            }
                        });
        }

        String backgroundImageUrl = ConfigManager.getLocalConfig().getBackgroundImageUrl();
        // Null or empty URLs are skipped. The screen width is appended as a query parameter, so
        // ".../bg.png" on a 1080-pixel-wide screen becomes ".../bg.png?width=1080".
        if (backgroundImageUrl != null && !backgroundImageUrl.isEmpty())
            MGVolley.getBitmap(backgroundImageUrl + "?width=" + DeviceInfo.getScreenWidth(), new MGServiceSyncListener<Bitmap>() {
                @Override
                public void onSuccessUi(Bitmap object) {
                    handleBitmap(object);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(MGFailure error) {
                }

                public void handleBitmap(Bitmap object) {
                }
            });
    }

    public static List<RobbinsFlagEnum> getFlags() {
        return buildFlags(ConfigManager.isOptOutMarket());
    }
    /**
     * Terms and conditions and the privacy policy are always included. GENERAL_OFFERS is added
     * only for the MOTORIST app in an opt-out market, so MOTORIST with isOptOut true gives three
     * flags and every other case gives two.
     */
    public static List<RobbinsFlagEnum> buildFlags(boolean isOptOut) {
        List<RobbinsFlagEnum> marketFlags = new ArrayList<>();
        marketFlags.add(RobbinsFlagEnum.TERMS_AND_CONDITIONS);
        marketFlags.add(RobbinsFlagEnum.PRIVACY_POLICY);
        if (AppConfigLoader.app.equals(PhoenixApp.MOTORIST)) {
            if (isOptOut)
                marketFlags.add(RobbinsFlagEnum.GENERAL_OFFERS);
        }
        return marketFlags;
    }


    /**
     * Shows a non-cancelable dialog whose negative button, labelled Exit, finishes the activity.
     * The positive text is set to null, and onPositive does nothing.
     */
    public static void showSystemsUnavailableDialog(final MGActivity activity) {
        GenericDialogParam param = new GenericDialogParam();
        param.setDialogTitle("Systems unavailable");
        param.setDialogText("Sorry, an error occured.");
        param.setDialogNegativeButtonText("Exit");
        param.setDialogPositiveButtonText(null);
        param.setCancelable(false);

        DialogUtils.showDialog(activity, param, new DialogButtonListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
                activity.finish();
            }
        });
    }

    /**
     * The first call shows the dialog and runs whenDone after either button; every later call
     * skips the dialog and runs whenDone at once. A null whenDone is allowed.
     */
    public static void showSystemsUnavailableOnce(MGActivity activity, final Runnable whenDone) {
        if (dialogShown) {
            if (whenDone != null)
                whenDone.run();
        } else {
            // The flag is set before the dialog appears, so a second call made while it is still
            // open runs whenDone straight away.
            dialogShown = true;
            DialogUtils.showSystemsUnavailableDialog(activity, new DialogButtonListener() {
                @Override
                public void onPositive() {
                    if (whenDone != null)
                        whenDone.run();
                }

                @Override
                public void onNegative() {
                    if (whenDone != null)
                        whenDone.run();
                }
            });
        }
    }

    /**
     * Takes the title, text and button text from T.backendCheck when it and its dialogText are
     * non-null, and fixed English texts otherwise. The dialog is not cancelable, and either button
     * runs whenDone if one is given.
     */
    public static void showBackendErrorDialog(final MGActivity activity, final Runnable whenDone) {
        GenericDialogParam param = new GenericDialogParam();

        if (T.backendCheck != null && T.backendCheck.dialogText != null) {
            param.setDialogTitle(T.backendCheck.dialogTitle);
            param.setDialogText(T.backendCheck.dialogText);
            param.setDialogPositiveButtonText(T.backendCheck.dialogButton);

        } else {
            param.setDialogTitle("Systems unavailable");
            param.setDialogText("One or more backend systems were unavailable.");
            param.setDialogPositiveButtonText("Ok");
        }
        param.setDialogNegativeButtonText(null);
        param.setCancelable(false);

        DialogUtils.showDialog(activity, param, new DialogButtonListener() {
            @Override
            public void onPositive() {
                if (whenDone != null)
                    whenDone.run();
            }

            @Override
            public void onNegative() {
                if (whenDone != null)
                    whenDone.run();
            }
        });
    }

    /**
     * The message depends on the app, and for an app not listed no dialog text is set. With
     * allowCancel, the single button reads Ok and leaves the activity running; without it, the
     * button reads Exit and finishes the activity.
     */
    public static void showNoInternetDialog(final MGActivity activity, final boolean allowCancel) {
        GenericDialogParam param = new GenericDialogParam();

        param.setDialogTitle("No Internet Connection");

        if (AppConfigLoader.app == PhoenixApp.MOTORIST)
            param.setDialogText("Shell Motorist cannot start-up because your device is not connected to the Internet.");
        else if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_MIGARAGE)
            param.setDialogText("Shell MiGarage cannot start-up because your device is not connected to the Internet.");
        else if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL)
            param.setDialogText("Pennzoil cannot start-up because your device is not connected to the Internet.");
        else if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE)
            param.setDialogText("QuakerState cannot start-up because your device is not connected to the Internet.");

        String negativeButton = "Exit";
        if (allowCancel) {
            negativeButton = "Ok";
        }

        param.setDialogNegativeButtonText(negativeButton);
        param.setDialogPositiveButtonText(null);
        param.setCancelable(false);

        DialogUtils.showDialog(activity, param, new DialogButtonListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
                if (!allowCancel) {
                    activity.finish();
                }
            }
        });
    }

}
