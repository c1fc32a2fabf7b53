package com.cynovia.common.business.robbins;

import android.util.Log;

import com.telnono.mgcommon.listener.business.MGBusinessAllListener;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.database.dao.robbins.RobbinsDao;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;
import com.cynovia.common.model.robbins.RobbinsDevice;
import com.cynovia.common.service.robbins.anonymoususer.UpdateAnonymousUserParam;
import com.cynovia.common.service.robbins.anonymoususer.UpdateAnonymousUserWebService;
import com.cynovia.common.service.robbins.devices.GetDevicesParam;
import com.cynovia.common.service.robbins.devices.GetDevicesWebService;
import com.cynovia.common.service.robbins.devices.GetRobbinsWebService;
import com.cynovia.common.util.DeviceInfo;

import java.sql.SQLException;
import java.util.List;

/**
 * Robbins Anonymous User business
 * we manage the business logic for the anonymous user
 */
public class RobbinsAnonymousUserBusiness
{

    /**
     * Robbins dao
     */
    static RobbinsDao robbinsDao = new RobbinsDao();

    /**
     * Robbins anonymous user business
     */
    public RobbinsAnonymousUserBusiness()
    {
    }

    /**
     * Gets the anonymous user from memory, database or backend
     *
     * @param listener The business listener
     */
    public static void getAnonymousUser(MGBusinessAnyListener<RobbinsAnonymousUser> listener)
    {
        MGLog.e("Tavo-rob", "getRobbinsAnonymousUser");

        if (ConfigManager.robbinsAnonymousUser != null)
        {
            getAnonymousUserFromMemory(listener);
        }
        else
        {
            // When nothing is in memory, callers must pass an MGBusinessAllListener. Any other
            // listener type fails this cast with a ClassCastException.
            getAnonymousUserFromDatabaseOrBackend((MGBusinessAllListener<RobbinsAnonymousUser>) listener);
        }
    }

    /**
     * Gets the anonymous user from the memory
     *
     * @param listener the listener
     */
    private static void getAnonymousUserFromMemory(MGBusinessAnyListener<RobbinsAnonymousUser> listener)
    {
        MGLog.e("Tavo-rob", "getRobbinsAnonymousUser from memory");
        MGListenerUtil.callOnStartIfActive(listener);
        // A hit in memory is reported as a database success, not as a server success.
        MGListenerUtil.callOnDatabaseSuccessIfActive(listener, ConfigManager.robbinsAnonymousUser);
        MGListenerUtil.callOnFinishIfActive(listener);
    }

    /**
     * Gets the anonymous user from the database&backend
     *
     * @param listener the listener
     */
    public static void getAnonymousUserFromDatabaseOrBackend(final MGBusinessAllListener<RobbinsAnonymousUser> listener)
    {
        selectFromDatabase(new MGBusinessDatabaseListener<RobbinsAnonymousUser>(listener)
        {
            @Override
            public void onDatabaseSuccess(RobbinsAnonymousUser user)
            {
                handleDatabaseUser(user);
            }

            /**
             * Handle the robbins anon user got from database
             *
             * @param anonymousUserDB
             */
            public void handleDatabaseUser(RobbinsAnonymousUser anonymousUserDB)
            {
                //we have a valid user in the database
                if (anonymousUserDB != null && (anonymousUserDB.getUpToDate() == null || anonymousUserDB.getUpToDate()))
                {
                    // This is reached when the row's upToDate is true or unset (null). Only an
                    // explicit false or an empty table falls through to the backend.
                    Log.d("Tavo-rob", "robbins anonymous user got from database");
                    MGListenerUtil.callOnDatabaseSuccessIfActive(listener, anonymousUserDB);
                }
                else
                {
                    //Let's get from backend
                    Log.d("Tavo-rob", "robbins anonymous user needs to be got from backend");
                    getAnonymousUserFromBackend(listener);
                }
            }
        });
    }

