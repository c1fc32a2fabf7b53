/*
 * Keeps the user's vehicles in the local database in step with the vehicle backend, and reports
 * each outcome through MG business listeners. Local reads run in MGDatabaseTask on the static
 * DAOs. Each backend call first loads an authorization through RobbinsAuthBusiness, then runs a
 * web service whose background step writes the reply locally. A create, update, image upload or
 * delete that fails for lack of network is flagged on the vehicle, saved locally and reported to
 * the listener as a success. A one-shot network listener, guarded by the shared pendingSync flag,
 * later replays every stored vehicle through the create, update and delete chain. Missing-model
 * reports follow a similar save-and-resend path in their own table.
 */
package com.telnono.lubesphoenix.account;

import android.database.sqlite.SQLiteException;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.database.LubricantsDatabaseHelper;
import com.telnono.lubesphoenix.database.dao.RobbinsReminderDao;
import com.telnono.lubesphoenix.database.dao.RobbinsReportMissingModelParamDao;
import com.telnono.lubesphoenix.database.dao.RobbinsVehicleDao;
import com.telnono.lubesphoenix.database.dao.VehicleDao;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.service.robbins.listener.RobbinsAuthAsyncServiceListener;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsReportMissingModelParam;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsVehicleAuthParam;
import com.telnono.lubesphoenix.service.robbins.vehicle.DeleteRobbinsVehicleWebService;
import com.telnono.lubesphoenix.service.robbins.vehicle.PostReportRobbinsMissingModelWebService;
import com.telnono.lubesphoenix.service.robbins.vehicle.PostRobbinsVehicleImageWebService;
import com.telnono.lubesphoenix.service.robbins.vehicle.PostRobbinsVehicleWebService;
import com.telnono.lubesphoenix.service.robbins.vehicle.PutRobbinsVehicleWebService;
import com.telnono.lubesphoenix.service.robbins.wrapper.VehicleImageWrapper;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.robbins.NetworkChecker;
import com.cynovia.common.model.global.ExternalId;
import com.cynovia.common.model.global.ReminderType;
import com.cynovia.common.service.apigee.ApigeeWebService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class RobbinsVehicleManager {

    /**
     * Shared by every queue and schedule method. It is set true whenever a vehicle change is
     * queued offline, and set false by the first network listener that fires, so several queued
     * changes lead to one replay of all stored vehicles.
     */
    private static Boolean pendingSync = false;
    /**
     * One DAO instance of each kind is shared by all static methods and by the tasks they start.
     */
    private static RobbinsVehicleDao robbinsVehicleDao = new RobbinsVehicleDao();
    private static RobbinsReminderDao robbinsReminderDao = new RobbinsReminderDao();
    private static VehicleDao vehicleDao = new VehicleDao();

    /**
     * Reads one stored vehicle by its id from the local table; no backend call is made.
     */
    public static void getVehicleById(final String id, MGBusinessDatabaseListenerI<RobbinsVehicle> listenerI) {
        new MGDatabaseTask(listenerI) {
            @Override
            protected Object dbOperation(Object... params) throws SQLException {
                return robbinsVehicleDao.selectById(id);
            }
        }.execute();
    }

    /**
     * Starts the backend refresh. loadAuthorization hands the token to
     * VehiclesForAuthorizationListener, which fetches and filters the vehicles and passes them to
     * fillVehicles, so listenerI gets the filled list after UserSession has been updated. The same
     * listener is passed both as the base listener and as the one that receives the list.
     */
    public static void refreshVehicles(MGBusinessDatabaseListenerI<List<RobbinsVehicle>> listenerI) {
        RobbinsAuthBusiness.loadAuthorization(
                new VehiclesForAuthorizationListener(listenerI, listenerI));
    }

    /**
     * Completes each fetched vehicle with its catalogue Vehicle and matching reminder names before
     * the whole list is reported. Vehicles are filled independently, some at once and some when a
     * backend fetch returns, and the list is reported only when all are done.
     */
    static void fillVehicles(List<RobbinsVehicle> robbinsVehicles, MGBusinessDatabaseListenerI listenerI) {
        if (robbinsVehicles != null && !robbinsVehicles.isEmpty()) {
            // Vehicles are collected in the order their fill completes, which can differ from the
            // input order when backend fetches return out of order.
            final List<RobbinsVehicle> filledVehicles = new ArrayList<>();
            for (final RobbinsVehicle rv : robbinsVehicles) {
                fillVehicle(rv, robbinsVehicles, filledVehicles, listenerI);
            }
        } else {
            // A null or empty list still runs the start, success and finish callbacks with null as
            // the result, so the caller always gets an answer.
            MGListenerUtil.callOnStartIfActive(listenerI);
            MGListenerUtil.callOnDatabaseSuccessIfActive(listenerI, null);
            MGListenerUtil.callOnFinishIfActive(listenerI);
        }
    }

    private static void fillVehicle(final RobbinsVehicle rv, final List<RobbinsVehicle> robbinsList,
                                    final List<RobbinsVehicle> filledList, final MGBusinessDatabaseListenerI listenerI) {
        // getMissingVehicleFlag is a Boolean, so a null flag counts as a catalogue vehicle and
        // goes to the backend fetch.
        if (rv.getMissingVehicleFlag() != null && rv.getMissingVehicleFlag()) {
            // Vehicles unknown to the catalogue get a stand-in built from their make and model names
            rv.setVehicle(new Vehicle(rv.getMakeName(), rv.getModelName()));
            // The Vehicle built from the names takes the vehicle's own backend id as its id;
            // createVehicleRemote and the update paths keep this rule for missing vehicles.
            rv.getVehicle().setId(rv.getRobbinsId());

            matchReminderNames(rv);
            filledList.add(rv);
            // This branch completes synchronously, so it wraps its own start and finish callbacks
            // around the completeness check.
            MGListenerUtil.callOnStartIfActive(listenerI);
            notifyIfAllFilled(robbinsList, filledList, listenerI);
            MGListenerUtil.callOnFinishIfActive(listenerI);
        } else {
            // Catalogue vehicles are fetched by model id. Success and failure both add the vehicle
            // to filledList, so one failed fetch never stops the list from being reported.
            VehicleBusiness.fetchVehicleById(rv.getModelId(), new MGBusinessBackendListener(listenerI) {
                @Override
                public void onServerSuccess(Object result) {
                    applyFetchedVehicle((Vehicle) result);
                }

                protected void applyFetchedVehicle(Vehicle object) {
                    rv.setVehicle(object);
                    // NotExistingInBackend records the fetch outcome: FALSE when the catalogue
                    // returned the model, TRUE on failure, in which case the vehicle keeps
                    // whatever Vehicle it already had.
                    rv.setNotExistingInBackend(Boolean.FALSE);
                    matchReminderNames(rv);
                    filledList.add(rv);
                    notifyIfAllFilled(robbinsList, filledList, listenerI);
                }

                @Override
                public void onFailure(MGFailure failure) {
                    rv.setNotExistingInBackend(Boolean.TRUE);
                    matchReminderNames(rv);
                    filledList.add(rv);
                    notifyIfAllFilled(robbinsList, filledList, listenerI);
                }
            });
        }
    }

    /**
     * Keeps only the reminders whose type matches one of the vehicle's possible reminders,
     * either directly or through the external ids of the configured reminder types,
     * and gives them the matching reminder's name.
     */
    private static void matchReminderNames(RobbinsVehicle rv) {
        // Only reminders matched below are added to this new list, which then replaces the
        // vehicle's list, so a reminder with no match is dropped.
        List<RobbinsReminder> reminderToVehicle = new ArrayList<>();
        for (RobbinsReminder reminder : rv.getReminderList()) {
            boolean isFound = false;
            // The candidate reminders are rebuilt from the vehicle once for each of its reminders;
            // candidates are checked in order and the first match wins.
            List<RobbinsReminder> allPossible = RobbinsReminderManager.buildRemindersForVehicle(rv);
            for (RobbinsReminder possible : allPossible) {
                // The direct match calls equals on the reminder's type, so that type must be
                // non-null.
                if (reminder.getReminderType().equals(possible.getReminderType())) {
                    reminder.setName(possible.getName());
                    isFound = true;
                } else {
                    // Otherwise the configured reminder type whose id equals the candidate's type
                    // is searched for an external id equal to the reminder's type. Example: a
                    // reminder of type 42 and a candidate of type 3 match when the config entry
                    // with id 3 lists external id 42, and the reminder takes the candidate's name.
                    searchInConfig:
                    for (ReminderType reminderType : ConfigManager.getLocalConfig().getReminderTypes()) {
                        if (reminderType.getReminderId().intValue() == possible.getReminderType().intValue()) {
                            for (ExternalId externalId : reminderType.getExternalIds()) {
                                if (externalId.getExternalId() == reminder.getReminderType().intValue()) {
                                    reminder.setName(possible.getName());
                                    isFound = true;
                                    // The labelled break leaves the whole config search at once;
                                    // the found flag is then handled by the check after this
                                    // candidate.
                                    break searchInConfig;
                                }
                            }
                        }
                        if (isFound) {
                            break;
                        }
                    }
                }
                // The loop stops at the first matching candidate, so each reminder is added at
                // most once.
                if (isFound) {
                    reminderToVehicle.add(reminder);
                    break;
                }
            }
        }
        rv.setReminderList(reminderToVehicle);
    }

    /**
     * Success fires only when the count of filled vehicles equals the count given. Example: with
     * three vehicles, one of them flagged missing, the first addition leaves filledList at 1 of 3,
     * and only the later of the two fetch callbacks brings it to 3. UserSession is set before the
     * listener is called, so code run by the listener already finds the new list there.
     */
    private static void notifyIfAllFilled(final List<RobbinsVehicle> robbinsList,
                                          final List<RobbinsVehicle> filledList, final MGBusinessDatabaseListenerI listenerI) {
        if (filledList.size() == robbinsList.size()) {
            UserSession.setVehicles(filledList);
            MGListenerUtil.callOnDatabaseSuccessIfActive(listenerI, filledList);
        }
    }

    /**
     * Delivers the locally stored vehicles first. It then refreshes from the backend, rewrites the
     * table and delivers the re-read list, so listenerI can receive two results for one call.
     * byDate is unboxed and must be non-null; limit is used only when byDate is true.
     */
    public static void loadVehicles(final Integer limit, final MGBusinessDatabaseListenerI<List<RobbinsVehicle>> listenerI,
                                    final Boolean byDate) {
        new MGDatabaseTask(listenerI) {
            @Override
            protected List<RobbinsVehicle> dbOperation(Object... params) throws SQLException {
                List<RobbinsVehicle> resultList;
                if (byDate) {
                    resultList = robbinsVehicleDao.getVehiclesByDate(limit);
                } else {
                    resultList = robbinsVehicleDao.getVehiclesByMakeName();
                }
                // Refresh the local copy from the backend and deliver the stored list again afterwards
                RobbinsVehicleManager.refreshVehicles(new MGBusinessDatabaseListener(listenerI) {
                    @Override
                    public void onDatabaseSuccess(Object result) {
                        onVehiclesLoaded((List<RobbinsVehicle>) result);
                    }

                    protected void onVehiclesLoaded(List<RobbinsVehicle> object) {
                        // Start is signalled again before the second database task that delivers
                        // the updated list.
                        MGListenerUtil.callOnStartIfActive(listenerI);
                        new MGDatabaseTask(listenerI) {
                            @Override
                            protected List<RobbinsVehicle> dbOperation(Object... params) throws SQLException {
                                // A null list comes from fillVehicles when the backend returned no
                                // vehicles; the stored rows are then left as they are and only
                                // re-read.
                                if (object != null) {
                                    // deleteAll runs first, so rows missing from the backend
                                    // reply, such as vehicles the filter dropped as deleted, do
                                    // not remain after the write.
                                    robbinsVehicleDao.deleteAll();
                                    robbinsVehicleDao.createOrUpdate(object);
                                }
                                List<RobbinsVehicle> updatedList;
                                if (byDate) {
                                    updatedList = robbinsVehicleDao.getVehiclesByDate(limit);
                                } else {
                                    updatedList = robbinsVehicleDao.getVehiclesByMakeName();
                                }
                                return updatedList;
                            }
                        }.execute();
                    }
                });
                // The stored list is returned without waiting for the refresh started above, which
                // completes later through its own callbacks.
                return resultList;
            }
        }.execute();
    }

    public static void loadVehiclesByDate(final Integer limit, final MGBusinessDatabaseListenerI<List<RobbinsVehicle>> listenerI) {
        loadVehicles(limit, listenerI, true);
    }

    /**
     * The make-name query takes no limit, so null is passed.
     */
    public static void loadVehiclesByMakeName(final MGBusinessDatabaseListenerI<List<RobbinsVehicle>> listenerI) {
        loadVehicles(null, listenerI, false);
    }

    /**
     * Reads stored vehicles only, without the backend refresh that loadVehicles adds; the ternary
     * unboxes byDate, so it must be non-null.
     */
    private static void readVehicles(final Integer limit, final MGBusinessDatabaseListenerI listenerI,
                                     final Boolean byDate) {
        new MGDatabaseTask(listenerI) {
            @Override
            protected List<RobbinsVehicle> dbOperation(Object... params) throws SQLException {
                return byDate ? robbinsVehicleDao.getVehiclesByDate(limit) : robbinsVehicleDao.getVehiclesByMakeName();
            }
        }.execute();
    }

    public static void readVehiclesByMakeName(final MGBusinessDatabaseListenerI<List<RobbinsVehicle>> listenerI) {
        readVehicles(null, listenerI, false);
    }

    public static void readVehiclesByDate(final Integer limit, final MGBusinessDatabaseListenerI<List<RobbinsVehicle>> listenerI) {
        readVehicles(limit, listenerI, true);
    }

    /**
     * Stamps the visit time, writes the row locally and then sends the vehicle to the backend. The
     * backend result is ignored, and listenerI follows only the local write.
     */
    public static void recordVehicleVisit(final RobbinsVehicle vehicle, MGBusinessDatabaseListenerI<Void> listenerI) {
        // getRawOffset leaves out daylight saving. Example: in a zone at UTC+2 the stored date is
        // the current instant minus 7,200,000 ms.
        int utcOffset = TimeZone.getDefault().getRawOffset();
        vehicle.setLastVisitedDateTime(new Date(System.currentTimeMillis() - utcOffset));
        MGLog.d("Marlo-d", "setting last visited: " + vehicle.getLastVisitedDateTime());
        new MGDatabaseTask(listenerI) {
            @Override
            protected Void dbOperation(Object... params) throws SQLException {
                robbinsVehicleDao.update(vehicle);
                return null;
            }
        }.execute();
        // When the network is missing, updateVehicleRemote queues the update for replay, so the
        // visit time reaches the backend later.
        updateVehicleRemote(vehicle, (new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object result) {
                onVehicleUpdated((RobbinsVehicle) result);
            }

            protected void onVehicleUpdated(RobbinsVehicle object) {
            }
        }));
    }

    /**
     * Posts the vehicle's image with a fresh access token and passes the resulting
     * VehicleImageWrapper to listenerI.
     */
    public static void uploadVehicleImage(final RobbinsVehicle robbinsVehicle, MGBusinessBackendListenerI<VehicleImageWrapper> listenerI) {
        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener(listenerI) {
            @Override
            public void onAnySuccess(Object result) {
                onAuthorized((RobbinsAuthorization) result);
            }

            protected void onAuthorized(RobbinsAuthorization authorization) {
                new PostRobbinsVehicleImageWebService().execute(new RobbinsVehicleAuthParam(
                                authorization.getAccessToken(), robbinsVehicle),
                        new RobbinsAuthAsyncServiceListener(listenerI) {
                            @Override
                            public VehicleImageWrapper onSuccessBackground(Object result, Boolean isCached) throws SQLException {
                                return processBackground((VehicleImageWrapper) result, isCached);
                            }

                            @Override
                            public void onSuccessUi(Object object) {
                                onUiSuccess((VehicleImageWrapper) object);
                            }

                            public VehicleImageWrapper processBackground(VehicleImageWrapper object, Boolean isCached) throws SQLException {
                                // The wrapper is passed on unchanged; callers store its image URL
                                // themselves.
                                return object;
                            }

                            public void onUiSuccess(VehicleImageWrapper object) {
                                MGListenerUtil.callOnServerSuccessIfActive(listenerI, object);
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                if (failure.isNoNetworkAvailable()) {
                                    // doCreateAction is a Boolean, so null counts as not pending.
                                    // A vehicle still waiting for its create is not queued again
                                    // here: syncCreatedVehicle replays the create through
                                    // saveVehicleWithImage, which uploads the local picture, so
                                    // listenerI just gets a null result.
                                    if (!Boolean.TRUE.equals(robbinsVehicle.doCreateAction())) {
                                        // A vehicle already on the backend is marked for update,
                                        // so the image is uploaded when syncUpdatedVehicle runs
                                        // updateVehicleWithImage with updateAlsoImage true.
                                        queueImageUpdate(robbinsVehicle, listenerI);
                                    } else {
                                        MGListenerUtil.callOnServerSuccessIfActive(listenerI, null);
                                    }
                                } else {
                                    // Failures other than a missing network are passed on to the
                                    // listener.
                                    MGListenerUtil.callOnFailureIfActive(listenerI, failure);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Creates the vehicle on the backend, uploads its local picture if there is one, and then
     * rewrites the local row. listenerI gets null as a success when there is no picture or the
     * upload fails, and a failure only when the create itself fails.
     */
    public static void saveVehicleWithImage(final RobbinsVehicle vehicle, MGBusinessDatabaseListener<Void> listenerI) {
        createVehicleRemote(vehicle, new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object result) {
                onVehicleCreated((RobbinsVehicle) result);
            }

            protected void onVehicleCreated(final RobbinsVehicle robbinsVehicle) {
                if (vehicle.getLocalPicture() != null) {
                    // robbinsVehicle is the object createVehicleRemote passed on, which is vehicle
                    // itself on both its success and queued paths, carrying either the backend id
                    // or the temporary one.
                    uploadVehicleImage(robbinsVehicle, new MGBusinessBackendListener() {
                        @Override
                        public void onServerSuccess(Object result) {
                            onImageUploaded((VehicleImageWrapper) result);
                        }

                        protected void onImageUploaded(final VehicleImageWrapper imageWrapper) {
                            new MGDatabaseTask(listenerI) {
                                @Override
                                protected Void dbOperation(Object... params) throws SQLException {
                                    // imageWrapper is null when the upload was not done for lack
                                    // of network. The local picture is then kept for the replay,
                                    // and it is cleared only once the backend has returned an
                                    // image URL.
                                    if (imageWrapper != null) {
                                        vehicle.setLocalPicture(null);
                                        vehicle.setImageUrl(imageWrapper.getImageUrl());
                                    }
                                    // vehicle.getVehicle() must be non-null here. Any stored
                                    // Vehicle row with the same id is removed with deleteCascade
                                    // before the RobbinsVehicle is written; the paths that write a
                                    // catalogue vehicle all take this step.
                                    Vehicle dbVehicle = vehicleDao.selectById(vehicle.getVehicle().getId());
                                    if (dbVehicle != null) {
                                        vehicleDao.deleteCascade(dbVehicle, false);
                                    }
                                    robbinsVehicleDao.createOrUpdate(vehicle);
                                    return null;
                                }
                            }.execute();
                        }

                        @Override
                        public void onFailure(MGFailure failure) {
                            // The vehicle already exists on the backend at this point, so a failed
                            // image upload still ends in success with null.
                            MGListenerUtil.callOnDatabaseSuccessIfActive(listenerI, null);
                        }
                    });
                } else {
                    MGListenerUtil.callOnDatabaseSuccessIfActive(listenerI, null);
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                MGListenerUtil.callOnFailureIfActive(listenerI, failure);
            }
        });
    }

    /**
     * Example of the temporary id cycle: an offline create first runs with a null id, so
     * temporaryId is null, and storeVehicleLocally then assigns "vehicle_id_" plus a UUID. On the
     * replay that id is kept in temporaryId and cleared for the post, and its row is removed once
     * the backend returns its own id.
     */
    public static void createVehicleRemote(final RobbinsVehicle vehicle, MGBusinessBackendListenerI<RobbinsVehicle> listenerI) {
        // Clears the id before posting, so an id left from an earlier local save, such as
        // "vehicle_id", is not sent. The backend's id is copied back on success. A temporary id is
        // put back when the create is queued again.
        final String temporaryId = vehicle.getRobbinsId() != null && vehicle.getRobbinsId().startsWith("vehicle_id")
                ? vehicle.getRobbinsId() : null;
        vehicle.setRobbinsId(null);
        RobbinsAuthBusiness.loadAuthorization((MGBusinessDatabaseListenerI) (new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object result) {
                onAuthorized((RobbinsAuthorization) result);
            }

            protected void onAuthorized(RobbinsAuthorization authorization) {
                new PostRobbinsVehicleWebService().execute(new RobbinsVehicleAuthParam(
                                authorization.getAccessToken(), vehicle),
                        new RobbinsAuthAsyncServiceListener(listenerI) {
                            @Override
                            public RobbinsVehicle onSuccessBackground(Object result, Boolean isCached) throws SQLException {
                                return processBackground((RobbinsVehicle) result, isCached);
                            }

                            @Override
                            public void onSuccessUi(Object object) {
                                onUiSuccess((RobbinsVehicle) object);
                            }

                            public RobbinsVehicle processBackground(RobbinsVehicle object, Boolean isCached) throws SQLException {
                                // Both flags are cleared on the caller's object, so the write
                                // below, and the later updateVehicleLocally at the end of the sync
                                // chain, store the vehicle as no longer pending.
                                vehicle.setDoCreateAction(false);
                                vehicle.setDoUpdateAction(false);
                                vehicle.setRobbinsId(object.getRobbinsId());
                                // For a vehicle flagged missing, its Vehicle's id follows the
                                // backend id, the same rule fillVehicle applies when it builds
                                // that Vehicle from make and model names.
                                if (Boolean.TRUE.equals(vehicle.getMissingVehicleFlag())) {
                                    vehicle.getVehicle().setId(object.getRobbinsId());
                                }
                                // The vehicle is stored again under a different id, so the
                                // temporary row is removed first; otherwise it would appear twice.
                                removeTemporaryVehicle();
                                Vehicle dbVehicle = vehicleDao.selectById(vehicle.getVehicle().getId());
                                if (dbVehicle != null) {
                                    vehicleDao.deleteCascade(dbVehicle, false);
                                }
                                robbinsVehicleDao.createOrUpdate(vehicle);
                                // The caller's object is returned, not the backend reply, so
                                // listeners go on working with the same instance.
                                return vehicle;
                            }

                            // Drops the copy stored under the temporary id while the vehicle was offline
                            protected void removeTemporaryVehicle() throws SQLException {
                                // Removes the row that storeVehicleLocally saved under the
                                // vehicle's temporary id. The same vehicle is then written again
                                // under its backend id.
                                RobbinsVehicle tmpVehicle = temporaryId == null ? null : robbinsVehicleDao.selectById(temporaryId);
                                if (tmpVehicle != null) {
                                    robbinsVehicleDao.delete(tmpVehicle);
                                }
                            }

                            public void onUiSuccess(RobbinsVehicle account) {
                                MGListenerUtil.callOnServerSuccessIfActive(listenerI, account);
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                if (failure.isNoNetworkAvailable()) {
                                    // Putting the temporary id back makes storeVehicleLocally
                                    // overwrite the same row, since it creates a new UUID only
                                    // when the id is null.
                                    vehicle.setRobbinsId(temporaryId);
                                    queueCreateVehicle(vehicle, listenerI);
                                } else {
                                    MGListenerUtil.callOnFailureIfActive(listenerI, failure);
                                }
                            }
                        });
            }

            @Override
            public void onFailure(MGFailure failure) {
                // Without a network the create is queued. Any other authorization failure is
                // passed to listenerI.
                if (failure.isNoNetworkAvailable()) {
                    vehicle.setRobbinsId(temporaryId);
                    queueCreateVehicle(vehicle, listenerI);
                } else {
                    MGListenerUtil.callOnFailureIfActive(listenerI, failure);
                }
            }
        }));
    }

    /**
     * Every offline-created vehicle is saved under its own temporary id starting with "vehicle_id"
     * until createVehicleRemote replaces it.
     */
    public static void storeVehicleLocally(final RobbinsVehicle vehicle) {
        new MGDatabaseTask(null) {
            @Override
            protected Void dbOperation(Object... params) throws SQLException {
                // params[0] is the same object that was passed to execute, so the temporary id set
                // below is also visible on the caller's instance.
                RobbinsVehicle vehicle = (RobbinsVehicle) params[0];
                // Temporary id until the backend assigns one
                if (vehicle.getRobbinsId() == null) {
                    vehicle.setRobbinsId("vehicle_id_" + UUID.randomUUID());
                }
                Vehicle dbVehicle = vehicleDao.selectById(vehicle.getVehicle().getId());
                if (dbVehicle != null) {
                    vehicleDao.deleteCascade(dbVehicle, false);
                }
                robbinsVehicleDao.createOrUpdate(vehicle);
                return null;
            }
        }.execute(vehicle);
    }

    /**
     * Sends the vehicle to the backend. When updateAlsoImage is true and a local picture exists,
     * it then uploads the picture and rewrites the local row. Unlike saveVehicleWithImage, a
     * failed upload here reaches listenerI as a failure.
     */
    public static void updateVehicleWithImage(final RobbinsVehicle vehicle, final MGBusinessDatabaseListenerI<Void> listenerI,
                                              final Boolean updateAlsoImage) {
        updateVehicleRemote(vehicle, new MGBusinessBackendListener() {
            @Override
            public void onServerSuccess(Object result) {
                onVehicleUpdated((RobbinsVehicle) result);
            }

            protected void onVehicleUpdated(final RobbinsVehicle robbinsVehicle) {
                // The && stops at a null picture, so updateAlsoImage is unboxed only when a
                // picture exists.
                if (vehicle.getLocalPicture() != null && updateAlsoImage) {
                    // The vehicle passed on may be the backend reply rather than vehicle, so the
                    // picture is copied onto it before the upload posts it.
                    robbinsVehicle.setLocalPicture(vehicle.getLocalPicture());
                    uploadVehicleImage(robbinsVehicle, new MGBusinessBackendListener() {
                        @Override
                        public void onServerSuccess(Object result) {
                            onImageUploaded((VehicleImageWrapper) result);
                        }

                        protected void onImageUploaded(final VehicleImageWrapper imageWrapper) {
                            new MGDatabaseTask(listenerI) {
                                @Override
                                protected Void dbOperation(Object... params) throws SQLException {
                                    if (imageWrapper != null) {
                                        vehicle.setImageUrl(imageWrapper.getImageUrl());
                                    }
                                    // A catalogue vehicle has its stored Vehicle row removed
                                    // before the write. A missing one instead has its Vehicle id
                                    // set to the backend id, as in createVehicleRemote.
                                    if (!Boolean.TRUE.equals(vehicle.getMissingVehicleFlag())) {
                                        Vehicle dbVehicle = vehicleDao.selectById(vehicle.getVehicle().getId());
                                        if (dbVehicle != null) {
                                            vehicleDao.deleteCascade(dbVehicle, false);
                                        }
                                    } else {
                                        vehicle.getVehicle().setId(vehicle.getRobbinsId());
                                    }
                                    // The caller's vehicle is written here, not the object the
                                    // upload used.
                                    robbinsVehicleDao.createOrUpdate(vehicle);
                                    return null;
                                }
                            }.execute();
                        }

                        @Override
                        public void onFailure(MGFailure failure) {
                            MGListenerUtil.callOnFailureIfActive(listenerI, failure);
                        }
                    });
                } else {
                    MGListenerUtil.callOnDatabaseSuccessIfActive(listenerI, null);
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                MGListenerUtil.callOnFailureIfActive(listenerI, failure);
            }
        });
    }

    /**
     * Sends the vehicle to the backend with a fresh access token, and the background step stores
     * the reply locally. A failure for lack of network, while authorizing or while sending, queues
     * the update instead.
     */
    public static void updateVehicleRemote(final RobbinsVehicle vehicle, MGBusinessBackendListenerI<RobbinsVehicle> listenerI) {
        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object result) {
                onAuthorized((RobbinsAuthorization) result);
            }

            protected void onAuthorized(RobbinsAuthorization authorization) {
                new PutRobbinsVehicleWebService().execute(new RobbinsVehicleAuthParam(
                                authorization.getAccessToken(), vehicle),
                        new RobbinsAuthAsyncServiceListener(listenerI) {
                            @Override
                            public RobbinsVehicle onSuccessBackground(Object result, Boolean isCached) throws SQLException {
                                return processBackground((RobbinsVehicle) result, isCached);
                            }

                            @Override
                            public void onSuccessUi(Object object) {
                                onUiSuccess((RobbinsVehicle) object);
                            }


                            public RobbinsVehicle processBackground(RobbinsVehicle backendVehicle, Boolean isCached) throws SQLException {
                                // Nothing is written when either object is null; the reply is
                                // still returned, even when it is null.
                                if (vehicle != null && backendVehicle != null) {
                                    // The reply is stored with its update flag cleared, since this
                                    // change has reached the backend.
                                    backendVehicle.setDoUpdateAction(false);
                                    // The caller's Vehicle object is attached to the reply, so the
                                    // id change for missing vehicles below also shows on the
                                    // stored reply.
                                    backendVehicle.setVehicle(vehicle.getVehicle());
                                    // The missing flag is read from the reply, while the id set in
                                    // the else branch comes from the caller's robbinsId.
                                    if (!Boolean.TRUE.equals(backendVehicle.getMissingVehicleFlag())) {
                                        Vehicle dbVehicle = vehicleDao.selectById(vehicle.getVehicle().getId());
                                        if (dbVehicle != null) {
                                            vehicleDao.deleteCascade(dbVehicle, false);
                                        }
                                    } else {
                                        vehicle.getVehicle().setId(vehicle.getRobbinsId());
                                    }
                                    robbinsVehicleDao.createOrUpdate(backendVehicle);
                                }
                                return backendVehicle;
                            }

                            public void onUiSuccess(RobbinsVehicle account) {
                                MGListenerUtil.callOnServerSuccessIfActive(listenerI, account);
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                if (failure.isNoNetworkAvailable()) {
                                    queueUpdateVehicle(vehicle, listenerI);
                                } else {
                                    MGListenerUtil.callOnFailureIfActive(listenerI, failure);
                                }
                            }
                        });
            }

            @Override
            public void onFailure(MGFailure failure) {
                if (failure.isNoNetworkAvailable()) {
                    queueUpdateVehicle(vehicle, listenerI);
                } else {
                    MGListenerUtil.callOnFailureIfActive(listenerI, failure);
                }
            }
        });
    }

    /**
     * Writes the given vehicle over its stored row, in a task with no listener; the queue and sync
     * paths use it to store flag changes.
     */
    public static void updateVehicleLocally(RobbinsVehicle vehicle) {
        new MGDatabaseTask(null) {
            @Override
            protected Void dbOperation(Object... params) throws SQLException {
                MGLog.d("quinn", "DB update for vehicle");
                robbinsVehicleDao.update((RobbinsVehicle) params[0]);
                return null;
            }
        }.execute(vehicle);
    }

    /**
     * Deletes the vehicle on the backend. On success the background step removes the local row and
     * the vehicle's reminders; without network the delete is queued and reported as done.
     */
    public static void deleteVehicleRemote(final RobbinsVehicle vehicle, MGBusinessBackendListenerI<Void> listener) {
        RobbinsAuthBusiness.loadAuthorization((MGBusinessDatabaseListenerI) (new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object result) {
                onAuthorized((RobbinsAuthorization) result);
            }

            protected void onAuthorized(RobbinsAuthorization authorization) {
                new DeleteRobbinsVehicleWebService().execute(new RobbinsVehicleAuthParam(
                                authorization.getAccessToken(), vehicle),
                        new RobbinsAuthAsyncServiceListener(listener) {
                            @Override
                            public Void onSuccessBackground(Object result, Boolean isCached) throws SQLException {
                                return processBackground((Void) result, isCached);
                            }

                            @Override
                            public void onSuccessUi(Object object) {
                                onUiSuccess((Void) object);
                            }

                            public Void processBackground(Void object, Boolean isCached) throws SQLException {
                                robbinsVehicleDao.delete(vehicle);
                                // Reminders are kept through their own DAO, so they are removed in
                                // a separate call after the vehicle row.
                                robbinsReminderDao.delete(vehicle.getReminderList());
                                return null;
                            }

                            public void onUiSuccess(Void account) {
                                MGListenerUtil.callOnServerSuccessIfActive(listener, null);
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                if (failure.isNoNetworkAvailable()) {
                                    queueDeleteVehicle(vehicle, listener);
                                } else {
                                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                                }
                            }
                        });
            }

            @Override
            public void onFailure(MGFailure failure) {
                if (failure.isNoNetworkAvailable()) {
                    queueDeleteVehicle(vehicle, listener);
                } else {
                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                }
            }
        }));
    }

    /**
     * Adapts deleteVehicleRemote to a database listener. The backend result leads to a database
     * task that does no work, because the local rows were already removed in the remote call's
     * background step, or flagged for a later delete when offline.
     */
    public static void deleteVehicle(final RobbinsVehicle vehicle,
                                     MGBusinessDatabaseListenerI<Void> listener) {
        deleteVehicleRemote(vehicle, new MGBusinessBackendListener(listener) {
            @Override
            public void onServerSuccess(Object result) {
                onDeleted((Void) result);
            }

            protected void onDeleted(Void object) {
                new MGDatabaseTask(listener) {
                    @Override
                    protected Void dbOperation(Object... params) throws SQLException {
                        return null;
                    }
                }.execute();
            }
        });
    }

    /**
     * Posts a missing-model report. Without network it is saved and a resend is scheduled for when
     * the network returns. Any other failure, including one while loading the authorization, saves
     * the report without scheduling and passes the failure on, leaving the report for
     * resendPendingMissingModelReports.
     */
    public static void reportMissingModel(final RobbinsReportMissingModelParam data,
                                          MGBusinessBackendListenerI<Void> listener) {
        MGLog.e("Marlo-rob", "reportMissingModelToRobbins");
        MGLog.e("Marlo-rob", data.toString());
        RobbinsAuthBusiness.loadAuthorization((MGBusinessDatabaseListenerI) (new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object result) {
                onAuthorized((RobbinsAuthorization) result);
            }

            protected void onAuthorized(RobbinsAuthorization authorization) {
                MGLog.e("Marlo-rob", "onAnySuccess");
                new PostReportRobbinsMissingModelWebService().execute(data,
                        new RobbinsAuthAsyncServiceListener(listener) {
                            @Override
                            public Void onSuccessBackground(Object result, Boolean isCached) throws SQLException {
                                return processBackground((Void) result, isCached);
                            }

                            @Override
                            public void onSuccessUi(Object object) {
                                onUiSuccess((Void) object);
                            }

                            // The stored row of a resent report was deleted before the resend, so
                            // success needs no database work.
                            public Void processBackground(Void object, Boolean isCached) throws SQLException {
                                MGLog.e("Marlo-rob", "onSuccessBackground");
                                return null;
                            }

                            public void onUiSuccess(Void account) {
                                MGLog.e("Marlo-rob", "onSuccessUi");
                                MGListenerUtil.callOnServerSuccessIfActive(listener, null);
                            }

                            @Override
                            public void onFailure(MGFailure failure) {
                                MGLog.e("Marlo-rob", "onFailure");
                                if (failure.isNoNetworkAvailable()) {
                                    MGLog.e("Marlo-rob", "isNoNetworkAvailable");
                                    queueMissingModelReport(data, listener, true);
                                } else {
                                    queueMissingModelReport(data, listener, false);
                                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                                }
                            }
                        });
            }

            @Override
            public void onFailure(MGFailure failure) {
                MGLog.e("Marlo-rob", "getRobbinsAuthorization.onFailure");
                queueMissingModelReport(data, listener, false);
                MGListenerUtil.callOnFailureIfActive(listener, failure);
            }
        }));
    }

    /**
     * Passes every stored report to resendMissingModelReport, which resends the flagged ones and
     * deletes the rest.
     */
    public static void resendPendingMissingModelReports() {
        MGLog.e("Marlo-rob", "checkReportMissingModelToRobbins");
        new MGDatabaseTask(null) {
            @Override
            protected Void dbOperation(Object... params) throws SQLException {
                // An SQLiteException anywhere in this block is swallowed and ends the pass without
                // notice; reports not yet reached wait for the next call.
                try {
                    RobbinsReportMissingModelParamDao dao = new RobbinsReportMissingModelParamDao();
                    // The report table is created only when the first report is saved, so its
                    // existence is checked before rows are selected from it.
                    boolean tableExists = dao.isTableExists();
                    if (tableExists) {
                        List<RobbinsReportMissingModelParam> reports = dao.selectAll();
                        if (reports != null) {
                            for (RobbinsReportMissingModelParam r : reports) {
                                resendMissingModelReport(r);
                            }
                        }
                    }
                } catch (SQLiteException e) {
                }

                return null;
            }
        }.execute();
    }

    /**
     * Replays the stored changes of every local vehicle, then refreshes from the backend with no
     * listener; the refresh still updates UserSession through fillVehicles.
     */
    public static void resendPendingVehicleChanges() {
        new MGDatabaseTask(null) {
            @Override
            protected Void dbOperation(Object... params) throws SQLException {
                List<RobbinsVehicle> vehicles = robbinsVehicleDao.selectAll();
                for (RobbinsVehicle robbinsVehicle : vehicles) {
                    // Each vehicle runs its own create, update and delete chain. Its flags decide
                    // which steps call the backend, and a vehicle with none set is only rewritten
                    // locally.
                    syncCreatedVehicle(robbinsVehicle);
                }
                return null;
            }

            @Override
            protected void doPostExecute(Object aVoid) {
                handleResult((Void) aVoid);
                super.doPostExecute(aVoid);
            }

            protected void handleResult(Void result) {
                // The refresh starts after the selection loop, not after the replays it launched,
                // which finish later through their own callbacks.
                refreshVehicles(null);
            }
        }.execute();
    }

    // Replays the offline create, then update, then delete of a vehicle
    public static void syncCreatedVehicle(final RobbinsVehicle robbinsVehicle) {
        // doCreateAction is checked for null before it is unboxed; a vehicle not awaiting a create
        // goes straight to the update step.
        if (robbinsVehicle != null && robbinsVehicle.doCreateAction() != null && robbinsVehicle.doCreateAction()) {
            saveVehicleWithImage(robbinsVehicle, new MGBusinessDatabaseListener() {
                @Override
                public void onDatabaseSuccess(Object result) {
                    onCreated((Void) result);
                }

                protected void onCreated(Void object) {
                    // The create path has already cleared the flag, or set it again if the create
                    // was queued once more.
                    syncUpdatedVehicle(robbinsVehicle);
                }
            });
        } else {
            syncUpdatedVehicle(robbinsVehicle);
        }
    }

    public static void syncUpdatedVehicle(final RobbinsVehicle robbinsVehicle) {
        if (robbinsVehicle != null && robbinsVehicle.doUpdateAction() != null && robbinsVehicle.doUpdateAction()) {
            // On success the update flag is cleared and the chain moves on to the delete step. A
            // failure reaches only updateVehicleWithImage's listener, which does not override
            // onFailure, so the chain stops for this vehicle.
            updateVehicleWithImage(robbinsVehicle, new MGBusinessDatabaseListener() {
                @Override
                public void onDatabaseSuccess(Object result) {
                    onUpdated((Void) result);
                }

                protected void onUpdated(Void object) {
                    // The flag is cleared only on the in-memory object; updateVehicleLocally at
                    // the end of the chain stores it.
                    robbinsVehicle.setDoUpdateAction(false);
                    syncDeletedVehicle(robbinsVehicle);
                }
            }, true);
        } else {
            syncDeletedVehicle(robbinsVehicle);
        }
    }

    /**
     * Last step of the chain: a flagged vehicle is deleted on the backend, and both branches end
     * by writing the vehicle's current state, including any cleared flags, to its row.
     */
    public static void syncDeletedVehicle(final RobbinsVehicle robbinsVehicle) {
        if (robbinsVehicle != null && robbinsVehicle.doDeleteAction() != null && robbinsVehicle.doDeleteAction()) {
            deleteVehicle(robbinsVehicle, new MGBusinessDatabaseListener() {

                @Override
                public void onDatabaseSuccess(Object result) {
                    onDeleted((Void) result);
                }

                protected void onDeleted(Void object) {
                    updateVehicleLocally(robbinsVehicle);
                }
            });
        } else {
            updateVehicleLocally(robbinsVehicle);
        }
    }

    /**
     * Marks the vehicle for a later create, saves it under its temporary id and arms the network
     * listener. listener receives the vehicle at once as a success, so callers go on as if the
     * create had gone through.
     */
    private static void queueCreateVehicle(final RobbinsVehicle vehicle,
                                           MGBusinessBackendListenerI<RobbinsVehicle> listener) {
        vehicle.setDoCreateAction(true);
        // pendingSync must be true by the time the network listener fires; otherwise that listener
        // unregisters without replaying.
        pendingSync = true;
        storeVehicleLocally(vehicle);
        scheduleCreateSync(vehicle);
        MGListenerUtil.callOnServerSuccessIfActive(listener, vehicle);
    }

    private static void scheduleCreateSync(RobbinsVehicle vehicle) {
        // Fires once: the listener unregisters itself the first time the network becomes
        // available. Every queued change registers its own listener, but only the first one to
        // fire while changes are pending replays the stored vehicles.
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {

            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onNetworkAvailable() {
                if (pendingSync) {
                    pendingSync = false;
                    resendPendingVehicleChanges();
                }
                NetworkChecker.unregisterListener(this);
            }
        }, false);
    }

    /**
     * A vehicle still awaiting its create is not flagged for update, because the create posts the
     * whole object and the local write below is enough for the change to go with it. pendingSync
     * is still set, so the listener armed for the create does the replay.
     */
    private static void queueUpdateVehicle(final RobbinsVehicle vehicle,
                                           MGBusinessBackendListenerI<RobbinsVehicle> listener) {
        if (!Boolean.TRUE.equals(vehicle.doCreateAction())) {
            vehicle.setDoUpdateAction(true);
            scheduleUpdateSync(vehicle);
        }
        pendingSync = true;
        updateVehicleLocally(vehicle);
        MGListenerUtil.callOnServerSuccessIfActive(listener, vehicle);
    }

    /**
     * Arms the same one-shot replay as scheduleCreateSync. Whichever armed listener fires first
     * while pendingSync is set replays all stored vehicles, so it does not matter which one it is.
     */
    private static void scheduleUpdateSync(RobbinsVehicle vehicle) {
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {

            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onNetworkAvailable() {
                if (pendingSync) {
                    pendingSync = false;
                    resendPendingVehicleChanges();
                }
                NetworkChecker.unregisterListener(this);
            }
        }, false);
    }

    /**
     * Uses the same flags and local write as queueUpdateVehicle, but listener gets a null
     * VehicleImageWrapper, which saveVehicleWithImage and updateVehicleWithImage read as no new
     * image URL.
     */
    private static void queueImageUpdate(final RobbinsVehicle vehicle,
                                         MGBusinessBackendListenerI<VehicleImageWrapper> listener) {
        if (!Boolean.TRUE.equals(vehicle.doCreateAction())) {
            vehicle.setDoUpdateAction(true);
            scheduleImageSync(vehicle);
        }
        pendingSync = true;
        updateVehicleLocally(vehicle);
        MGListenerUtil.callOnServerSuccessIfActive(listener, null);
    }

    /**
     * Same one-shot replay as scheduleCreateSync; the image is uploaded when the replayed update
     * runs updateVehicleWithImage with updateAlsoImage true.
     */
    private static void scheduleImageSync(RobbinsVehicle vehicle) {
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {

            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onNetworkAvailable() {
                if (pendingSync) {
                    pendingSync = false;
                    resendPendingVehicleChanges();
                }
                NetworkChecker.unregisterListener(this);
            }
        }, false);
    }

    /**
     * Saves the report for later and reports success with null; only a failure caused by a missing
     * network arms a listener to resend it.
     */
    private static void queueMissingModelReport(final RobbinsReportMissingModelParam data,
                                                MGBusinessBackendListenerI<Void> listener,
                                                boolean causedByNoNetwork) {
        MGLog.e("Marlo-rob", "queueReportRobbinsMissingModel");
        saveMissingModelReportLocally(data);
        if (causedByNoNetwork) {
            scheduleMissingModelResend(data);
        }
        MGListenerUtil.callOnServerSuccessIfActive(listener, null);
    }

    private static void saveMissingModelReportLocally(final RobbinsReportMissingModelParam data) {
        MGLog.e("Marlo-rob", "createReportRobbinsMissingModelInDatabase");
        // The resend flag is set before the task runs, so the stored row is marked for resend.
        data.setDoResentAction(true);
        new MGDatabaseTask(null) {
            @Override
            protected Void dbOperation(Object... params) throws SQLException {
                RobbinsReportMissingModelParam data = (RobbinsReportMissingModelParam) params[0];
                // The report table may not exist yet, so it is created before the write; readers
                // of the table check for it or catch SQL errors.
                RobbinsReportMissingModelParamDao dao = new RobbinsReportMissingModelParamDao();
                ((LubricantsDatabaseHelper) LubricantsDatabaseHelper.getInstance())
                        .createTableIfNotExists(RobbinsReportMissingModelParam.class);
                dao.createOrUpdate(data);
                return null;
            }
        }.execute(data);
    }

    /**
     * Flags the vehicle for deletion and rewrites its row, so it stays stored until the replay
     * deletes it on the backend; listener gets null as a success.
     */
    private static void queueDeleteVehicle(final RobbinsVehicle vehicle,
                                           MGBusinessBackendListenerI<Void> listener) {
        vehicle.setDoDeleteAction(true);
        pendingSync = true;
        updateVehicleLocally(vehicle);
        scheduleDeleteSync(vehicle);
        MGListenerUtil.callOnServerSuccessIfActive(listener, null);
    }

    /**
     * When the network returns, resends every stored report, not only data, and then unregisters;
     * the parameter takes no part in the resend.
     */
    private static void scheduleMissingModelResend(final RobbinsReportMissingModelParam data) {
        MGLog.e("Marlo-rob", "addReportRobbinsMissingModelToQueueToResend");
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {
            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onNetworkAvailable() {
                MGLog.e("Marlo-rob", "onNetworkAvailable");
                final RobbinsReportMissingModelParamDao dao = new RobbinsReportMissingModelParamDao();
                new MGDatabaseTask(null) {
                    @Override
                    protected Void dbOperation(Object... voids) throws SQLException {
                        List<RobbinsReportMissingModelParam> allData = null;
                        // A read error leaves allData null, so nothing is resent on this pass.
                        try {
                            allData = dao.selectAll();
                        } catch (SQLException e) {
                        }
                        if (allData != null) {
                            for (RobbinsReportMissingModelParam data : allData)
                                resendMissingModelReport(data);
                        }
                        return null;
                    }
                }.execute();
                NetworkChecker.unregisterListener(this);
            }
        }, false);
    }

    private static void resendMissingModelReport(final RobbinsReportMissingModelParam data) {
        MGLog.e("Marlo-rob", "sendReportRobbinsMissingModel");

        // Rows flagged for resend are removed and posted again with no listener, and a failed post
        // saves them again. Rows without the flag are deleted.
        if (data.getDoResendAction()) {
            MGLog.e("Marlo-rob", "needs resend");
            // The cleared flag goes with the post; if the post fails,
            // saveMissingModelReportLocally sets it to true again before storing.
            data.setDoResentAction(false);
            deleteMissingModelReport(data);
            reportMissingModel(data, null);
        } else {
            MGLog.e("Marlo-rob", "needs delete ;)");
            data.setDoResentAction(false);
            deleteMissingModelReport(data);
        }
    }

    /**
     * Deletes the stored row for this report in a task with no listener.
     */
    private static void deleteMissingModelReport(final RobbinsReportMissingModelParam data) {
        final RobbinsReportMissingModelParamDao dao = new RobbinsReportMissingModelParamDao();
        new MGDatabaseTask(null) {
            @Override
            protected Void dbOperation(Object... voids) throws SQLException {
                dao.delete(data);
                return null;
            }
        }.execute();
    }

    /**
     * Same one-shot replay as scheduleCreateSync; the replay reaches syncDeletedVehicle for the
     * flagged vehicle.
     */
    private static void scheduleDeleteSync(RobbinsVehicle vehicle) {
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {

            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onNetworkAvailable() {
                if (pendingSync) {
                    pendingSync = false;
                    resendPendingVehicleChanges();
                }
                NetworkChecker.unregisterListener(this);
            }
        }, false);
    }

    /**
     * Builds a square image request on the backend's vehicle image endpoint, using width for both
     * sides. Example: width 200 gives "&width=200&height=200", followed by the configured API key.
     */
    public static String buildVehicleImageUrl(String imageUrl, int width) {
        String resultUrl = ApigeeWebService.getBaseUrl() + "/apishell/v2/robbins/VehicleImage?";
        resultUrl += "imageurl=" + imageUrl;
        resultUrl += "&width=" + width;
        resultUrl += "&height=" + width;
        resultUrl += "&apikey=" + ApigeeWebService.getApikey();
        return resultUrl;
    }

    /**
     * Counts the stored vehicle rows; the count is local and makes no backend call.
     */
    public static void countVehicles(MGBusinessDatabaseListener<Long> listener) {
        new MGDatabaseTask(listener) {
            @Override
            protected Long dbOperation(Object... params) throws SQLException {
                return robbinsVehicleDao.getVehiclesCount();
            }
        }.execute();
    }
}
