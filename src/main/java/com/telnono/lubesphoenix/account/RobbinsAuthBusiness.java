/*
 * Handles sign-in tokens for the account: it builds the authorize URL with a random state for this
 * run, trades an authorization code for tokens, refreshes them, and stores the result. UserSession
 * is the in-memory cache that every method shares. loadAuthorization answers from UserSession when
 * it holds a value and otherwise reads the first stored row; saveAuthorization writes both
 * UserSession and the table. The token and refresh services run their success handlers in the
 * background, and those handlers copy the code, client id and secret onto the response before
 * saving it. logout clears session state, one-time message flags and four tables, then checks
 * device registration again.
 */
package com.telnono.lubesphoenix.account;

import com.telnono.lubesphoenix.LubricantsApplication;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.database.dao.RobbinsAccountDao;
import com.telnono.lubesphoenix.database.dao.RobbinsAuthorizationDao;
import com.telnono.lubesphoenix.database.dao.RobbinsVehicleDao;
import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.service.robbins.auth.RobbinsRefreshTokenWebService;
import com.telnono.lubesphoenix.service.robbins.auth.RobbinsTokenWebService;
import com.telnono.mgcommon.listener.business.MGBusinessAllListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.TimestampBusiness;
import com.cynovia.common.business.robbins.DeviceRegistration;
import com.cynovia.common.database.dao.robbins.RobbinsAnonymousUserDao;
import com.cynovia.common.model.global.MotoristType;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.news.LubricantsNews;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.service.apigee.ApigeeWebService;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.sql.SQLException;

/**
 * The robbins auth business class, This will handle all the stuff related with the auth authentication.
 *
 */
public class RobbinsAuthBusiness {

    //region Data Access object
    private static RobbinsAuthorizationDao authorizationDao = new RobbinsAuthorizationDao();
    private static RobbinsAccountDao accountDao = new RobbinsAccountDao();
    private static RobbinsVehicleDao vehicleDao = new RobbinsVehicleDao();
    private static RobbinsAnonymousUserDao anonymousUserDao = new RobbinsAnonymousUserDao();
    //endregion

    /**
     * The state sent with each authorize URL of this run. The callback must carry it back, or the
     * code in it was not asked for by this app.
     */
    private static final String authorizeState = new BigInteger(130, new SecureRandom()).toString(32);

    //region AUthorization
    public static String getAuthorizeUrl(String clientId) {
        String cloudMinderBaseUrl = ApigeeWebService.getCloudMinderBaseUrl();
        // The redirect URI and scopes are fixed, and only the client id and state change.
        // offline_access is the standard OpenID Connect scope that asks for a refresh token, and
        // refreshAuthorization needs that token.
        return cloudMinderBaseUrl
                + "/authorize?client_id=" + clientId
                + "&response_type=code&redirect_uri=http-com-example-oauthpoc://callback&scope=phone email address profile openid offline_access"
                + "&state=" + authorizeState;
    }

    /**
     * @return whether the state of an authorize callback is the one this run sent.
     */
    public static boolean isAuthorizeState(String state) {
        // equals is called on the field, so a null state returns false instead of throwing.
        return authorizeState.equals(state);
    }

    /**
     * A non-null session authorization skips the database. Otherwise the database task loads the
     * authorization and stores it in the session as a side effect.
     */
    public static void loadAuthorization(final MGBusinessDatabaseListenerI<RobbinsAuthorization> listener) {
        if(UserSession.getRobbinsAuthorization() != null) {
            notifyCachedAuthorization(listener);
        } else {
            fetchAuthorization(listener);
        }
    }

    /**
     * Calls start, success and finish in turn on the calling thread and passes the cached value to
     * success.
     */
    private static void notifyCachedAuthorization(final MGBusinessDatabaseListenerI<RobbinsAuthorization> listener) {
        MGListenerUtil.callOnStartIfActive(listener);
        MGListenerUtil.callOnDatabaseSuccessIfActive(listener, UserSession.getRobbinsAuthorization());
        MGListenerUtil.callOnFinishIfActive(listener);
    }

    private static void fetchAuthorization(final MGBusinessDatabaseListenerI<RobbinsAuthorization> listener) {
        new MGDatabaseTask<Void, RobbinsAuthorization>(listener) {
            @Override
            protected RobbinsAuthorization dbOperation(Void... params) throws SQLException {
                // The first stored row, or whatever selectFirst gives on an empty table, becomes
                // both the session value and the result of the task.
                UserSession.setRobbinsAuthorization(authorizationDao.selectFirst());
                return UserSession.getRobbinsAuthorization();
            }
        }.execute();
    }

