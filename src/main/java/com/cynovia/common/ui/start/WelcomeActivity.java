/*
 * Drives the app's first screen: it checks backend availability, loads the stored market and its
 * global config, lets the user pick a market, then runs a startup chain that ends in the
 * subclass's onSafetyMessageDone. Each step is an asynchronous business call whose callback starts
 * the next: handleMarketSelected, syncGlobalConfig, checkForceUpdate or updateMarketAndContinue,
 * checkLegalTermsChanged, continueToApp, checkRobbinsRegistered, checkTutorialShown,
 * acceptLegalTerms and showSafetyMessage. The fields selectedMarket, inSplash, continueEnabled and
 * pendingContinue carry state between these callbacks and the click and resume handlers.
 * Subclasses supply market selection, the shell icon label and the final hand-off, and can
 * override continueWithListener for the decommissioned case.
 */
package com.cynovia.common.ui.start;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.mapapi.model.LatLng;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.error.MGFailureType;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.business.GlobalConfigBusiness;
import com.cynovia.common.business.MarketBusiness;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.StartupBusiness;
import com.cynovia.common.business.StationBusiness;
import com.cynovia.common.business.robbins.DeviceRegistration;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.business.robbins.RobbinsFlagBusiness;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.database.CommonDatabaseHelper;
import com.cynovia.common.database.dao.globalconfig.GlobalConfigDao;
import com.cynovia.common.database.status.CurrentContext;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.model.global.ReminderType;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.start.callbacks.NavigationListener;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.LegalTermsHelper;
import com.cynovia.common.util.ScreenUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.location.LocationUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;

import java.sql.SQLException;
import java.util.List;

public abstract class WelcomeActivity extends BaseActivity implements View.OnClickListener {


    protected MGTextView titleText;
    protected MGTextView subtitleText;
    protected MGTextView termsText;
    protected MGTextView languagePicker;
    protected MGTextView languageLabel;
    protected ImageView languageArrow;
    protected PhoenixTextViewLoading continueButton;
    protected LinearLayout bottomPanel;
    protected FrameLayout languagePanel;
    protected RelativeLayout rootLayout;
    protected ImageView shellIcon;
    protected MGTextView shellIconText;
    protected ProgressBar progressBar;

    /**
     * Shared by all instances; used only from the database task in syncGlobalConfig to replace
     * stored global configs.
     */
    private static GlobalConfigDao globalConfigDao = new GlobalConfigDao();

    /**
     * Market list from the last successful refresh in loadMarkets.
     */
    protected List<Market> markets;
    /**
     * Market currently applied to the screen, set first in handleMarketSelected; while it is null
     * the continue button and terms stay disabled.
     */
    protected Market selectedMarket;
    /**
     * Market returned by the selection screen, held until handleResume applies it and clears it.
     */
    protected Market pendingMarket;
    /**
     * Result of the tutorial one-time-message lookup; null until checkTutorialShown's database
     * callback runs.
     */
    protected Boolean tutorialShown;
    /**
     * Set by continueToApp. If the activity is resumed while it is still true, handleResume runs
     * continueToApp again and then clears it.
     */
    private boolean pendingContinue = false;
    /**
     * Gates market-change clicks. It is cleared while the loading animation runs, and set again
     * when the animation stops or when the market list loads without a match.
     */
    private boolean continueEnabled;
    /**
     * True only when startup found no stored market; updateUiForNewMarket then shows the splash
     * texts for the chosen market.
     */
    private boolean inSplash;

    /**
     * Finishes the activity on either navigation outcome; passed to continueWithListener when the
     * decommission feature is on.
     */
    private NavigationListener finishListener = new NavigationListener() {
        @Override
        public void onNext() {
            finish();
        }

        @Override
        public void onBack() {
            finish();
        }
    };

