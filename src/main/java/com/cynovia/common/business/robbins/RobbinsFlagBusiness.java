package com.cynovia.common.business.robbins;

import android.util.Log;

import com.telnono.mgcommon.listener.business.MGBusinessAllListener;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.database.dao.robbins.RobbinsTermsDao;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.common.service.robbins.terms.CreateTermsParams;
import com.cynovia.common.service.robbins.terms.CreateTermsWebService;
import com.cynovia.common.service.robbins.terms.UpdateTermsWebService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * To handle flags.
 */
public class RobbinsFlagBusiness {

    /**
     * Data access object to handle terms information.
     */
    private static RobbinsTermsDao termsDao = new RobbinsTermsDao();

    /**
     * Checks all the flags that have been set up in the device and are not
     * updated into robbins code to detect which ones need to be updated.
     */
    public static void syncNotUpdatedFlags() {
        // Runs on a database task and reports to nobody. A stored flag with a server id is sent
        // again as an update with its stored accepted value. One without an id that is not up to
        // date is created anew. Null rows and rows whose type maps to no RobbinsFlagEnum are
        // skipped.
        new MGDatabaseTask<RobbinsAnonymousUser, RobbinsAnonymousUser>(null) {
            @Override
            protected RobbinsAnonymousUser dbOperation(RobbinsAnonymousUser... params) throws SQLException {
                final List<RobbinsFlag> allFlags = termsDao.selectNotUpdatedFlags();
                for (RobbinsFlag robbinsFlag : allFlags) {
                    if (robbinsFlag!=null &&
                            RobbinsFlagEnum.fromString(robbinsFlag.getType())!= null) {
                        if (robbinsFlag.getId() != null) {
                            logFlag("updateFlag2");
                            updateFlag(robbinsFlag, robbinsFlag.getAccepted(), null);
                        } else if (!robbinsFlag.getUpToDate()) {
                            // the created flag is stored anew (a failed creation stores this one again)
                            termsDao.delete(robbinsFlag);
                            createFlag(RobbinsFlagEnum.fromString(robbinsFlag.getType()), robbinsFlag.getAccepted(), null);
                        }
                    }
                }
                return null;
            }
        }.execute();
    }


    public static void getFlag(final RobbinsFlagEnum flag, final MGBusinessAnyListener<RobbinsFlagState> listener) {
        fetchFlag(flag, RobbinsAnonymousUserBusiness.getMarketIsoCode(), listener);
    }

    /**
     * Gets the state of the flag immediately. Only applicable for in memory data!.
     *
     * @return The flags state
     */
    public static RobbinsFlagState getFlagState(RobbinsFlagEnum flagEnum) {
        // Returns null when no anonymous user is in memory, but NOT_SET when the user is loaded
        // and has no flag for this version, so callers can tell the two apart.
        RobbinsFlagState result = null;
        if (ConfigManager.robbinsAnonymousUser != null) {
            RobbinsFlag currentFlag = findFlagByVersion(flagEnum, ConfigManager.robbinsAnonymousUser.getFlags());
            result = toFlagState(currentFlag);
        }
        return result;
    }