    /**
     * We need to get the robbins anonymous user from db
     *
     * @param listener The business listener
     */
    public static void selectFromDatabase(final MGBusinessDatabaseListener<RobbinsAnonymousUser> listener)
    {
        // This runs off the UI thread. The result reaches the listener through onDatabaseSuccess.
        new MGDatabaseTask<Void, RobbinsAnonymousUser>(listener)
        {
            @Override
            protected RobbinsAnonymousUser dbOperation(Void... args) throws SQLException
            {
                // The result is stored in memory even when it is null, so later reads see whatever
                // the table held.
                ConfigManager.robbinsAnonymousUser = robbinsDao.selectFirst();
                return ConfigManager.robbinsAnonymousUser;
            }
        }.execute();
    }

    /**
     * Requests the device and then its anonymous user from the backend
     *
     * @param listener The business listener
     */
    public static void getAnonymousUserFromBackend(final MGBusinessAllListener<RobbinsAnonymousUser> listener)
    {
        MGLog.d("Benno", "getRobbinsAnonymousUserFromBackend");
        Log.d("Orin", "getRobbinsAnonymousUserFromBackend");
        Log.d("Orin", "DeviceID: " + getDeviceId());
        // The device is looked up by the hashed device id, and the device in turn supplies the
        // anonymous user id for the second request.
        new GetDevicesWebService().execute(new GetDevicesParam(getDeviceId()), new MGServiceSyncListener<RobbinsDevice>(listener)
        {
            @Override
            public void onSuccessUi(RobbinsDevice object)
            {
                fetchUserForDevice(object);
            }

            @Override
            public void onFailure(MGFailure failure)
            {
                MGListenerUtil.callOnFailureIfActive(listener, failure);
                MGLog.e("Tavo-rob", "failure @ GetDevicesWebService");
            }

            /**
             * Fetch the anonymous user for the current device
             *
             * @param device
             */
            public void fetchUserForDevice(final RobbinsDevice device)
            {
                // The same parameter type is reused, this time carrying the anonymous user id
                // instead of the device id.
                new GetRobbinsWebService().execute(new GetDevicesParam(device.getAnonUserId()), new MGServiceAsyncListener<RobbinsAnonymousUser>(listener)
                {

                    @Override
                    public RobbinsAnonymousUser onSuccessBackground(RobbinsAnonymousUser object, Boolean fromCache) throws SQLException
                    {
                        // This runs in the background, so the database write in cacheUser stays
                        // off the UI thread.
                        return cacheUser(object, fromCache);
                    }

                    @Override
                    public void onSuccessUi(RobbinsAnonymousUser object)
                    {
                        notifySuccess(object);
                    }


                    public void notifySuccess(RobbinsAnonymousUser user)
                    {
                        MGListenerUtil.callOnServerSuccessIfActive(listener, user);
                        MGLog.d("Tavo-rob", "onSuccessUI: AnonymousUserId: " + getAnonymousUserId());
                    }

                    /**
                     * Cache the downloaded user
                     *
                     * @param user
                     * @param fromCache
                     * @return
                     * @throws SQLException
                     */
                    public RobbinsAnonymousUser cacheUser(RobbinsAnonymousUser user, Boolean fromCache) throws SQLException
                    {
                        ConfigManager.robbinsAnonymousUser = user;
                        // This mutates the object passed in, because it is now the same instance
                        // as the in-memory user. The flag stays true in memory and in the
                        // database.
                        ConfigManager.robbinsAnonymousUser.setUpToDate(true);
                        Log.d("Tavo-rob", "saving anonymous user into database");
                        Log.d("Orin", "saving anonymous user into database");
                        // Stations are saved only when the response carries them, and before the
                        // user row is written.
                        if (user.getStations() != null)
                        {
                            StationsHelper.replaceStations(user.getStations());
                        }
                        robbinsDao.cleanAndInsert(ConfigManager.robbinsAnonymousUser);
                        return ConfigManager.robbinsAnonymousUser;
                    }

                    @Override
                    public void onFailure(MGFailure failure)
                    {
                        MGLog.e("Tavo-rob", "failure @ GetRobbinsWebService");
                        // The user request failed but the device request succeeded. A placeholder
                        // is built from the device's anonymous id, so the app still has an id to
                        // work with, and it is marked as not up to date so a later sync replaces
                        // it.
                        final RobbinsAnonymousUser fakeUser = new RobbinsAnonymousUser();
                        RobbinsAnonymousUserSettings settings = new RobbinsAnonymousUserSettings();
                        settings.setAnonUserId(device.getAnonUserId());
                        fakeUser.setId(device.getAnonUserId());
                        fakeUser.setDevice(device);
                        fakeUser.setAnonymousUserSetting(settings);
                        fakeUser.setUpToDate(false);
                        // With a null listener this task reports nothing. The only follow-up is
                        // doPostExecute.
                        new MGDatabaseTask<RobbinsAnonymousUser, Void>(null)
                        {
                            @Override
                            protected Void dbOperation(RobbinsAnonymousUser... robbinsAnonymousUsers) throws SQLException
                            {
                                return processFakeUser(robbinsAnonymousUsers);
                            }

                            @Override
                            protected void doPostExecute(Void result)
                            {
                                finishFakeUser(result);
                            }

                            /**
                             * Handles the faked user creation when we failed to fetch one from WS
                             *
                             * @param result
                             */
                            protected void finishFakeUser(Void result)
                            {
                                // The in-memory user is now the stored user, or this placeholder
                                // when nothing is stored. The caller gets a server success with it.
                                notifySuccess(ConfigManager.robbinsAnonymousUser);
                                // The placeholder is kept out of the database and is not pushed,
                                // so it stays marked as not up to date until a later sync
                                // replaces it.
                                fakeUser.setUpToDate(false);
                            }

                            /**
                             * Processes the faked user object
                             *
                             * @param robbinsAnonymousUsers
                             * @return A null
                             * @throws SQLException
                             */
                            protected Void processFakeUser(RobbinsAnonymousUser... robbinsAnonymousUsers) throws SQLException
                            {
                                // The varargs are ignored. A stored user is kept as it is; the
                                // captured placeholder is only held in memory when none is stored.
                                MGLog.e("Tavo-rob", "calling onSuccessBackground from onFailure ftw");
                                RobbinsAnonymousUser storedUser = robbinsDao.selectFirst();
                                ConfigManager.robbinsAnonymousUser = storedUser != null ? storedUser : fakeUser;
                                return null;
                            }
                        }.execute();
                    }
                });
            }
        });
    }