    public static void saveAuthorization(final RobbinsAuthorization auth, final MGBusinessDatabaseListenerI<Void> listener) {
        new MGDatabaseTask<Void, Void>(listener) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                // The session is set before the insert, so the in-memory value changes even if
                // cleanAndInsert throws.
                UserSession.setRobbinsAuthorization(auth);
                authorizationDao.cleanAndInsert(UserSession.getRobbinsAuthorization());
                return null;
            }
        }.execute();
    }

    /**
     * Call server processes
     */
    public static void requestAuthorization(final String authorizationCode, final String clientId,
                                            final String clientSecret, final MGBusinessAllListenerI<RobbinsAuthorization> listener) {
        // This request object carries only the code and the client credentials to the token
        // service.
        RobbinsAuthorization ra = new RobbinsAuthorization();
        ra.setAuthorizationCode(authorizationCode);
        ra.setClientId(clientId);
        ra.setClientSecret(clientSecret);

        new RobbinsTokenWebService().execute(ra, new MGServiceAsyncListener<RobbinsAuthorization>(listener) {

            @Override
            public RobbinsAuthorization onSuccessBackground(final RobbinsAuthorization auth, final Boolean isCached) throws SQLException {
                // These fields are copied onto the response so the saved row keeps the code and
                // client credentials. refreshAuthorization later copies them from the stored row
                // onto each refreshed token.
                auth.setAuthorizationCode(authorizationCode);
                auth.setClientId(clientId);
                auth.setClientSecret(clientSecret);

                // The save runs as its own database task, started from the background callback.
                // The caller gets the authorization through database success only after the write
                // ends.
                saveAuthorization(auth, new MGBusinessDatabaseListener<Void>(listener) {
                    @Override
                    public void onDatabaseSuccess(Void object) {
                        MGListenerUtil.callOnDatabaseSuccessIfActive(listener, auth);
                    }
                });
                return auth;
            }

            // This is left empty, so this path never reports server success to the caller.
            @Override
            public void onSuccessUi(RobbinsAuthorization object) {

            }
        });
    }

    /**
     * Update token if present.
     */
    public static void refreshAuthorization(final MGBusinessBackendListenerI<RobbinsAuthorization> listener) {
        // Goes through loadAuthorization, so a session value is used before the table is read.
        loadAuthorization(new MGBusinessAnyListener<RobbinsAuthorization>() {

            @Override
            public void onAnySuccess(final RobbinsAuthorization object) {
                // A refresh call is made only for a loaded authorization that has a refresh token.
                // In every other case the method does nothing more.
                if (object != null && object.getRefreshToken() != null) {
                    new RobbinsRefreshTokenWebService().execute(object, new MGServiceAsyncListener<RobbinsAuthorization>(listener) {

                        @Override
                        public RobbinsAuthorization onSuccessBackground(final RobbinsAuthorization auth, final Boolean isCached) throws SQLException {
                            // The code and client credentials come from the stored authorization,
                            // as in requestAuthorization, so the saved row can be refreshed again.
                            auth.setAuthorizationCode(object.getAuthorizationCode());
                            auth.setClientId(object.getClientId());
                            auth.setClientSecret(object.getClientSecret());
                            // No listener is passed to the save. The caller learns of success from
                            // onSuccessUi instead.
                            saveAuthorization(auth, null);
                            return auth;
                        }

                        @Override
                        public void onSuccessUi(RobbinsAuthorization auth) {
                            MGListenerUtil.callOnServerSuccessIfActive(listener, auth);
                        }

                        @Override
                        public void onFailure(MGFailure failure) {
                            super.onFailure(failure);
                        }
                    });
                }
            }

        });
    }
    //endregion

    //region Logout
    /**
     * Log out.
     */
    public static void logout(final MGBusinessDatabaseListenerI<Void> listener) {

        // In-memory state is cleared at once on the calling thread, before the database task
        // starts, so the session reads as signed out right away.
        ConfigManager.robbinsAnonymousUser = null;
        UserSession.setRobbinsAuthorization((RobbinsAuthorization) null);
        UserSession.setRobbinsAccount((RobbinsAccount) null);
        UserSession.setProfileCompleted(Boolean.FALSE);
        // These flags are reset so the three messages count as not shown for the next account.
        OneTimeMessageBusiness.clearShown(OneTimeMessageBusiness.MessageId.MiGarageProfileCompleted);
        OneTimeMessageBusiness.clearShown(OneTimeMessageBusiness.MessageId.RobbinsMainCallAdded);
        OneTimeMessageBusiness.clearShown(OneTimeMessageBusiness.MessageId.RobbinsMainCallFired);
        // The task gets no listener. The caller's listener is notified by hand in doPostExecute.
        new MGDatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                // All four tables are emptied in the background thread of the task.
                anonymousUserDao.deleteAll();
                accountDao.deleteAll();
                authorizationDao.deleteAll();
                vehicleDao.deleteAll();

                // Badge counts are recomputed after the deletes, so they reflect the emptied
                // tables. Null means no listener is passed.
                RobbinsReminderManager.refreshBadgeCounts((MGBusinessDatabaseListenerI) null);

                // Clears the selected flag on every motorist type in the global configuration.
                for (MotoristType motoristType : ConfigManager.getGlobalConfig().getUserTypeList()) {
                    motoristType.setSelected(false);
                }
                // The three community counters go back to null.
                UserSession.setNumberOfPosts((Integer)null);
                UserSession.setNumberOfPeople((Integer)null);
                UserSession.setNumberOfTopics(null);

                return null;
            }

            @Override
            protected void doPostExecute(Void result) {
                // Success is reported before the device check. Finish comes later, from the
                // registration listener.
                MGListenerUtil.callOnDatabaseSuccessIfActive(listener, null);
                // The news badge drops to zero after sign-out.
                BadgeIcon.NewsAndPromotions.updateCount(0);

                TimestampBusiness.saveTimestamp(LubricantsNews.class, "", null);

                // Device registration is checked again. On server success, application services
                // and shared components are set up again.
                DeviceRegistration.checkDeviceRegistered(new MGBusinessBackendListener<RobbinsAnonymousUser>(listener) {
                    // Starts true and is cleared after the first forwarded onFinish.
                    boolean shouldFinish = true;

                    @Override
                    public void onServerSuccess(RobbinsAnonymousUser object) {
                        LubricantsApplication.initServices();
                        PhoenixApplication.initSharedComponents();
                    }

                    // Forward onFinish to the caller only once.
                    @Override
                    public void onFinish() {
                        if (shouldFinish) {
                            MGListenerUtil.callOnFinishIfActive(listener);
                            shouldFinish = false;
                        }
                    }
                });
            }
        }.execute();
    }
    //endregion
}
