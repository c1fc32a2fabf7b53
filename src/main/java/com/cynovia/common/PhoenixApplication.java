/*
 * Boots the app process. onCreate stores the singleton, sets logging from the configured
 * environment, starts the shared libraries, and registers a data loader for startup work that
 * needs stored data. That loader reloads global config and calls the onStartupComplete hook. When
 * a market is set, it then chains a device-registration check into an anonymous-user check, whose
 * results lead to onDeviceRegistered and so to initSharedComponents. Subclasses plug in through
 * onStartupComplete, onDeviceRegistered and initVolley.
 */
package com.cynovia.common;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.telnono.mgcommon.MGCommonUtil;
import com.telnono.mgcommon.listener.business.MGBusinessAllListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;
import com.cynovia.common.business.DataLoaderRegistry;
import com.cynovia.common.business.GlobalConfigBusiness;
import com.cynovia.common.business.robbins.AnonymousUserPushSync;
import com.cynovia.common.business.robbins.DeviceRegistration;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.business.robbins.RobbinsFlagBusiness;
import com.cynovia.common.business.robbins.RobbinsInitializer;
import com.cynovia.common.customview.PhoenixTypefaceUtils;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.util.ActivityLifecycleTracker;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.crashreporting.CrashLogger;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.crashreporting.UncaughtExceptionHandlers;

import java.sql.SQLException;

/**
 * Android Application base class for phoenix
 *
 */
public class PhoenixApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance returns null before then.
     */
    private static PhoenixApplication instance;

	public static final Integer VERSION_MARKER = 7;

	/**
	 * Application instance
	 * @return instance of the class application
	 */
	public static PhoenixApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		instance = this;
		Log.d("Hugo", "onCreate app sfs");
		// Runs before the library inits below so their logging follows this setting.
		// AppConfigLoader.environment must already be set, or this throws NullPointerException.
		MGLog.setLoggingEnabled(AppConfigLoader.environment.isLoggingEnabled());
		MGCommonUtil.init(this);
		MGNetworkUtil.init(this);
		initVolley();
		DeviceInfo.init(this);

        SDKInitializer.initialize(getApplicationContext());

        // The body runs when the registry calls load(), not here, and any SQLException it throws
        // goes back to the registry.
        DataLoaderRegistry.register(new DataLoaderRegistry.Loader() {

			@Override
			public void load() throws SQLException {
				GlobalConfigBusiness.reloadAll();
				// Runs after reloadAll, so subclasses see the reloaded global config. If reloadAll
				// throws, neither this hook nor the registration check runs.
				PhoenixApplication.this.onStartupComplete();

				// Without a market, the registration chain is skipped and onDeviceRegistered is
				// not reached from this loader.
				if(ConfigManager.market!=null){

					MGLog.d("Felix", "checkDeviceRegistered");

					MGLog.e("Lukas-test", "checking if device is registered");

					DeviceRegistration.checkDeviceRegistered(new MGBusinessBackendListener() {
						@Override
						public void onServerSuccess(Object o) {
							onRegistrationCheck((RobbinsAnonymousUser)o);
						}

						public void onRegistrationCheck(RobbinsAnonymousUser output){

							// The registration check's own result is not used here; it only
							// triggers the anonymous-user lookup.
							RobbinsAnonymousUserBusiness.checkAnonymousUser(new MGBusinessAllListener() {
								@Override
								public void onDatabaseSuccess(Object o) {
									onLocalUserLoaded((RobbinsAnonymousUser)o);
								}
								@Override
								public void onServerSuccess(Object o) {
									onServerUserLoaded((RobbinsAnonymousUser)o);
								}

								public void onLocalUserLoaded(RobbinsAnonymousUser anonymousUser){
									// A database result counts only when a stored user exists,
									// while the server result below calls onDeviceRegistered even
									// for null. If both arrive, onDeviceRegistered runs twice.
									if (anonymousUser != null) {
										MGLog.d("Lukas-rob", "checkDeviceRegistered.onDatabaseSuccess " + anonymousUser);
										onDeviceRegistered();
									}
								}

								public void onServerUserLoaded(RobbinsAnonymousUser anonymousUser){
									MGLog.d("Lukas-rob", "checkDeviceRegistered.onServerSuccess " + anonymousUser);
									onDeviceRegistered();
								}

							});


						}
					});
				}
			}
		});
		PhoenixTypefaceUtils.init();
		registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
		CrashReporting.getInstance().log("PhoenixApplication.onCreate");
		CrashLogger.init(this);
		UncaughtExceptionHandlers.init(this);
		Log.d("Hugo", "onCreate app2 sfs");
	}
	/**
	 * The default starts the shared components, so an override that skips the super call leaves
	 * them uninitialized.
	 */
	protected void onDeviceRegistered(){
		initSharedComponents();
	}

	/**
	 * Runs the flag sync, the anonymous-user push-settings check and the initializer, in that
	 * order.
	 */
	public static void initSharedComponents() {
		RobbinsFlagBusiness.syncNotUpdatedFlags();
		AnonymousUserPushSync.checkAnonymousUserSettings();
		RobbinsInitializer.initialize();
	}

	/**
	 * Empty hook for subclasses, called from the data loader right after the global config reload.
	 */
	protected void onStartupComplete() {
	}
	
	protected void initVolley() {
		MGVolley.init(this, null);
	}

    /**
     * Only logs the level after the framework's own handling; nothing is released here.
     */
    @Override
    public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		MGLog.d("Memory","onTrimMemory " + level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
		MGLog.d("Memory","onLowMemory");
    }

}