    /**
     * Binds the views, sets the per-app title and parks the bottom panel off screen. It then
     * starts the chain: a backend availability check when online, leading to loadInMemoryObjects,
     * or loadInMemoryObjects directly when offline.
     */
    @Override
    protected void handleCreate(final Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        Log.d("Alex", "create sfs");
        // When the private "Testing" preferences hold Reset=true, every database table is cleared
        // and these preferences are emptied too, so the Reset flag itself is removed and the wipe
        // happens once.
        SharedPreferences prefs = getSharedPreferences("Testing", MODE_PRIVATE);
        boolean reset = prefs.getBoolean("Reset", false);
        if(reset){
            CommonDatabaseHelper.getInstance().clearAllTables();
            prefs.edit().clear().apply();
        }


        setContentView(ResourceIds.LayoutIds.activity_welcome);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootLayout = (RelativeLayout) findViewById(ResourceIds.AppResourceIds.welcome_activity);
        shellIcon = (ImageView) findViewById(ResourceIds.AppResourceIds.shell_icon);
        shellIconText = (MGTextView) findViewById(ResourceIds.AppResourceIds.shell_icon_text);

        bottomPanel = (LinearLayout) findViewById(ResourceIds.AppResourceIds.bottomPanel);
        languagePanel = (FrameLayout) findViewById(ResourceIds.AppResourceIds.languagePanel);
        languagePicker = (MGTextView) findViewById(ResourceIds.AppResourceIds.languagePckr);
        languageLabel = (MGTextView) findViewById(ResourceIds.AppResourceIds.welcome_language_label);
        languageArrow = (ImageView) findViewById(ResourceIds.AppResourceIds.welcome_language_arrow);

        titleText = (MGTextView) findViewById(ResourceIds.AppResourceIds.welcome_title);
        subtitleText = (MGTextView) findViewById(ResourceIds.AppResourceIds.welcome_subtitle);
        termsText = (MGTextView) findViewById(ResourceIds.AppResourceIds.welcome_terms);
        continueButton = (PhoenixTextViewLoading) findViewById(ResourceIds.AppResourceIds.continueButton);
        progressBar = (ProgressBar) findViewById(ResourceIds.AppResourceIds.welcome_progress);

        hideKeyboard(languagePicker);
        subtitleText.setText(ResourceIds.StringIds.welcome_subtitle);

        // A null label from the subclass hides the shell icon text entirely; the colour resource
        // is only read when text exists.
        if (getShellIconText() != null) {
            shellIconText.setText(getShellIconText());
            shellIconText.setTextColor(getResources().getColor(getShellIconColor()));
        } else {
            shellIconText.setVisibility(View.GONE);
        }

        // The terms start with no prefix; updateUiForNewMarket and updateUiForNewTerms later swap
        // in splash prefixes.
        showTerms("");
        languageLabel.setText(getResources().getString(ResourceIds.StringIds.language_default_language_label));

        // Only the title differs per app variant; an app not among these four keeps the layout's
        // default title.
        if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
            titleText.setText(ResourceIds.StringIds.welcome_title_motorist);
        } else if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_MIGARAGE) {
            titleText.setText(ResourceIds.StringIds.welcome_title_migarage);
        } else if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE) {
            titleText.setText(ResourceIds.StringIds.welcome_title_quakerstate);
        } else if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL) {
            titleText.setText(ResourceIds.StringIds.welcome_title_pennzoil);
        }

        // Runs after the first layout pass, when rootLayout has a real height, and places the
        // panel just below the root so animateBottomPanelIn can slide it up.
        ViewUtils.runOnGlobalLayout(rootLayout, new Runnable() {
            @Override
            public void run() {
                //hide the panel below the screen
                bottomPanel.setY(rootLayout.getHeight());
            }
        });
        Log.d("Alex", "create sfs views ");

        // With a pending intent in the base activity the startup chain is not started at all; only
        // the click listeners below are attached.
        if (hasPendingIntent()) {
            logLifecycle("hasDelayedIntent, not starting WelcomeActivity");
        } else if (MGNetworkUtil.isNetworkAvailable()) {
            StartupBusiness.checkBackendSystems(new MGBusinessBackendListener<Boolean>() {
                @Override
                public void onServerSuccess(Boolean isSystemsAvailable) {
                    if (isSystemsAvailable) {
                        loadInMemoryObjects();
                    } else {
                        // An unavailable system reuses the failure path with a null failure, which
                        // shows the error dialog and then still loads in-memory objects.
                        onFailure(null);
                    }
                }

                @Override
                public void onFailure(final MGFailure failure) {
                    StartupBusiness.showBackendErrorDialog(WelcomeActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            // Only a failure typed ROBBINS_ERROR closes the activity after the
                            // dialog; a null or any other failure continues startup.
                            if (failure != null && (failure.getType() == MGFailureType.ROBBINS_ERROR)) {
                                finish();
                            } else {
                                loadInMemoryObjects();
                            }
                        }
                    });
                }
            });
        } else {
            // No network
            loadInMemoryObjects();
        }

        // Attached after the asynchronous startup is kicked off; clicks on the picker and arrow
        // are still ignored until continueEnabled is true.
        languagePicker.setOnClickListener(this);
        languageArrow.setOnClickListener(this);
        continueButton.setOnClickListener(this);


    }

    /**
     * Step 1: after the database is initialised, applies the stored market with continueWhenReady
     * true, so a returning user goes straight through. With no stored market, that call only
     * resets the UI to defaults, and the market list is fetched instead.
     */
    private void loadInMemoryObjects() {
        //START OF NEW USER PROCESS
        logMessage("step1_LoadInMemoryObjects");
        //We load all in memory objects and continue if it is not the first time.
        StartupBusiness.initDatabase(new MGBusinessDatabaseListener<Void>(this) {
            @Override
            public void onDatabaseSuccess(Void success) {
                handleMarketSelected(ConfigManager.market, true);
                if (ConfigManager.market == null) {
                    //if it is null then set the splash screen
                    inSplash = true;
                    loadMarkets();
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                // A failed database init is fatal here.
                failure.crash("loadInMemoryObjects");
            }
        }, this);
    }

    /**
     * The picker label and its arrow both open market selection; the continue button starts step
     * 10 directly.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.AppResourceIds.languagePckr) {
            onChangeMarketClicked();
        } else if (v.getId() == ResourceIds.AppResourceIds.welcome_language_arrow) {
            onChangeMarketClicked();
        } else if (v.getId() == ResourceIds.AppResourceIds.continueButton) {
            continueToApp();
        }
    }

    /**
     * Ignored while loading, since continueEnabled is false between startLoadingAnimation and
     * stopLoadingAnimation.
     */
    private void onChangeMarketClicked() {
        if (continueEnabled) {
            GAEvent.WelcomeWelcomeChangeMarket.send();
            startMarketSelection();
        }
    }

    /**
     * Sets the terms view to legal-terms HTML preceded by prefix, tagged with the Welcome screen
     * for analytics.
     */
    private void showTerms(String prefix) {
        LegalTermsHelper.setHtmlWithLegalTerms(this, termsText, prefix, null, GAScreen.Welcome);
    }

    /**
     * Answers the base activity's reload hook with false for this screen.
     */
    @Override
    protected boolean shouldReloadMemory() {
        return false;
    }

    /**
     * Opens the store URL from local config, or shows the systems-unavailable dialog if no
     * activity can handle it; the activity finishes in both cases.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigManager.getLocalConfig().getGooglePlayUrl())));
        } catch (android.content.ActivityNotFoundException anfe) {
            DialogUtils.showSystemsUnavailableDialogDefault(this);
        }
        finish();
    }

    /**
     * Step 2, reached only when no market is stored. On success it auto-picks a market only if
     * none was selected in the meantime, and the panel slides in only when one is found.
     */
    private void loadMarkets() {
        logMessage("step2_UserNeedsToSelectMarket");
        MarketBusiness.refreshMarkets(new MGBusinessBackendListener<List<Market>>(this) {

            @Override
            public void onServerSuccess(List<Market> markets) {
                WelcomeActivity.this.markets = markets;
                //try to find the market if none is selected yet
                if (selectedMarket == null) {
                    StartupBusiness.findMarket(markets, new MGBusinessBackendListener<Market>(WelcomeActivity.this) {
                        @Override
                        public void onServerSuccess(Market market) {
                            handleMarketSelected(market, false);
                            animateBottomPanelIn();
                        }

                        @Override
                        public void onFailure(MGFailure failure) {
                            // no matching market: the user picks one manually
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                continueButton.setTextWhileLoading("Downloading markets...");
            }

            // Runs after success or failure. With a market, the button shows GET STARTED; without
            // one, market changes are allowed and the terms text is cleared.
            @Override
            public void onFinish() {
                if (selectedMarket != null) {
                    continueButton.setTextWhileLoading("GET STARTED");
                } else {
                    continueEnabled = true;
                    termsText.setText("");
                    continueButton.setTextWhileLoading("No market selected");
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                // A failure leaves the screen as it is and only shows a dialog matching the cause.
                if (failure.isNoNetworkAvailable()) {
                    StartupBusiness.showNoInternetDialog(WelcomeActivity.this, false);
                } else {
                    StartupBusiness.showSystemsUnavailableDialog(WelcomeActivity.this);
                }
            }
        });
    }

    /**
     * A result for request code 1 that carries data is only stored here; it is applied in
     * handleResume, which Android runs after this callback when the activity returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                pendingMarket = (Market) data.getExtras().get("SelectedMarket");
            }
        }
    }

    /**
     * Applies a pending market only when online and when it differs from the current one by
     * equals; offline, the no-internet dialog shows. In both cases the pending market is dropped.
     */
    @Override
    protected void handleResume() {
        super.handleResume();

        if (pendingMarket != null) {
            if (MGNetworkUtil.isNetworkAvailable()) {
                if (selectedMarket == null || !selectedMarket.equals(pendingMarket)) {
                    logMessage("New market selected " + pendingMarket);
                    // continueWhenReady is false, so picking a market only syncs its config and
                    // refreshes the UI; the user still has to press continue.
                    handleMarketSelected(pendingMarket, false);
                }
            } else {
                StartupBusiness.showNoInternetDialog(this, true);
            }
            pendingMarket = null;
        }
        // Re-runs the last continue attempt. The flag is cleared after the call because
        // continueToApp sets it to true again.
        if (pendingContinue) {
            continueToApp();
            pendingContinue = false;
        }
    }

    @Override
    protected void handlePause() {
        super.handlePause();
    }


    /**
     * Step 3: applies market to the screen and decides how its config is loaded. Null resets the
     * UI; online, it syncs the global config; offline, it uses cached config when configured and
     * otherwise reports no internet. continueWhenReady decides whether the chain goes past the UI
     * update.
     */
    private void handleMarketSelected(Market market, final boolean continueWhenReady) {
        logMessage("step3_HandleMarketSelected " + market);
        //selected market to be set first
        this.selectedMarket = market;
        // The terms and the continue button are enabled exactly when a market is set.
        termsText.setEnabled((selectedMarket != null));
        // enable the get started button only if user selected an market
        continueButton.setEnabled(selectedMarket != null);

        if (selectedMarket == null) {
            updateUiForNewMarket();
        } else if (MGNetworkUtil.isNetworkAvailable()) {
            syncGlobalConfig(continueWhenReady);
        } else {
            // No network
            if (ConfigManager.isNotConfigured()) {
                // Without cached configuration there is nothing to fall back on, so the picker
                // shows the default label and the chain stops here.
                StartupBusiness.showNoInternetDialog(WelcomeActivity.this, false);
                languagePicker.setText(getResources().getString(ResourceIds.StringIds.language_default_language));
            } else { // Continue with cached data
                updateUiForNewMarket();
                if (continueWhenReady) {
                    // Offline continuation takes the same decommission-or-legal-terms branch as
                    // updateMarketAndContinue.
                    if (isDecommissioned()) {
                        continueWithListener(finishListener);
                    } else {
                        checkLegalTermsChanged();
                    }
                }
            }
        }
    }

    /**
     * Step 5: fetches the global config for selectedMarket. On success it first chooses between
     * the update check and continuing, then stores the config in a database task. On failure it
     * falls back to the cached config only when one exists and continuation was requested.
     */
    private void syncGlobalConfig(final boolean continueWhenReady) {
        logMessage("step5_SyncGlobalConfig " + continueWhenReady);

        GlobalConfigBusiness.refreshGlobalConfig(selectedMarket, new MGBusinessBackendListener<GlobalConfig>(this) {
            @Override
            public void onServerSuccess(GlobalConfig global) {
                // When the decommission feature is on and local config has a decommission image,
                // that image is requested; the callback does nothing with the bitmap.
                if (isDecommissioned() && (ConfigManager.getLocalConfig().getDecomissionImage() != null)) {
                    String imageUrl = ConfigManager.getLocalConfig().getDecomissionImage().getImage();
                    MGVolley.getBitmap(imageUrl, new MGServiceSyncListener<Bitmap>() {
                        @Override
                        public void onSuccessUi(Bitmap bitmap) {
                        }
                    });
                }

                //update the market and global config
                if (ConfigManager.getGlobalConfig() != null && StartupBusiness.isAppUpdateRequired()) {
                    // The update check runs only when a global config is already stored.
                    // checkForceUpdate reads the update flag from that stored config, because
                    // updateMarketAndContinue installs the new one only afterwards.
                    checkForceUpdate(continueWhenReady, global);
                } else {
                    updateMarketAndContinue(continueWhenReady, global);
                }
                Log.d("Alex", "onServerSuccess sfs globalsuccess");
                // This task is started only after the continuation call above has been made, so
                // the flow does not wait on this write.
                new MGDatabaseTask<Void, Void>(null) {
                    @Override
                    protected Void dbOperation(Void[] params) throws SQLException {
                        Log.d("Alex", "onServerSuccess sfs globalsuccess a");
                        // A fetched config without an id causes every stored global config to be
                        // deleted with cascade before it is saved.
                        if(global.getId() == null) {
                            List<GlobalConfig> list = globalConfigDao.selectAll();
                            for (GlobalConfig config : list) {
                                globalConfigDao.deleteCascade(config, true);
                            }
                        }
                        globalConfigDao.createOrUpdate(global);
                        // Requests each reminder image and login-type icon URL; the callbacks
                        // ignore the bitmaps, and null lists are skipped.
                        loadReminderImages(global);
                        loadLoginTypeImages(global);
                        Log.d("Alex", "onServerSuccess sfs globalsuccess 2");
                        return null;
                    }

                    private void loadReminderImages(GlobalConfig newData) {
                        if (newData.getConfig().getReminderTypes() != null) {
                            for (ReminderType reminderType : newData.getConfig().getReminderTypes()) {
                                loadImage(reminderType.getReminderImageUrl());
                            }
                        }
                    }

                    private void loadLoginTypeImages(GlobalConfig newData) {
                        if (newData.getConfig().getAvailableLoginTypes() != null) {
                            for (LoginType loginType : newData.getConfig().getAvailableLoginTypes()) {
                                loadImage(loginType.getIconUrl());
                            }
                        }
                    }

                    private void loadImage(String image) {
                        MGVolley.getBitmap(image, new MGServiceSyncListener<Bitmap>() {
                            @Override
                            public void onSuccessUi(Bitmap bitmap) {
                            }
                        });
                    }

                }.execute();
                Log.d("Alex", "onServerSuccess sfs ninja ");
            }

            // The picker shows a loading label and the button spins until onFinish stops it, after
            // either success or failure.
            @Override
            public void onStart() {
                startLoadingAnimation();
                languagePicker.setText("Loading...");
            }

            @Override
            public void onFinish() {
                stopLoadingAnimation();
            }

            @Override
            public void onFailure(MGFailure failure) {
                // Errors are shown when there is no cached config, or when this sync came from a
                // manual market change. Otherwise startup continues with ConfigManager's cached
                // global config.
                if (ConfigManager.isNotConfigured() || !continueWhenReady) {
                    if (failure.isNoNetworkAvailable()) {
                        StartupBusiness.showNoInternetDialog(WelcomeActivity.this, false);
                    } else {
                        StartupBusiness.showSystemsUnavailableDialog(WelcomeActivity.this);
                    }
                    languagePicker.setText(getResources().getString(ResourceIds.StringIds.language_default_language));
                } else { // Continue with cached data
                    updateMarketAndContinue(continueWhenReady, ConfigManager.getGlobalConfig());
                }
            }
        });
    }

    /**
     * Step 6a: a mandatory update shows a dialog whose only handled action opens the store. An
     * optional update lets the user defer with Later or by cancelling, and a null flag skips the
     * dialog.
     */
    private void checkForceUpdate(final boolean continueWhenReady, final GlobalConfig globalConfig) {
        logMessage("step6a_ForceUpdate");

        // A null mandatory-update flag reaches the final else branch and continues without a
        // dialog.
        if (ConfigManager.getGlobalConfig().getAppVersionInfo().getMandatoryUpdate() == Boolean.TRUE) {
            GenericDialogParam param = new GenericDialogParam("", T.generalAlerts.forcedUpdate, T.generalAlerts.buttonUpdate, null, false);
            DialogUtils.showDialog(this, param, new DialogButtonListener() {
                @Override
                public void onPositive() {
                    openPlayStore();
                }
            });
        } else if (ConfigManager.getGlobalConfig().getAppVersionInfo().getMandatoryUpdate() == Boolean.FALSE) {
            GenericDialogParam param = new GenericDialogParam("", T.generalAlerts.updateAvailable, T.generalAlerts.buttonUpdate, T.generalAlerts.buttonLater, true);
            DialogUtils.showDialog(this, param, new DialogButtonListener() {
                @Override
                public void onPositive() {
                    openPlayStore();
                }

                @Override
                public void onNegative() {
                    updateMarketAndContinue(continueWhenReady, globalConfig);
                }

                @Override
                public void onCancel() {
                    onNegative();
                }
            });
        } else {
            updateMarketAndContinue(continueWhenReady, globalConfig);
        }
    }

    /**
     * Step 6b: makes the selected market and config current in ConfigManager and refreshes the UI.
     * When continueWhenReady is set, it then either hands off to the decommission hook or checks
     * the legal terms.
     */
    private void updateMarketAndContinue(boolean continueWhenReady, GlobalConfig globalConfig) {
        logMessage("step6b_UpdatedMarket " + "continueWhenReady=" + continueWhenReady);
        // Compared by reference; setMarket is called only when a different object is selected.
        if (selectedMarket != ConfigManager.market) {
            ConfigManager.setMarket(selectedMarket);
        }
        ConfigManager.setConfig(globalConfig);

        updateUiForNewMarket();
        if (continueWhenReady) {
            if (isDecommissioned()) {
                continueWithListener(finishListener);
            } else {
                checkLegalTermsChanged();
            }
        }
    }

    /**
     * True when the Decommission feature is enabled in the current config.
     */
    private boolean isDecommissioned() {
        return ConfigManager.isFeatureEnabled(FeatureEnum.Decommission);
    }

    // Hook for subclasses, called instead of the normal flow when the app is decommissioned
    protected void continueWithListener(NavigationListener listener) {
    }

    /**
     * With no market it restores the default texts; in splash mode it shows the splash texts and
     * the market's label. A market outside splash mode leaves the texts unchanged.
     */
    protected void updateUiForNewMarket() {
        logMessage("updateUiForNewMarket");
        if (selectedMarket == null) {
            languagePicker.setText(getResources().getString(ResourceIds.StringIds.language_default_language));
            subtitleText.setText(Html.fromHtml(getResources().getString(ResourceIds.StringIds.welcome_subtitle)));
            showTerms("");
            languageLabel.setText(getResources().getString(ResourceIds.StringIds.language_default_language_label));
        } else if (inSplash) {
            // Update text
            languagePicker.setText(selectedMarket.getDisplayLabel());
            titleText.setText(T.splashScreen.titleSplash);
            subtitleText.setText(T.splashScreen.subtitleSplash);
            showTerms(T.splashScreen.textSplash);
            languageLabel.setText(T.splashScreen.languageSelect);
            continueButton.setTextWhileLoading(T.splashScreen.buttonSplash);
        }
    }

    /**
     * Step 9: fetches the startup flags. If any is NOT_SET, the new-terms UI appears and the panel
     * slides in so the user confirms with continue; otherwise the chain goes on to step 10.
     * Example: states ACCEPTED, NOT_SET stop at the second and ask for confirmation.
     */
    private void checkLegalTermsChanged() {
        logMessage("step9_checkLegalTermsChanged");
        RobbinsFlagBusiness.getFlags(StartupBusiness.getFlags(), new MGBusinessAnyListener<List<RobbinsFlagStateWrapper>>(this) {
            @Override
            public void onAnySuccess(List<RobbinsFlagStateWrapper> flags) {
                MGLog.e("Sam-flag", "getFlags.onAnySuccess");
                boolean isConfirmationNeeded = false;
                for (RobbinsFlagStateWrapper flagState : flags) {
                    if (RobbinsFlagState.NOT_SET.equals(flagState.getState())) {
                        isConfirmationNeeded = true;
                        break;
                    }
                }
                if (isConfirmationNeeded) {
                    MGLog.e("Sam-flag", "getFlags.isConfirmationNeeded");
                    updateUiForNewTerms();
                    animateBottomPanelIn();
                } else {
                    MGLog.e("Sam-flag", "getFlags.step10_continue");
                    continueToApp();
                }
            }

            // A failed flag fetch shows the notice through showSystemsUnavailableOnce and then
            // continues as if no confirmation were needed.
            @Override
            public void onFailure(MGFailure failure) {
                MGLog.e("Sam-flag", "getFlags.onAnySuccess");
                StartupBusiness.showSystemsUnavailableOnce(WelcomeActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        continueToApp();
                    }
                });
            }
        });
    }

    /**
     * Step 10: starts the loading animation, updates the device country from a location and
     * records the selected market. It then moves on to registration or the decommission hook;
     * pendingContinue stays true so that a resume reruns this step.
     */
    protected void continueToApp() {
        pendingContinue = true;
        logMessage("step10_Continue");
        startLoadingAnimation();

        // Prefers the last known location; otherwise the stored GPS context is read from the
        // database, and a null result still updates the country with null.
        Location location = LocationUtil.getLastLocation();
        if (location != null) {
            DeviceInfo.updateCountryFromLocation(new LatLng(location.getLatitude(), location.getLongitude()), this);
        } else {
            StationBusiness.loadGpsContext(new MGBusinessDatabaseListener<CurrentContext>() {
                @Override
                public void onDatabaseSuccess(CurrentContext location) {
                    if (location != null) {
                        DeviceInfo.updateCountryFromLocation(new LatLng(location.getLatitude(), location.getLongitude()), WelcomeActivity.this);
                    } else {
                        DeviceInfo.updateCountryFromLocation(null, WelcomeActivity.this);
                    }
                }
            });
        }

        // The market is stored as current only when one is selected.
        if (selectedMarket != null) {
            //Update the market
            MarketBusiness.setCurrentMarket(selectedMarket);
        }
        if (isDecommissioned()) {
            continueWithListener(finishListener);
        } else {
            checkRobbinsRegistered();
        }
    }

    /**
     * Step 11: when no anonymous user is cached, registers the device and then updates that user's
     * market. Both failure paths show the systems notice and still go on to step 12.
     */
    private void checkRobbinsRegistered() {
        logMessage("step11_CheckRobbinsRegistered");
        // check if the user is already registered in robbins
        if (ConfigManager.robbinsAnonymousUser == null) {
            DeviceRegistration.checkDeviceRegistered(new MGBusinessBackendListener<RobbinsAnonymousUser>() {

                @Override
                public void onServerSuccess(RobbinsAnonymousUser anonymousUser) {
                    logMessage("step11_onServerSuccess");
                    RobbinsAnonymousUserBusiness.updateMarket(new MGBusinessBackendListener<RobbinsAnonymousUser>() {

                        @Override
                        public void onServerSuccess(RobbinsAnonymousUser anonymousUser) {
                            logMessage("step11_onServerSuccess.updateMarket.onServerSuccess");
                            checkTutorialShown();
                        }

                        @Override
                        public void onFailure(MGFailure failure) {
                            logMessage("step11_onFailure1: " + failure.toString());
                            StartupBusiness.showSystemsUnavailableOnce(WelcomeActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    checkTutorialShown();
                                }
                            });
                        }
                    });
                }

                @Override
                public void onFailure(MGFailure failure) {
                    logMessage("step11_onFailure2: " + failure.toString());
                    StartupBusiness.showSystemsUnavailableOnce(WelcomeActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            checkTutorialShown();
                        }
                    });
                }

                // Empty override, so the base listener's onFinish is not run and the loading
                // animation started in onStart keeps going into later steps.
                @Override
                public void onFinish() {

                }

                @Override
                public void onStart() {
                    startLoadingAnimation();
                }
            });
        } else {
            checkTutorialShown();
        }
    }

    /**
     * Step 12: records whether the tutorial was shown, then starts step 13. Tutorial images are
     * loaded only for a user who has not seen it, and a database failure crashes.
     */
    private void checkTutorialShown() {
        logMessage("step12_CheckTutorialShown");
        OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.Tutorial, new MGBusinessDatabaseListener<Boolean>(this) {
            @Override
            public void onDatabaseSuccess(Boolean tutorialShown) {
                logMessage("step12_CheckTutorialShown.onDatabaseSuccess");
                WelcomeActivity.this.tutorialShown = tutorialShown;
                acceptLegalTerms();
                if (!tutorialShown) {
                    StartupBusiness.loadImages();
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                failure.crash();
            }
        });
    }

    /**
     * Step 13: in opt-out markets the general-offers flag is required unless its local state is
     * null or NOT_ACCEPTED; other markets send false. Example: an opt-out market with NOT_ACCEPTED
     * gives false, and with any other non-null state gives true. The flags are then sent, and step
     * 14 follows on success or after the systems notice.
     */
    protected void acceptLegalTerms() {
        logMessage("step13_AcceptLegalTerms");
        boolean isGeneralOffersRequired = false;
        if (ConfigManager.isOptOutMarket()) {
            RobbinsFlagState localState = RobbinsFlagBusiness.getFlagState(RobbinsFlagEnum.GENERAL_OFFERS);
            if(localState == null || localState == RobbinsFlagState.NOT_ACCEPTED) {
                isGeneralOffersRequired = false;
            } else {
                isGeneralOffersRequired = true;
            }
        }
        RobbinsFlagBusiness.setFlags(StartupBusiness.buildFlags(isGeneralOffersRequired), true, new MGBusinessBackendListener<Void>(this) {

            @Override
            public void onServerSuccess(Void result) {
                logMessage("step13_AcceptLegalTerms1");
                showSafetyMessage();
            }

            @Override
            public void onFailure(MGFailure failure) {
                StartupBusiness.showSystemsUnavailableOnce(WelcomeActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        logMessage("step13_AcceptLegalTerms2");
                        showSafetyMessage();
                    }
                });
            }

            // Empty override, so the base listener's onFinish is not run.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Step 14: the activity is passed both as the owner that SafetyMessageListener calls back and
     * as the listener's context.
     */
    private void showSafetyMessage() {
        //check if the safety message has been shown previously.
        logMessage("step14_ShowSafetyMessageIfNeeded");
        OneTimeMessageBusiness.isShownAsync(OneTimeMessageBusiness.MessageId.SafetyMessage, new SafetyMessageListener(this, this));
    }

    /**
     * Called when the safety message was already shown or the user accepted it; this ends the
     * activity's startup chain.
     */
    protected abstract void onSafetyMessageDone();


    /**
     * Connectivity changes are ignored here; the steps check the network themselves when they run.
     */
    @Override
    public void onNetworkAvailable() {
    }

    @Override
    public void onNetworkUnavailable() {
    }

    /**
     * Hides the market picker and title and replaces the texts with the change-of-terms copy, so
     * the user only confirms the new terms.
     */
    protected void updateUiForNewTerms() {
        logMessage("updateUiForNewTerms");
        languagePanel.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.GONE);

        subtitleText.setText(T.splashScreen.textChangeTerms);
        showTerms(T.splashScreen.textSplash);
        continueButton.setTextWhileLoading(T.splashScreen.buttonSplash);

        // The size ends as the dimension resource's pixel value, set by the second call.
        subtitleText.setTextSize(ScreenUtils.spToPx(this, ResourceIds.DimenIds.standard13sp));
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.DimenIds.standard13sp));
    }

    /**
     * Slides the panel up by its own height over 300 ms, starting 25 dp above the screen bottom.
     * Example: a 1920 px screen with 25 dp = 75 px gives startY 1845, and a 400 px panel ends at
     * 1445. The panel becomes visible and the progress bar hides when the animation starts.
     */
    private void animateBottomPanelIn() {
        bottomPanel.clearAnimation();
        bottomPanel.setAnimation(new Animation() { //animate bottom panel
            private float startY = DeviceInfo.getScreenHeight() - DeviceInfo.dpToPx(25f);

            {
                setDuration(300);
                setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        bottomPanel.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bottomPanel.setY(startY - (bottomPanel.getHeight() * interpolatedTime));
            }

        });
    }

    /**
     * Hides the shell icon and slides the panel down by its own height from its current position
     * over 300 ms; the progress bar appears when the animation ends. Package-private so
     * SafetyMessageListener can call it before showing the dialog.
     */
    final void animateBottomPanelOut() {

        shellIcon.setVisibility(View.INVISIBLE);
        shellIconText.setVisibility(View.INVISIBLE);
        bottomPanel.clearAnimation();
        bottomPanel.setAnimation(new Animation() { //animate bottom panel
            private float startY = bottomPanel.getY();

            {
                setDuration(300);
                setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bottomPanel.setY(startY + (bottomPanel.getHeight() * interpolatedTime));
            }

        });
    }

    /**
     * Disables both the button and market changes while work is in progress.
     */
    private void startLoadingAnimation() {
        continueEnabled = false;
        logMessage("startLoadingAnimation");
        continueButton.setEnabled(false);
        continueButton.startLoadingAnimation();
    }

    /**
     * Re-enables the button and market changes; SafetyMessageListener also calls it once the
     * dialog is shown.
     */
    final void stopLoadingAnimation() {
        continueEnabled = true;
        logMessage("stopLoadingAnimation");
        continueButton.stopLoadingAnimation();
        continueButton.setEnabled(true);
    }

    /**
     * Opens the subclass's market picker; onActivityResult only reads results for request code 1.
     */
    protected abstract void startMarketSelection();

    /**
     * A null return hides the shell icon label in handleCreate.
     */
    protected abstract String getShellIconText();

    /**
     * Colour resource id for the shell icon label, read only when getShellIconText is non-null.
     */
    protected abstract int getShellIconColor();

}