    /**
     * Called to fetch a single flag.
     *
     * @param flag     The flag to be fetched.
     * @param market   The market to be used.
     * @param listener The listener to be notified.
     */
    private static void fetchFlag(final RobbinsFlagEnum flag, String market, final MGBusinessBackendListenerI<RobbinsFlagState> listener) {

        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>(listener) {
            @Override
            public String toString() {
                return "getFlag:" + flag;
            }

            @Override
            public void onAnySuccess(RobbinsAnonymousUser object) {
                // Matched by the version of the enum, not by its type.
                final RobbinsFlag currentFlag = findFlagByVersion(flag, object.getFlags());
                final RobbinsFlagState robbinsFlagState = toFlagState(currentFlag);
                logFlag("getFlag " + flag + " : " + robbinsFlagState);
                MGListenerUtil.callOnServerSuccessIfActive(listener, robbinsFlagState);
            }
        });

    }

    public static void getFlags(List<RobbinsFlagEnum> flags, MGBusinessAllListener<List<RobbinsFlagStateWrapper>> listener) {
        fetchFlags(flags, RobbinsAnonymousUserBusiness.getMarketIsoCode(), listener);
    }

    /**
     * Gets the list of flags in one call
     *
     * @param flagList The list of flags to be searched.
     * @param market   The market use.
     * @param listener The listener to be notified.
     */
    private static void fetchFlags(final List<RobbinsFlagEnum> flagList, String market, final MGBusinessAllListener<List<RobbinsFlagStateWrapper>> listener) {
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>(listener) {
            @Override
            public String toString() {
                return "getFlags:" + flagList;
            }

            @Override
            public void onAnySuccess(RobbinsAnonymousUser object) {
                // One wrapper per requested flag, in request order. Duplicates give duplicate
                // entries, and an empty list still reports an empty result.
                List<RobbinsFlagStateWrapper> result = new ArrayList<>();
                for (RobbinsFlagEnum flag : flagList) {
                    RobbinsFlag currentFlag = findFlagByVersion(flag, object.getFlags());
                    RobbinsFlagState robbinsFlagState = toFlagState(currentFlag);
                    result.add(new RobbinsFlagStateWrapper(flag, robbinsFlagState));
                }
                MGListenerUtil.callOnServerSuccessIfActive(listener, result);
            }
        });
    }

    /**
     * Gets a flag state from a robbins flag. RobbinsFlag can be null.
     *
     * @param currentFlag The flag to get the state from.
     * @return The state of the flag.
     */
    private static RobbinsFlagState toFlagState(RobbinsFlag currentFlag) {
        // The accepted value is unboxed in the checks below, so a flag with a null accepted value
        // throws rather than mapping to NOT_SET.
        RobbinsFlagState flagState;
        if (currentFlag == null) {
            flagState = RobbinsFlagState.NOT_SET;
        } else if (currentFlag.getAccepted()) {
            flagState = RobbinsFlagState.ACCEPTED;
        } else if (!currentFlag.getAccepted()) {
            flagState = RobbinsFlagState.NOT_ACCEPTED;
        } else {
            logFlag("getRobbinsFlagState state 4");
            flagState = RobbinsFlagState.NOT_SET;
        }
        return flagState;
    }

    /**
     * Sets the state of a flag. Raises an event to update the badge count and the loyalty settings.
     *
     * @param flagType The flag type.
     * @param state    The state.
     * @param listener The listener to be notified.
     */
    public static void setFlag(RobbinsFlagEnum flagType, Boolean state, final MGBusinessAllListener<RobbinsFlag> listener) {
        // Both callbacks pass null instead of the flag to the outer listener, and each one updates
        // the badges, so a database success and a server success both trigger it.
        markFlag(flagType, RobbinsAnonymousUserBusiness.getMarketIsoCode(), state, new MGBusinessAllListener<RobbinsFlag>(listener) {
            @Override
            public void onDatabaseSuccess(RobbinsFlag object) {
                handleDatabaseFlag(object);
            }

            @Override
            public void onServerSuccess(RobbinsFlag object) {
                handleServerFlag(object);
            }

            public void handleServerFlag(RobbinsFlag object) {
                MGListenerUtil.callOnServerSuccessIfActive(listener, null);
                updateBadges(object);
            }

            public void handleDatabaseFlag(RobbinsFlag object) {
                MGListenerUtil.callOnDatabaseSuccessIfActive(listener, null);
                updateBadges(object);
            }

            private void updateBadges(RobbinsFlag object) {
                // Declining personalised offers empties the loyalty offers badge, and declining
                // general offers empties the shop offers badge. Accepting leaves both counts
                // alone.
                if (object.getTypeAsFlagTypeEnum() == RobbinsFlagEnum.PERSONALISED_OFFERS &&
                        !object.getAccepted()) {
                    BadgeIcon.LoyaltyOffers.updateCount(0);
                }
                if (object.getTypeAsFlagTypeEnum() == RobbinsFlagEnum.GENERAL_OFFERS &&
                        !object.getAccepted()) {
                    BadgeIcon.ShopOffers.updateCount(0);
                }
            }
        });
    }

    /**
     * Sets the state of multiple flags. Doesn't raise events and just notifies the change of all flags.
     *
     * @param flagTypeList The flags that need to be changed status.
     * @param state        The new state of the flag.
     * @param listener     The listener to be notified.
     */
    public static void setFlags(final List<RobbinsFlagEnum> flagTypeList, Boolean state, final MGBusinessBackendListenerI<Void> listener) {

        // Counts server successes only. With three flags, onComplete runs when the third success
        // arrives. An empty list never calls markFlag, so the listener is never told of
        // completion, and a flag that never succeeds holds completion back for good.
        final FlagCompletionCounter holder = new FlagCompletionCounter() {
            @Override
            public void onComplete() {
                logFlag("flagX is DONE");
                MGListenerUtil.callOnServerSuccessIfActive(listener, null);
            }

            @Override
            public boolean isComplete() {
                // Equality keeps onComplete to a single call, since count reaches the list size
                // exactly once.
                return count == flagTypeList.size();
            }
        };

        for (final RobbinsFlagEnum nextType : flagTypeList) {
            markFlag(nextType, RobbinsAnonymousUserBusiness.getMarketIsoCode(), state, new MGBusinessBackendListener<RobbinsFlag>(listener) {
                @Override
                public String toString() {
                    return "markFlag:" + nextType;
                }

                @Override
                public void onServerSuccess(RobbinsFlag object) {
                    handleFlag(object);
                }

                public void handleFlag(RobbinsFlag object) {
                    logFlag("flagX " + object.getTypeAsFlagTypeEnum());
                    holder.count++;
                    holder.checkAndComplete();
                }
            });
        }
    }

    /**
     * Find the flag by version.
     *
     * @param flagType The active flag type.
     * @param flagList The list of flags to search.
     * @return The flag with the same version.
     */
    private static RobbinsFlag findFlagByVersion(RobbinsFlagEnum flagType, List<RobbinsFlag> flagList) {
        // Only the version string is compared, and the first match wins. A null list gives null; a
        // stored flag with a null version throws.
        String flagVersion = RobbinsFlagEnum.getVersion(flagType);

        if (flagList != null) {
            for (RobbinsFlag robbinsFlag : flagList) {
                if (robbinsFlag.getVersion().equals(flagVersion)) {
                    return robbinsFlag;
                }
            }
        }

        return null;
    }

    /**
     * Marks a flag as true or false depending on the accepted parameter.
     *
     * @param type     The flag type.
     * @param accepted The state.
     * @param listener The listener to be notified.
     */
    private static void markFlag(final RobbinsFlagEnum type, String market, final Boolean accepted, final MGBusinessBackendListenerI<RobbinsFlag> listener) {

        logFlag("markFlag " + type + " : " + accepted);

        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>(listener) {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser object) {
                final RobbinsFlag currentFlag = findFlagByVersion(type, object.getFlags());
                logFlag("\t- " + type + ": " + currentFlag);
                // No request is made when a flag of this version already has the wanted accepted
                // value and type; the existing flag is reported as a server success. A differing
                // value or type leads to an update, and a missing flag leads to a creation.
                if (currentFlag != null) {
                    if (currentFlag.getAccepted().equals(accepted) &&
                            currentFlag.getType().equals(type.getValue())) {
                        logFlag("\t- " + type + ": Accepted and same type");
                        MGListenerUtil.callOnServerSuccessIfActive(listener, currentFlag);
                    } else {
                        logFlag("\t- " + type + ": Update required");
                        updateFlag(currentFlag, accepted, listener);
                    }
                } else {
                    logFlag("\t- " + type + ": Create required");
                    createFlag(type, accepted, listener);
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                MGListenerUtil.callOnFailureIfActive(listener, failure);
            }
        });

    }

    /**
     * Updates a robbins flag.
     *
     * @param existingFlag The flag to be updated.
     * @param isOptedIn    The value it has to be updated to.
     * @param listener     The listener to be notified.
     */
    private static void updateFlag(final RobbinsFlag existingFlag, final Boolean isOptedIn, final MGBusinessBackendListenerI<RobbinsFlag> listener) {
        logFlag("updateFlag " + existingFlag + " : " + isOptedIn);
        // The update keeps the existing flag's type, market, version and anonymous user id; only
        // the accepted value changes.
        new UpdateTermsWebService().execute(new CreateTermsParams(existingFlag.getType(), existingFlag.getMarket(), existingFlag.getVersion(), isOptedIn, existingFlag.getAnonymousUserId()),
                new MGServiceAsyncListener<RobbinsFlag>(listener) {
                    @Override
                    public RobbinsFlag onSuccessBackground(RobbinsFlag object, Boolean fromDB) throws SQLException {
                        return cacheFlag(object, fromDB);
                    }

                    @Override
                    public void onSuccessUi(RobbinsFlag object) {
                        handleUpdated(object);
                    }

                    public void handleUpdated(RobbinsFlag object) {
                        logFlag("updateFlag.onSuccessUi old=" + existingFlag + " : new=" + object);
                        // Every in-memory flag with the returned version takes the new accepted
                        // value. An in-memory anonymous user is required here.
                        for (int i = 0; i < ConfigManager.robbinsAnonymousUser.getFlags().size(); i++) {
                            if (ConfigManager.robbinsAnonymousUser.getFlags().get(i).getVersion().equals(object.getVersion())) {
                                ConfigManager.robbinsAnonymousUser.getFlags().get(i).setAccepted(object.getAccepted());
                            }
                        }
                        logFlag("refresh robbins anon user " + object);
                        //and we notify this version.
                        MGListenerUtil.callOnServerSuccessIfActive(listener, object);
                    }

                    public RobbinsFlag cacheFlag(RobbinsFlag object, Boolean fromDB) throws SQLException {
                        // Carrying over the local generated id and user link points createOrUpdate
                        // at the row already stored for this flag, which is then marked up to
                        // date. This runs on the background thread, before onSuccessUi.
                        object.setGeneratedId(existingFlag.getGeneratedId());
                        object.setAnonymousUser(existingFlag.getAnonymousUser());
                        logFlag("updateFlag.onSuccessBackground " + object);
                        updateFlagInDatabase(object, Boolean.TRUE);
                        return object;
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        // The failure reaches the listener at once. Meanwhile the user is read
                        // again, and its flags with the same server id are stored as not up to
                        // date so syncNotUpdatedFlags picks them up. An update is also queued for
                        // when the network returns.
                        logFlag("updateFlag.failed " + existingFlag + " : " + failure);
                        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>(listener) {
                            @Override
                            public void onAnySuccess(final RobbinsAnonymousUser object) {
                                handleUser(object);
                            }

                            public void handleUser(final RobbinsAnonymousUser object) {
                                new MGDatabaseTask<Void, Void>(null) {
                                    @Override
                                    protected Void dbOperation(Void... params) throws SQLException {
                                        //update local flags
                                        for (RobbinsFlag onlineFlag : object.getFlags()) {
                                            if (onlineFlag.getId().equals(existingFlag.getId())) {
                                                updateFlagInDatabase(onlineFlag, Boolean.FALSE);
                                            }
                                        }
                                        return null;
                                    }
                                }.execute();
                                RobbinsFlagBusiness.retryUpdateWhenOnline(existingFlag);
                            }
                        });
                        MGListenerUtil.callOnFailureIfActive(listener, failure);
                    }
                });
    }

    /**
     * Creates a new flag with the given information.
     *
     * @param type     The flag type.
     * @param accepted The state of the flag.
     * @param listener The listener to be notified.
     */
    private static void createFlag(final RobbinsFlagEnum type, final Boolean accepted, final MGBusinessBackendListenerI<RobbinsFlag> listener) {
        logFlag("createFlag " + type + " : " + accepted);
        // A new flag takes the enum's type and version, with the current market and anonymous user
        // id.
        new CreateTermsWebService().execute(new CreateTermsParams(type.getValue(), RobbinsAnonymousUserBusiness.getMarketIsoCode(), RobbinsFlagEnum.getVersion(type), accepted, RobbinsAnonymousUserBusiness.getAnonymousUserId()),
                new MGServiceAsyncListener<RobbinsFlag>(listener) {
                    @Override
                    public RobbinsFlag onSuccessBackground(RobbinsFlag object, Boolean fromDB) throws SQLException {
                        return cacheFlag(object, fromDB);
                    }

                    @Override
                    public void onSuccessUi(RobbinsFlag object) {
                        handleCreated(object);
                    }

                    public void handleCreated(RobbinsFlag object) {
                        logFlag("createFlag.onSuccessUi flag=" + type);
                        logFlag("refresh robbins anon user " + object);
                        //notify creation.
                        MGListenerUtil.callOnServerSuccessIfActive(listener, object);
                    }

                    public RobbinsFlag cacheFlag(RobbinsFlag object, Boolean fromDB) throws SQLException {
                        // Runs on the background thread: the created flag joins the in-memory
                        // user's list and is stored as up to date before onSuccessUi runs.
                        List<RobbinsFlag> flags = ConfigManager.robbinsAnonymousUser.getFlags();
                        flags.add(object);
                        ConfigManager.robbinsAnonymousUser.setFlags(flags);
                        object.setAnonymousUser(ConfigManager.robbinsAnonymousUser);
                        updateFlagInDatabase(object, Boolean.TRUE);
                        return object;
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        // As with updates, the failure reaches the listener at once while a
                        // creation with the same values is queued for when the network returns.
                        MGLog.e("Sam-flag3", "onFailure@CreateTermsWebService: " + failure.toString());
                        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener<RobbinsAnonymousUser>(listener) {
                            @Override
                            public void onAnySuccess(final RobbinsAnonymousUser object) {
                                handleUser(object);
                            }

                            public void handleUser(final RobbinsAnonymousUser object) {
                                new MGDatabaseTask<Void, Void>(null) {
                                    @Override
                                    protected Void dbOperation(Void... params) throws SQLException {
                                        //update local flags
                                        //appending & then refreshing the local list to include the just-created, failed-to-submit
                                        Log.d("Kim", object.toString());
                                        // The locally built flag has no server id, so
                                        // syncNotUpdatedFlags will later create it rather than
                                        // update it.
                                        RobbinsFlag newFlag = new RobbinsFlag();
                                        newFlag.setType(type.getValue());
                                        newFlag.setAccepted(accepted);
                                        newFlag.setVersion(RobbinsFlagEnum.getVersion(type));

                                        List<RobbinsFlag> flags = object.getFlags();
                                        flags.add(newFlag);
                                        for (RobbinsFlag onlineFlag : flags) {
                                            // Matching is by type, so stored flags of other
                                            // versions of the same type are marked not up to date
                                            // as well.
                                            if (onlineFlag.getType().equals(type.getValue())) {
                                                updateFlagInDatabase(onlineFlag, Boolean.FALSE);
                                            }
                                        }
                                        return null;
                                    }
                                }.execute();
                                RobbinsFlagBusiness.retryFlagWhenOnline(type, accepted);
                            }
                        });
                        MGListenerUtil.callOnFailureIfActive(listener, failure);
                    }
                });
    }

    /**
     * Updates a flag into the database and set the "up to date" value depending on the parameter.
     *
     * @param flag     The flag to be updated
     * @param upToDate If the robbins copy is up to date.
     */
    private static void updateFlagInDatabase(RobbinsFlag flag, Boolean upToDate) {
        logFlag("updateFlagInDatabase " + flag + " : " + upToDate);
        // A SQLException is printed and swallowed, so callers carry on as if the row was written.
        // The up-to-date mark is set on the object either way.
        try {
            flag.setUpToDate(upToDate);
            termsDao.createOrUpdate(flag);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries a flag creation when there is network available again
     *
     * @param type     The flag type.
     * @param accepted The state of the flag.
     */
    private static void retryFlagWhenOnline(final RobbinsFlagEnum type, final Boolean accepted) {
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {
            @Override
            public void onNetworkUnavailable() {
                //Nothing.
            }

            @Override
            public void onNetworkAvailable() {
                // No listener is passed, so the outcome of the retry only reaches the database and
                // the in-memory user.
                createFlag(type, accepted, null);
            }
        }, false);
    }

    /**
     * Retries a flags updated when there is network available again
     *
     * @param flag The flag to update.
     */
    private static void retryUpdateWhenOnline(final RobbinsFlag flag) {
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {
            @Override
            public void onNetworkUnavailable() {
                //Nothing.
            }

            @Override
            public void onNetworkAvailable() {
                logFlag("updateFlag1");
                // Retries with the flag's own accepted value and no listener.
                updateFlag(flag, flag.getAccepted(), null);
            }
        }, false);
    }

    /**
     * Logs a message to identify a flag.
     *
     * @param msg The message to be logged.
     */
    private static void logFlag(String msg) {
        MGLog.d(RobbinsFlagBusiness.class.getSimpleName(), msg);
    }

    /**
     * Simple flag holder.
     */
    private static abstract class FlagCompletionCounter {
        /**
         * Plain counter bumped from the success callbacks of setFlags.
         */
        int count = 0;

        /**
         * Checks and completes the processing of the flags.
         */
        public final void checkAndComplete() {
            if (isComplete()) {
                onComplete();
            }
        }

        /**
         * Called when the processing of flags is completed.
         */
        public abstract void onComplete();

        /**
         * Called to check if the processing of flags is completed.
         * @return True if the flag is completed and false otherwise.
         */
        public abstract boolean isComplete();
    }
}
