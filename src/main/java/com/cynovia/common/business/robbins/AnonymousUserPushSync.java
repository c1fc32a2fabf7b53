/*
 * Keeps the anonymous user's push opt-in choice in step with the server. syncPushOptIn looks up
 * the anonymous user and sends the new value through a web service. On success it stores the
 * returned settings marked up to date and attaches them to the user held in ConfigManager. When
 * the request fails because there is no network, the settings are saved with upToDate false and a
 * network listener calls syncPushOptIn again. checkAnonymousUserSettings reloads the stored
 * settings into the global user and resends any that are still marked outdated.
 */
package com.cynovia.common.business.robbins;

import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.database.dao.robbins.RobbinsSettingsDao;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;
import com.cynovia.common.service.robbins.anonymoususer.UpdateAnonymousUserSettingsWebService;

import java.sql.SQLException;

public class AnonymousUserPushSync {

    /**
     * One DAO serves every database step here: cleanAndInsert after a successful sync, update when
     * offline, and selectFirst in the check.
     */
    private static RobbinsSettingsDao settingsDao = new RobbinsSettingsDao();

    public static void syncPushOptIn(final Boolean pushOptIn) {
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object response) {

                syncSettings((RobbinsAnonymousUser) response);

            }

            public void syncSettings(RobbinsAnonymousUser anonymousUser) {

                // A null user stops the sync with a NullPointerException inside the callback,
                // before any request is sent.
                if (anonymousUser == null) {
                    throw new NullPointerException("anonymousUser = null");
                }

                // Final because the failure callback below saves this same object offline when no
                // network is available.
                final RobbinsAnonymousUserSettings params = new RobbinsAnonymousUserSettings();
                params.setGuid(anonymousUser.getId());
                params.setAnonUserId(anonymousUser.getId());
                params.setPushOptIn(pushOptIn);


                new UpdateAnonymousUserSettingsWebService().execute(params, new MGServiceAsyncListener(null) {
                    @Override
                    public void onFailure(MGFailure e) {
                        // Only a missing network is handled; any other failure leaves the stored
                        // settings unchanged.
                        if (e.isNoNetworkAvailable()) {
                            AnonymousUserPushSync.saveSettingsOffline(params, null);
                        }
                    }

                    @Override
                    public Object onSuccessBackground(Object response, Boolean isCacheResponse) throws SQLException {
                        return cacheSettings((RobbinsAnonymousUserSettings) response, isCacheResponse);
                    }

                    @Override
                    public void onSuccessUi(Object response) {

                        handleSuccess((RobbinsAnonymousUserSettings) response);
                    }

                    public RobbinsAnonymousUserSettings cacheSettings(RobbinsAnonymousUserSettings anonymousUserSettings, Boolean isCached) throws SQLException {
                        // The response is flagged up to date before cleanAndInsert, so
                        // checkAnonymousUserSettings will not resend it. It then becomes the
                        // setting of the user fetched at the start of this sync.
                        anonymousUserSettings.setUpToDate(true);
                        settingsDao.cleanAndInsert(anonymousUserSettings);

                        anonymousUser.setAnonymousUserSetting(anonymousUserSettings);

                        // Replaces whatever user ConfigManager held with the user fetched for this
                        // sync.
                        ConfigManager.robbinsAnonymousUser = anonymousUser;
                        return ConfigManager.robbinsAnonymousUser.getAnonymousUserSetting();
                    }

                    public void handleSuccess(RobbinsAnonymousUserSettings anonymousUserSettings) {
                    }
                });
            }

            @Override
            public void onFailure(MGFailure e) {
                // Without the user there is nothing to store the change in, so it is only retried
                // once the network is back.
                if(e.isNoNetworkAvailable()){
                    RobbinsAnonymousUserSettings settings = new RobbinsAnonymousUserSettings();
                    settings.setPushOptIn(pushOptIn);
                    retryWhenNetworkAvailable(settings);
                }
            }
        });
    }

    private static void persistSettings(final RobbinsAnonymousUserSettings anonymousUser) {
        new MGDatabaseTask(null) {
            @Override
            protected Object dbOperation(Object[] params) throws SQLException {
                return updateSettings((RobbinsAnonymousUserSettings[]) params);
            }

            protected Void updateSettings(RobbinsAnonymousUserSettings... params) throws SQLException {
                // The task runs with an empty array, so params is never read; the captured
                // settings object is what gets written.
                settingsDao.update(anonymousUser);
                return null;
            }
        }.execute(new RobbinsAnonymousUserSettings[0]);

    }

    public static void checkAnonymousUserSettings() {
        MGLog.d("Sam", "checkRobbinsAnonymousUserSettings");
        new MGDatabaseTask(null) {
            @Override
            protected Object dbOperation(Object[] params) throws SQLException {
                return checkSettings((Void[]) params);
            }

            protected Void checkSettings(Void... params) throws SQLException {

                // Without a global user there is nothing to attach settings to, so the check does
                // nothing.
                if (ConfigManager.robbinsAnonymousUser != null) {
                    ConfigManager.robbinsAnonymousUser.setAnonymousUserSetting(settingsDao.selectFirst());
                    // Only an explicit false triggers a resend; a missing row or a null upToDate
                    // is left alone. Example: a row saved offline with pushOptIn true and upToDate
                    // false leads to syncPushOptIn(true).
                    if (ConfigManager.robbinsAnonymousUser.getAnonymousUserSetting() != null && ConfigManager.robbinsAnonymousUser.getAnonymousUserSetting().getUpToDate() != null
                            && !ConfigManager.robbinsAnonymousUser.getAnonymousUserSetting().getUpToDate()) {
                        AnonymousUserPushSync.syncPushOptIn(ConfigManager.robbinsAnonymousUser.getAnonymousUserSetting().getPushOptIn());
                    }
                }
                return null;
            }
        }.execute(new Void[0]);

    }

    // Marks the stored settings as outdated and retries the sync once the network is back.
    private static void saveSettingsOffline(RobbinsAnonymousUserSettings anonymousUserSettings, MGBusinessBackendListener<RobbinsAnonymousUserSettings> listener) {
        // Changes the passed params, which hold the new opt-in value.
        anonymousUserSettings.setUpToDate(false);

        // The outdated row lets a later checkAnonymousUserSettings resend the value even if the
        // network listener never fires.
        persistSettings(anonymousUserSettings);
        retryWhenNetworkAvailable(anonymousUserSettings);

        MGListenerUtil.callOnServerSuccessIfActive(listener, anonymousUserSettings);
    }


    private static void retryWhenNetworkAvailable(final RobbinsAnonymousUserSettings anonymousUserSettings) {
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {
            @Override
            public void onNetworkAvailable() {
                // The listener removes itself before retrying. If the retry also fails offline,
                // saveSettingsOffline or the user-lookup failure handler registers a new one.
                MGNetworkUtil.removeListener(this);
                // Only pushOptIn is carried over; syncPushOptIn fetches the user and its id again.
                AnonymousUserPushSync.syncPushOptIn(anonymousUserSettings.getPushOptIn());
            }

            @Override
            public void onNetworkUnavailable() {

            }
        }, false);
    }
}