    /**
     * Fetches the anonymous user from the backend and stores it
     *
     * @param anonymousUserId
     * @param listener        The business backend listener
     */
    public static void fetchAnonymousUser(final String anonymousUserId, final MGBusinessBackendListener<RobbinsAnonymousUser> listener)
    {
        MGLog.e("Tavo-rob", "anon id: " + anonymousUserId);
        Log.d("RobbinsV3", "CommonConfig.robbins = " + ConfigManager.robbinsAnonymousUser);
        Log.d("RobbinsV3", "getAndroidId = " + DeviceInfo.getDeviceIdHash());
        Log.d("RobbinsV3", "getAnonymousUserId = " + anonymousUserId);
        new GetRobbinsWebService().execute(new GetDevicesParam(anonymousUserId), new MGServiceAsyncListener<RobbinsAnonymousUser>(listener)
        {

            @Override
            public RobbinsAnonymousUser onSuccessBackground(RobbinsAnonymousUser object, Boolean fromCache) throws SQLException
            {
                return cacheUser(object, fromCache);
            }

            @Override
            public void onSuccessUi(RobbinsAnonymousUser object)
            {
                notifySuccess(object);
            }


            public void notifySuccess(RobbinsAnonymousUser user)
            {
                MGListenerUtil.callOnServerSuccessIfActive(listener, user);
                MGLog.d("Orin", "AnonymousUserId: " + anonymousUserId);
            }

            /**
             * Cache the downloaded user
             *
             * @param user
             * @param fromCache
             * @return
             * @throws SQLException
             */
            public RobbinsAnonymousUser cacheUser(RobbinsAnonymousUser user, Boolean fromCache) throws SQLException
            {
                // Unlike the device flow, upToDate is left as the server sent it.
                ConfigManager.robbinsAnonymousUser = user;
                robbinsDao.cleanAndInsert(ConfigManager.robbinsAnonymousUser);
                return ConfigManager.robbinsAnonymousUser;
            }

            @Override
            public void onFailure(MGFailure failure)
            {
                MGLog.e("Tavo-rob", "getRobbinsAnonymousUserFromBackend.failure!");
                // When the fetch fails, the user falls back to memory, then the database, then the
                // device flow. Whatever is found is reported to the caller as a server success.
                getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>(listener)
                {
                    @Override
                    public void onAnySuccess(RobbinsAnonymousUser object)
                    {
                        notifyAnySuccess(object);
                    }

                    public void notifyAnySuccess(RobbinsAnonymousUser user)
                    {
                        MGLog.e("Tavo-rob", "getRobbinsAnonymousUserFromBackend.getRobbinsAnonymousUser.onAnySuccess!");
                        MGListenerUtil.callOnServerSuccessIfActive(listener, user);
                    }
                });
            }
        });
    }

    /**
     * Updates the market for the current anonymous user
     *
     * @param listener the backend listener
     */
    public static void updateMarket(final MGBusinessBackendListener<RobbinsAnonymousUser> listener)
    {

        //Fetch user and then update
        fetchAnonymousUser(getAnonymousUserId(), new MGBusinessBackendListener<RobbinsAnonymousUser>(listener)
        {
            @Override
            public void onServerSuccess(RobbinsAnonymousUser object)
            {
                applyMarket(object);
            }

            /**
             * Applies the selected market to the fetched anonymous user
             *
             * @param user
             */
            public void applyMarket(RobbinsAnonymousUser user)
            {
                Log.d("UpdateAnonymousUser", "updateMarket");
                if (ConfigManager.market != null)
                {
                    // With no market selected, the user keeps the market it already has.
                    user.setMarket(ConfigManager.market.getIsoCode());
                }
                //Push to backend
                pushAnonymousUser(user, listener);
            }

            @Override
            public void onFailure(MGFailure failure)
            {
                super.onFailure(failure);

                //Fetch user data from database and then push
                getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>()
                {
                    @Override
                    public void onAnySuccess(RobbinsAnonymousUser object)
                    {
                        applyMarketToUser(object);
                    }

                    /**
                     * Applies the market to the user in the database
                     *
                     * @param anonymousUser
                     */
                    public void applyMarketToUser(RobbinsAnonymousUser anonymousUser)
                    {
                        if (ConfigManager.market != null)
                        {
                            // This is the same rule as on success: the market is applied to the
                            // local copy, which is then pushed.
                            anonymousUser.setMarket(ConfigManager.market.getIsoCode());
                        }
                        //Push to backend
                        pushAnonymousUser(anonymousUser, listener);
                    }
                });
            }
        });
    }

    /**
     * Updated the user's dashboard order list
     *
     * @param dashboardOrder
     * @param listener
     */
    public static void updateDashboardOrder(final List<Integer> dashboardOrder, final MGBusinessBackendListener<RobbinsAnonymousUser> listener)
    {
        //Fetch user and then update
        fetchAnonymousUser(getAnonymousUserId(), new MGBusinessBackendListener<RobbinsAnonymousUser>()
        {
            @Override
            public void onServerSuccess(RobbinsAnonymousUser object)
            {
                applyDashboardOrder(object);
            }

            /**
             * Applies the dashboard order to the user
             *
             * @param anonymousUser
             */
            public void applyDashboardOrder(RobbinsAnonymousUser anonymousUser)
            {
                // Only this app's own dashboard order is replaced. The other app's order stays as
                // fetched.
                if (AppConfigLoader.app == PhoenixApp.MOTORIST)
                {
                    anonymousUser.setMotoristDashboardOrder(dashboardOrder);
                }
                else
                {
                    anonymousUser.setMiGarageDashboardOrder(dashboardOrder);
                }
                Log.d("UpdateAnonymousUser", "updateDashboardOrder");
                //Push to backend
                pushAnonymousUser(anonymousUser, listener);
            }

            @Override
            public void onFailure(MGFailure failure)
            {
                super.onFailure(failure);

                //Fetch user data from database and then push
                getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>()
                {
                    @Override
                    public void onAnySuccess(RobbinsAnonymousUser object)
                    {
                        applyDashboardOrderToUser(object);
                    }

                    /**
                     * Applies the dashboard order to user
                     *
                     * @param anonymousUser
                     */
                    public void applyDashboardOrderToUser(RobbinsAnonymousUser anonymousUser)
                    {
                        if (AppConfigLoader.app == PhoenixApp.MOTORIST)
                        {
                            anonymousUser.setMotoristDashboardOrder(dashboardOrder);
                        }
                        else
                        {
                            anonymousUser.setMiGarageDashboardOrder(dashboardOrder);
                        }
                        //Push to backend
                        pushAnonymousUser(anonymousUser, listener);
                    }
                });
            }
        });
    }

    /**
     * Updated the user's euroCardId preference
     *
     * @param euroCardId
     * @param listener
     */
    public static void updateEuroCardId(final Boolean euroCardId, final MGBusinessBackendListener<RobbinsAnonymousUser> listener)
    {
        fetchAnonymousUser(getAnonymousUserId(), new MGBusinessBackendListener<RobbinsAnonymousUser>()
        {
            @Override
            public void onServerSuccess(RobbinsAnonymousUser object)
            {
                applyEuroCardId(object);
            }

            /**
             * Applies the euro card id to user
             *
             * @param anonymousUser
             */
            public void applyEuroCardId(RobbinsAnonymousUser anonymousUser)
            {
                // The flag is stored as the string "true" or "false". A null euroCardId throws a
                // NullPointerException when it is unboxed here.
                anonymousUser.setEuroCardId(euroCardId ? "true" : "false");
                Log.d("UpdateAnonymousUser", "updateEuroCardId");
                //Push to backend
                pushAnonymousUser(anonymousUser, listener);
            }

            @Override
            public void onFailure(MGFailure failure)
            {
                super.onFailure(failure);

                //Take user from database and then push changes
                getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>()
                {
                    @Override
                    public void onAnySuccess(RobbinsAnonymousUser object)
                    {
                        applyEuroCardIdToUser(object);
                    }

                    /**
                     * Applies the euro card id to user from database
                     *
                     * @param anonymousUser
                     */
                    public void applyEuroCardIdToUser(RobbinsAnonymousUser anonymousUser)
                    {

                        // This is the same string conversion and null rule as on success.
                        anonymousUser.setEuroCardId(euroCardId ? "true" : "false");
                        //Push to backend
                        pushAnonymousUser(anonymousUser, listener);
                    }
                });
            }
        });
    }

    /**
     * Pushes the anonymous user to the backend for update
     *
     * @param anonymousUser
     * @param listener
     */
    private static void pushAnonymousUser(final RobbinsAnonymousUser anonymousUser, final MGBusinessBackendListener<RobbinsAnonymousUser> listener)
    {
        // The market and id are read from global state at call time, not from the passed user. The
        // market may be null and the id may be an empty string.
        UpdateAnonymousUserParam param = new UpdateAnonymousUserParam(anonymousUser, getMarketIsoCode(), getAnonymousUserId());
        Log.d("UpdateAnonymousUser", "GeneralUserId is " + anonymousUser.getId());
        Log.d("UpdateAnonymousUser", "MotoristDashboardOrder is " + anonymousUser.getMotoristDashboardOrder());
        Log.d("UpdateAnonymousUser", "MiGarageDashboardOrder is " + anonymousUser.getMiGarageDashboardOrder());
        new UpdateAnonymousUserWebService().execute(param, new MGServiceAsyncListener<RobbinsAnonymousUser>(listener)
        {
            @Override
            public RobbinsAnonymousUser onSuccessBackground(RobbinsAnonymousUser object, Boolean fromCache) throws SQLException
            {
                return cacheUser(object, fromCache);
            }

            @Override
            public void onSuccessUi(RobbinsAnonymousUser object)
            {
                notifyServerSuccess(object);
            }

            public void notifyServerSuccess(RobbinsAnonymousUser user)
            {
                // This reports the in-memory user, not the server response. If there was no
                // in-memory user, the listener receives null.
                MGListenerUtil.callOnServerSuccessIfActive(listener, ConfigManager.robbinsAnonymousUser);
            }

            /**
             * Cache the downloaded user
             *
             * @param user
             * @param fromCache
             * @return
             * @throws SQLException
             */
            public RobbinsAnonymousUser cacheUser(RobbinsAnonymousUser user, Boolean fromCache) throws SQLException
            {
                // Only the market, euro card id and both dashboard orders are copied from the
                // response into the in-memory user, which is then rewritten to the database. With
                // no in-memory user nothing is stored, and the raw response is returned.
                if (ConfigManager.robbinsAnonymousUser != null)
                {
                    ConfigManager.robbinsAnonymousUser.setUpToDate(true);
                    ConfigManager.robbinsAnonymousUser.setMarket(user.getMarket());
                    ConfigManager.robbinsAnonymousUser.setEuroCardId(user.getEuroCardId());
                    ConfigManager.robbinsAnonymousUser.setMotoristDashboardOrder(user.getMotoristDashboardOrder());
                    ConfigManager.robbinsAnonymousUser.setMiGarageDashboardOrder(user.getMiGarageDashboardOrder());
                    robbinsDao.cleanAndInsert(ConfigManager.robbinsAnonymousUser);
                }
                return user;
            }

            @Override
            public void onFailure(MGFailure failure)
            {
                // if no network is available then consider it a success and update database
                if (failure.isNoNetworkAvailable())
                {
                    handleOfflineUpdate(anonymousUser, listener);
                }
                else
                {
                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                }
            }
        });
    }

    /**
     * Marks the user as not up to date and updates it in the database
     *
     * @param anonymousUser
     */
    private static void saveAnonymousUserToDatabase(final RobbinsAnonymousUser anonymousUser)
    {
        new MGDatabaseTask<RobbinsAnonymousUser, Void>(null)
        {
            @Override
            protected Void dbOperation(RobbinsAnonymousUser... robbinsAnonymousUsers) throws SQLException
            {
                return updateUserInDatabase(robbinsAnonymousUsers);
            }

            /**
             * Updates the user in the database
             *
             * @param robbinsAnonymousUsers
             * @return
             * @throws SQLException
             */
            protected Void updateUserInDatabase(RobbinsAnonymousUser... robbinsAnonymousUsers) throws SQLException
            {
                // Marking the user as not up to date makes checkAnonymousUser resync it on the
                // next check.
                anonymousUser.setUpToDate(false);
                robbinsDao.update(anonymousUser);
                return null;
            }
        }.execute();
    }

    /**
     * Checks the anonymous user and update its data if it's needed
     *
     * @param listener
     */
    public static void checkAnonymousUser(final MGBusinessAllListener<RobbinsAnonymousUser> listener)
    {
        new MGDatabaseTask<Void, RobbinsAnonymousUser>(listener)
        {
            @Override
            protected RobbinsAnonymousUser dbOperation(Void... voids) throws SQLException
            {
                return loadUser(voids);
            }

            @Override
            protected void doPostExecute(RobbinsAnonymousUser result)
            {
                onUserChecked(result);
            }

            /**
             * Loads the user from the database
             *
             * @param voids
             * @return
             * @throws SQLException
             */
            protected RobbinsAnonymousUser loadUser(Void... voids) throws SQLException
            {
                return robbinsDao.selectFirst();
            }

            /**
             * Checks if the user is up to date
             *
             * @param result
             */
            protected void onUserChecked(final RobbinsAnonymousUser result)
            {
                ConfigManager.robbinsAnonymousUser = result;
                MGLog.d("Benno", "checkRobbinsAnonymousUser " + ConfigManager.robbinsAnonymousUser);
                // Only an explicit false flag triggers the resync with the backend. A missing row,
                // a null flag or a true flag all refresh the user from the backend instead.
                if (result != null && result.getUpToDate() != null && !result.getUpToDate())
                {
                    Log.d("UpdateAnonymousUser", "checkRobbinsAnonymousUser");
                    Log.d("UpdateAnonymousUser", "result MotoristDashboardOrder is " + result.getMotoristDashboardOrder());
                    Log.d("UpdateAnonymousUser", "result MiGarageDashboardOrder is " + result.getMiGarageDashboardOrder());

                    // Fetching user from the backend to retrieve most recent dashboard order
                    fetchAnonymousUser(getAnonymousUserId(), new MGBusinessBackendListener<RobbinsAnonymousUser>()
                    {
                        @Override
                        public void onServerSuccess(RobbinsAnonymousUser object)
                        {
                            applyCheckedUser(object);
                        }

                        /**
                         * Applies the checked user
                         *
                         * @param object
                         */
                        public void applyCheckedUser(RobbinsAnonymousUser object)
                        {
                            // Taking the other app's dashboard order from the user fetched from the server
                            if (AppConfigLoader.app == PhoenixApp.MOTORIST)
                            {
                                // Both apps share one anonymous user. Local edits are kept for
                                // this app's dashboard order, and the other app's order comes from
                                // the server so it is not overwritten by a stale local copy.
                                result.setMiGarageDashboardOrder(object.getMiGarageDashboardOrder());
                            }
                            else
                            {
                                result.setMotoristDashboardOrder(object.getMotoristDashboardOrder());
                            }

                            // Updating user in the backend
                            pushAnonymousUser(result, null);
                        }
                    });
                }
                else
                {
                    // The listener is already an MGBusinessAllListener, so the cast holds here.
                    getAnonymousUserFromBackend(listener);
                }
            }

        }.execute();
    }

    /**
     * Handles the offline scenario when we update something but we don't have connection
     *
     * @param anonymousUser
     * @param listener
     */
    static void handleOfflineUpdate(RobbinsAnonymousUser anonymousUser, MGBusinessBackendListener<RobbinsAnonymousUser> listener)
    {
        // This acts on the in-memory user, not on the argument, so the in-memory user must not be
        // null here. The argument is only handed to the listener.
        ConfigManager.robbinsAnonymousUser.setUpToDate(false);
        saveAnonymousUserToDatabase(ConfigManager.robbinsAnonymousUser);
        // Every offline update registers another network listener, and each one fetches and pushes
        // once the network returns.
        retryUpdateWhenNetworkAvailable(ConfigManager.robbinsAnonymousUser);

        MGListenerUtil.callOnServerSuccessIfActive(listener, anonymousUser);
    }

    /**
     * Retry updating the anonymous user again when the network is available
     * this will fetch the user first and then will push
     *
     * @param anonymousUser
     */
    private static void retryUpdateWhenNetworkAvailable(final RobbinsAnonymousUser anonymousUser)
    {
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener()
        {
            @Override
            public void onNetworkUnavailable()
            {
            } //Do nothing

            @Override
            public void onNetworkAvailable()
            {
                MGNetworkUtil.removeListener(this);
                // The user is fetched first so the push carries the other app's current dashboard
                // order.
                fetchAnonymousUser(getAnonymousUserId(), new MGBusinessBackendListener<RobbinsAnonymousUser>()
                {
                    @Override
                    public void onServerSuccess(RobbinsAnonymousUser object)
                    {
                        applyRetriedUser(object);
                    }

                    /**
                     * Applies the retried user
                     *
                     * @param object
                     */
                    public void applyRetriedUser(RobbinsAnonymousUser object)
                    {
                        // Taking the other app's dashboard order from the user fetched from the server
                        if (AppConfigLoader.app == PhoenixApp.MOTORIST)
                        {
                            // This keeps this app's pending order and takes the other app's order
                            // from the server before pushing.
                            anonymousUser.setMiGarageDashboardOrder(object.getMiGarageDashboardOrder());
                        }
                        else
                        {
                            anonymousUser.setMotoristDashboardOrder(object.getMotoristDashboardOrder());
                        }
                        // Updating user in the backend
                        pushAnonymousUser(anonymousUser, null);
                    }
                });
            }
        }, false);
    }

    /**
     * Gets the actual market isoCode
     *
     * @return A marketIsoCode string
     */
    public static String getMarketIsoCode()
    {
        // This returns null when no market is selected.
        return ConfigManager.market != null ? ConfigManager.market.getIsoCode() : null;
    }

    /**
     * Gets the id of the current anonymous user
     *
     * @return The anonymous user id, or an empty string if there is none
     */
    public static String getAnonymousUserId()
    {
        // This returns an empty string, not null, when there is no user or id, so requests built
        // from it always get a non-null id.
        return (ConfigManager.robbinsAnonymousUser != null) && (ConfigManager.robbinsAnonymousUser.getId() != null) ? ConfigManager.robbinsAnonymousUser.getId() : "";
    }

    /**
     * Gets the device id
     *
     * @return
     */
    public static String getDeviceId()
    {
        // This hashed id is the key the device lookup uses.
        return DeviceInfo.getDeviceIdHash();
    }
}
