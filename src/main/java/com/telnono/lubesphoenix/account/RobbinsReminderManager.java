/*
 * Builds a vehicle's reminder list from the reminder types in the local config, and keeps
 * reminders in step with a backend and a local database. Config types become templates, are
 * filtered by the vehicle's family, and are then merged with the vehicle's stored reminders so
 * server fields such as id, expiry date and cost carry over. Create, update, delete and
 * mark-as-done each load an authorization and then call a web service. On a no-network failure the
 * change is flagged on the reminder and written locally, and a one-shot network listener later
 * runs syncPendingReminders, which replays the flags row by row. The static syncPending flag, the
 * two DAOs and the vehicleDetailsActivity reference are shared by all of these paths.
 */
package com.telnono.lubesphoenix.account;

import android.util.Log;

import com.telnono.lubesphoenix.database.dao.RobbinsReminderDao;
import com.telnono.lubesphoenix.database.dao.RobbinsVehicleDao;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.service.robbins.listener.RobbinsAuthAsyncServiceListener;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsReminderAuthParam;
import com.telnono.lubesphoenix.service.robbins.reminder.DeleteRobbinsReminderWebService;
import com.telnono.lubesphoenix.service.robbins.reminder.PostRobbinsReminderWebService;
import com.telnono.lubesphoenix.service.robbins.reminder.PutRobbinsReminderWebService;
import com.telnono.lubesphoenix.ui.migarage.VehicleDetailsActivity;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.NetworkChecker;
import com.cynovia.common.model.global.EquipmentType;
import com.cynovia.common.model.global.ExternalId;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.ReminderType;
import com.cynovia.common.model.global.translations.MigarageVehicleDetails;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.sitibv.lubematch.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RobbinsReminderManager {

    /**
     * Read only by syncDelete, which calls refreshReminders on it after a synced row is written
     * back; it is set from outside this class and is skipped while null.
     */
    public static VehicleDetailsActivity vehicleDetailsActivity;

    /**
     * Set to true by every queue* method and cleared at the start of syncPendingReminders, so
     * among several registered network listeners only the first one to fire starts a sync.
     */
    private static Boolean syncPending = false;
    /**
     * Shared by the database tasks and the web-service background callbacks; rows are keyed either
     * by a server id or by a local "vehicleId-reminderType" string.
     */
    private static RobbinsReminderDao reminderDao = new RobbinsReminderDao();
    private static RobbinsVehicleDao vehicleDao = new RobbinsVehicleDao();

    /**
     * Returns one template per config reminder type whose equipment types match the vehicle,
     * sorted by the type's sortOrder. The templates carry only config data: no id, vehicle id or
     * expiry date. A missing reminder-type list gives an empty list.
     */
    public static List<RobbinsReminder> buildRemindersForVehicle(RobbinsVehicle vehicle) {

        List<RobbinsReminder> allReminders = new ArrayList<>();

        if (ConfigManager.getLocalConfig().getReminderTypes() != null) {

            for (ReminderType reminderType : ConfigManager.getLocalConfig().getReminderTypes()) {
                if (matchesVehicle(reminderType, vehicle)) {
                    RobbinsReminder reminder = new RobbinsReminder();
                    reminder.setReminderType(reminderType.getReminderId());
                    reminder.setName(reminderType.getReminderName());
                    reminder.setIconUrl(reminderType.getReminderImageUrl());
                    reminder.setBannerImageUrl(reminderType.getReminderBannerImageUrl());
                    reminder.setBannerUrl(reminderType.getReminderBannerUrl());
                    reminder.setSortOrder(reminderType.getSortOrder());

                    allReminders.add(reminder);
                }
            }
        }

        // Sorting calls compareTo on each sortOrder, so every matching type needs a non-null
        // sortOrder or the sort throws.
        Collections.sort(allReminders, new Comparator<RobbinsReminder>() {

            public int compareBySortOrder(RobbinsReminder lhs, RobbinsReminder rhs) {

                return lhs.getSortOrder().compareTo(rhs.getSortOrder());
            }

            @Override
            public int compare(RobbinsReminder lhs, RobbinsReminder rhs) {

                return compareBySortOrder(lhs, rhs);
            }
        });

        return allReminders == null ? new ArrayList<RobbinsReminder>() : allReminders;
    }

    /**
     * Same template building as buildRemindersForVehicle but with no vehicle filter, so every
     * configured type is returned, ordered by sortOrder.
     */
    public static List<RobbinsReminder> getAllPossibleReminders() {

        List<RobbinsReminder> allReminders = new ArrayList<>();

        if (ConfigManager.getLocalConfig().getReminderTypes() != null) {

            for (ReminderType reminderType : ConfigManager.getLocalConfig().getReminderTypes()) {
                RobbinsReminder reminder = new RobbinsReminder();
                reminder.setReminderType(reminderType.getReminderId());
                reminder.setName(reminderType.getReminderName());
                reminder.setIconUrl(reminderType.getReminderImageUrl());
                reminder.setBannerImageUrl(reminderType.getReminderBannerImageUrl());
                reminder.setBannerUrl(reminderType.getReminderBannerUrl());
                reminder.setSortOrder(reminderType.getSortOrder());

                allReminders.add(reminder);
            }
        }

        Collections.sort(allReminders, new Comparator<RobbinsReminder>() {

            public int compareBySortOrder(RobbinsReminder lhs, RobbinsReminder rhs) {

                return lhs.getSortOrder().compareTo(rhs.getSortOrder());
            }

            @Override
            public int compare(RobbinsReminder lhs, RobbinsReminder rhs) {

                return compareBySortOrder(lhs, rhs);
            }
        });

        return allReminders;
    }

    /**
     * A type matches when any of its equipment type names equals, ignoring case, either the
     * vehicle's family or its family group. For example, equipment type "car" matches a vehicle
     * whose family is "CAR". The type's equipment-type list must be non-null, and null names are
     * skipped.
     */
    private static boolean matchesVehicle(ReminderType reminder, RobbinsVehicle vehicle) {

        for (EquipmentType equipmentType : reminder.getEquipmentTypes()) {

            if (equipmentType.getEquipmentType() != null &&
                    (equipmentType.getEquipmentType().equalsIgnoreCase(vehicle.getFamily()) || equipmentType.getEquipmentType().equalsIgnoreCase(vehicle.getFamilyGroup()))) {

                return true;
            }
        }

        return false;
    }

    /**
     * True when the reminder's type equals a configured reminderId or any external id listed under
     * a configured type. The break on an external-id match leaves only the inner loop, but
     * isSupported is already true, so the result does not change. The config's reminder-type list
     * must be non-null here.
     */
    public static boolean isReminderTypeSupported(RobbinsReminder robbinsReminder) {

        boolean isSupported = false;

        for (ReminderType reminderType : ConfigManager.getLocalConfig().getReminderTypes()) {
            if (robbinsReminder.getReminderType().intValue() == reminderType.getReminderId().intValue()) {
                isSupported = true;
                break;
            }
            for (ExternalId externalId : reminderType.getExternalIds()) {
                if (externalId.getExternalId() == robbinsReminder.getReminderType().intValue()) {
                    isSupported = true;
                    break;
                }
            }
        }

        return isSupported;
    }

    /**
     * Templates for the vehicle are merged with its stored reminders; the result comes back sorted
     * by expiry date, not by sortOrder.
     */
    public static List<RobbinsReminder> getVehicleReminders(RobbinsVehicle vehicle) {

        List<RobbinsReminder> allReminders = buildRemindersForVehicle(vehicle);

        List<RobbinsReminder> result = mergeWithVehicleReminders(vehicle, allReminders);

        return result;
    }

    /**
     * Produces one entry per template, cloned so the shared templates stay untouched, and fills in
     * server fields from the first stored reminder that matches. Stored reminders with a pending
     * delete or mark-as-done never match, so they drop out of the view. A template that throws
     * CloneNotSupportedException is left out of the result.
     */
    protected static List<RobbinsReminder> mergeWithVehicleReminders(RobbinsVehicle vehicle, List<RobbinsReminder> allReminders) {

        List<RobbinsReminder> result = new ArrayList<RobbinsReminder>();
        // A working copy, so a matched stored reminder can be removed without touching the
        // vehicle's own list, and one stored reminder cannot fill two templates.
        List<RobbinsReminder> vehicleReminders = new ArrayList<>(vehicle.getReminderList());

        for(RobbinsReminder r : allReminders){
            try {
                RobbinsReminder newReminder = r.clone();

                newReminder.setVehicleId(vehicle.getRobbinsId());

                boolean found = false;
                RobbinsReminder vr = null;
                for(RobbinsReminder tvr : vehicleReminders){
                    vr = tvr;
                    // Direct match: same type and no pending delete or done flag. After the copy
                    // the entry keeps the template's name and icon but takes the server's id,
                    // expiry, cost and pending flags.
                    if(tvr.getReminderType().equals(r.getReminderType()) &&
                            (tvr.getDoDeleteAction()==null || (tvr.getDoDeleteAction()!=null && tvr.getDoDeleteAction()==false)) &&
                            (tvr.getDoMarkAsDoneAction()==null ||(tvr.getDoMarkAsDoneAction()!=null && tvr.getDoMarkAsDoneAction()==false) )) {

                        copyServerFields(newReminder, tvr);

                        found = true;

                        break;
                    }else if((tvr.getDoDeleteAction()!=null && tvr.getDoDeleteAction()==true) ||
                            (tvr.getDoMarkAsDoneAction()!=null && tvr.getDoMarkAsDoneAction()==true) ) {
                        // Rows waiting to be deleted or marked done are skipped before the
                        // external-id check as well.
                        continue;
                    }

                    // look for ids
                    for (ReminderType reminderType : ConfigManager.getLocalConfig().getReminderTypes()) {
                        // External-id match. Example: config type 1 lists external id 101 and the
                        // vehicle holds a stored reminder of type 101. The type check fails (101
                        // is not 1), this loop finds type 1 with external 101, and the entry takes
                        // type 101 along with the stored server fields.
                        if (reminderType.getReminderId().intValue() == r.getReminderType().intValue()) {
                            for (ExternalId externalId : reminderType.getExternalIds()) {
                                if (externalId.getExternalId() == tvr.getReminderType().intValue()){
                                    newReminder.setReminderType(externalId.getExternalId());
                                    copyServerFields(newReminder, tvr);
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                    if(found){
                        break;
                    }
                }
                if(found){
                    // vr is the stored reminder that matched, because the scan breaks right after
                    // a match, so only that reminder leaves the pool.
                    vehicleReminders.remove(vr);
                }
                result.add(newReminder);

            } catch (CloneNotSupportedException e) {

            }
        }

        sortByExpiryDate(result);

        return result;
    }

    /**
     * Copies the server-owned values and all four pending-action flags from a stored reminder onto
     * a template clone. Name, icon, banner and sort order stay as taken from the config.
     */
    private static void copyServerFields(RobbinsReminder newReminder, RobbinsReminder tvr) {
        newReminder.setId(tvr.getId());
        newReminder.setLiveFlag(tvr.getLiveFlag());
        newReminder.setExpiryDate(tvr.getExpiryDate());
        newReminder.setCost(tvr.getCost());
        newReminder.setLastModified(tvr.getLastModified());
        newReminder.setDoCreateAction(tvr.getDoCreateAction());
        newReminder.setDoUpdateAction(tvr.getDoUpdateAction());
        newReminder.setDoMarkAsDoneAction(tvr.getDoMarkAsDoneAction());
        newReminder.setDoDeleteAction(tvr.getDoDeleteAction());
    }

    /**
     * Keeps reminders due from today through three days ahead, inclusive. For example, daysUntil
     * of 0 or 3 is kept, while -1 (overdue) and 4 are not. The badge code uses it for the
     * quick-alert count.
     */
    public static List<RobbinsReminder> filterExpiringSoon(List<RobbinsReminder> reminders) {

        List<RobbinsReminder> result = new ArrayList<>();

        if (reminders != null) {

            for (RobbinsReminder r : reminders) {
                if (DateFormatter.daysUntil(r.getExpiryDate()) <= 3 &&  DateFormatter.daysUntil(r.getExpiryDate()) >= 0) {

                    result.add(r);
                }
            }
        }

        return result;
    }

    /**
     * Unlike filterExpiringSoon, there is no lower bound, so overdue reminders with negative
     * daysUntil are kept too.
     */
    public static List<RobbinsReminder> filterDueWithinThreeDays(List<RobbinsReminder> reminders) {

        List<RobbinsReminder> result = new ArrayList<>();

        if (reminders != null) {

            for (RobbinsReminder r : reminders) {
                if (DateFormatter.daysUntil(r.getExpiryDate()) <= 3) {
                    result.add(r);
                }
            }
        }

        return result;
    }

    /**
     * Keeps reminders whose daysUntil is zero or more, so a reminder due today still counts.
     */
    public static List<RobbinsReminder> filterNotExpired(List<RobbinsReminder> reminders) {

        List<RobbinsReminder> result = new ArrayList<>();

        if (reminders != null) {

            for (RobbinsReminder r : reminders) {
                if (DateFormatter.daysUntil(r.getExpiryDate()) >= 0) {
                    result.add(r);
                }
            }
        }

        return result;
    }

    /**
     * Reads every reminder row on the database task's background step, keeps the live ones, and
     * then on doPostExecute sets the quick-alert badge to the count due within 0–3 days and the
     * main badge to the count not yet expired. Callers in this class pass a null listener.
     */
    public static void refreshBadgeCounts(MGBusinessDatabaseListenerI<List<RobbinsReminder>> listener) {

        new MGDatabaseTask(listener) {

            @Override
            protected Object dbOperation(Object[] params) throws SQLException {


                return loadReminders((Void[]) params);
            }

            @Override
            protected void doPostExecute(Object o) {

                updateBadgeCounts((List<RobbinsReminder>) o);
            }

            protected List<RobbinsReminder> loadReminders(Void... params) throws SQLException {

                List<RobbinsReminder> reminders = reminderDao.selectAll();

                return filterLive(reminders);
            }

            protected void updateBadgeCounts(List<RobbinsReminder> result) {

                BadgeIcon.MiGarageReminders.updateQuickAlertCount(filterExpiringSoon(result).size());
                BadgeIcon.MiGarageReminders.updateCount(filterNotExpired(result).size());
            }

        }.execute(new Void[0]);
    }

    /**
     * A reminder is live when its liveFlag is true and it has no pending delete or mark-as-done.
     * The list must not be null, because the loop dereferences it.
     */
    public static List<RobbinsReminder> filterLive(List<RobbinsReminder> reminderList) {

        List<RobbinsReminder> newList = new ArrayList<>();

        for (RobbinsReminder r : reminderList) {
            if (r.getLiveFlag() != null && r.getLiveFlag().booleanValue() && (r.getDoDeleteAction() == null || (r.getDoDeleteAction() != null && r.getDoDeleteAction() == false)) &&
                    (r.getDoMarkAsDoneAction() == null || (r.getDoMarkAsDoneAction() != null && r.getDoMarkAsDoneAction() == false))) {
                newList.add(r);

            }
        }

        return newList;
    }

    /**
     * Loads live reminders like refreshBadgeCounts does, but hands the list to the listener and
     * touches no badges.
     */
    public static void loadRemindersWithVehicles(MGBusinessDatabaseListenerI<List<RobbinsReminder>> listener) {

        new MGDatabaseTask(listener) {
            @Override
            protected Object dbOperation(Object[] params) throws SQLException {


                return loadReminders((Void[]) params);
            }

            protected List<RobbinsReminder> loadReminders(Void... params) throws SQLException {
                List<RobbinsReminder> reminders = reminderDao.selectAll();

                reminders = filterLive(reminders);

                for (RobbinsReminder r : reminders) {
                    // Each reminder's vehicle is re-read through the vehicle DAO so its fields are
                    // filled in before the list reaches the listener.
                    vehicleDao.getDao().refresh(r.getRobbinsVehicle());
                }

                return reminders;
            }
        }.execute(new Void[0]);
    }

    /**
     * Marks the reminder live, links it to the vehicle and sends it as a create or an update. Both
     * paths report through the wrapper listener below, which refreshes the badges and then calls
     * the caller's database-success callback with null. Because the queue paths also report server
     * success, an offline save looks like a success to the caller.
     */
    public static void saveReminder(RobbinsVehicle vehicle, final RobbinsReminder reminder, boolean isNew, final MGBusinessDatabaseListenerI<Void> listener) {

        reminder.setLiveFlag(true);

        reminder.setRobbinsVehicle(vehicle);

        final MGBusinessBackendListener<RobbinsReminder> updateListener = new MGBusinessBackendListener(listener) {

            @Override
            public void onServerSuccess(Object object) {

                handleSavedReminder((RobbinsReminder) object);
            }

            public void handleSavedReminder(RobbinsReminder object) {

                RobbinsReminderManager.refreshBadgeCounts(null);
                MGListenerUtil.callOnDatabaseSuccessIfActive(listener, null);
            }

            @Override
            public void onFailure(MGFailure failure) {

                MGListenerUtil.callOnFailureIfActive(listener, failure);
            }
        };

        if (isNew) {
            createReminder(reminder, updateListener);
        } else {
            updateReminder(reminder, updateListener);
        }
    }

    /**
     * Clears the id so the backend assigns one, loads an authorization and POSTs the reminder.
     * No-network failures, whether from the authorization step or from the POST, go to
     * queueCreateIfMissing; any other failure goes to the listener.
     */
    public static void createReminder(final RobbinsReminder reminder, final MGBusinessBackendListenerI<RobbinsReminder> listener) {

        reminder.setId(null);

        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener() {

            @Override
            public void onAnySuccess(Object object) {

                postReminder((RobbinsAuthorization) object);
            }

            public void postReminder(RobbinsAuthorization authorization) {

                new PostRobbinsReminderWebService().execute(new RobbinsReminderAuthParam(authorization.getAccessToken(), reminder), new RobbinsAuthAsyncServiceListener(listener) {

                    @Override
                    public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {

                        return storeCreatedReminder((RobbinsReminder) object, isCached);
                    }

                    @Override
                    public void onSuccessUi(Object object) {

                        notifyCreated((RobbinsReminder) object);
                    }

                    // Runs on the service's background step. It clears the create and update
                    // flags, puts back the name, icon and vehicle kept on the local object, and
                    // swaps the locally queued row for the server row.
                    public RobbinsReminder storeCreatedReminder(RobbinsReminder backendReminder, Boolean isCached) throws SQLException {

                        backendReminder.setDoCreateAction(false);
                        backendReminder.setDoUpdateAction(false);
                        backendReminder.setName(reminder.getName());
                        backendReminder.setIconUrl(reminder.getIconUrl());
                        backendReminder.setRobbinsVehicle(reminder.getRobbinsVehicle());

                        // Drop the locally queued copy before storing the server one
                        deleteLocalReminder(reminder.getRobbinsVehicle().getRobbinsId(), reminder.getReminderType());
                        reminderDao.create(backendReminder);

                        List<RobbinsReminder> list = reminder.getRobbinsVehicle().getReminderList();
                        // contains and remove rely on RobbinsReminder's equals, so an older copy
                        // already in the vehicle's list is replaced instead of added a second
                        // time.
                        if (list.contains(backendReminder)) {
                            list.remove(backendReminder);
                        }

                        list.add(backendReminder);

                        reminder.getRobbinsVehicle().setReminderList(list);

                        return backendReminder;
                    }

                    public void notifyCreated(RobbinsReminder createdReminder) {

                        MGListenerUtil.callOnServerSuccessIfActive(listener, createdReminder);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {

                        if (failure.isNoNetworkAvailable()) {
                            queueCreateIfMissing(reminder, listener, failure);
                        } else {
                            MGListenerUtil.callOnFailureIfActive(listener, failure);
                        }
                    }
                });
            }

            @Override
            public void onFailure(MGFailure failure) {

                if (failure.isNoNetworkAvailable()) {
                    queueCreateIfMissing(reminder, listener, failure);
                } else {
                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                }
            }
        });
    }

    /**
     * Queues the create only when no local row exists under the key "vehicleId-reminderType". This
     * keeps repeated offline saves of the same type from adding duplicate rows; the listener then
     * gets the failure. A database error is only logged, and then nothing is queued.
     */
    private static void queueCreateIfMissing(final RobbinsReminder reminder, final MGBusinessBackendListenerI<RobbinsReminder> listener, final MGFailure failure) {

        new MGDatabaseTask(null) {

            @Override
            protected Object dbOperation(Object[] params) throws SQLException {

                return checkAndQueueCreate((RobbinsReminder[]) params);
            }

            protected Void checkAndQueueCreate(RobbinsReminder... params) throws SQLException {

                try {
                    // The lookup uses the same "vehicleId-reminderType" key that
                    // createLocalReminder gives queued rows.
                    RobbinsReminder rm = reminderDao.selectById(reminder.getRobbinsVehicle().getRobbinsId() + "-" + reminder.getReminderType());

                    missing = rm == null;
                    if (rm == null) {

                        Log.d("Tomas-rem", "queueRobbinsReminderToCreateIfNonExistant.dbOperation");

                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                return null;
            }

            // Written on the background step and read in doPostExecute. It stays null when the
            // lookup throws, so then neither branch runs and the listener is not called.
            private Boolean missing;

            @Override
            protected void doPostExecute(Object o) {

                if (Boolean.TRUE.equals(missing)) {
                    queueCreate(reminder, listener);
                } else if (Boolean.FALSE.equals(missing)) {
                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                }
            }

        }.execute(new RobbinsReminder[]{reminder});
    }

    /**
     * Removes the row stored under the local key, if there is one. A SQL error is printed and
     * swallowed, so storeCreatedReminder still goes on to create the server row.
     */
    private static void deleteLocalReminder(String robbinsId, Integer reminderType) {

        try {
            RobbinsReminder reminder = reminderDao.selectById(robbinsId + "-" + reminderType);

            if (reminder != null) {
                reminderDao.delete(reminder);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a queued create in the background under a local key. For example, vehicle "V42" with
     * type 7 gets id "V42-7", which is the key deleteLocalReminder and queueCreateIfMissing look
     * up later.
     */
    private static void createLocalReminder(final RobbinsReminder reminder) {

        Log.d("Tomas-rem", "createRobbinsReminderInDatabase");
        new MGDatabaseTask(null) {

            @Override
            protected Object dbOperation(Object[] params) throws SQLException {

                return persistReminder((RobbinsReminder[]) params);
            }

            protected Void persistReminder(RobbinsReminder... params) throws SQLException {

                params[0].setId(reminder.getRobbinsVehicle().getRobbinsId() + "-" + reminder.getReminderType());
                reminderDao.create(params[0]);

                return null;
            }

        }.execute(new RobbinsReminder[]{reminder});
    }

    /**
     * Loads an authorization and PUTs the reminder. On success the stored row is replaced by the
     * server's copy with the update flag cleared; a no-network failure at either step queues the
     * update instead.
     */
    public static void updateReminder(final RobbinsReminder reminder, final MGBusinessBackendListenerI<RobbinsReminder> listener) {

        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener() {

            @Override
            public void onAnySuccess(Object object) {

                putReminder((RobbinsAuthorization) object);
            }

            public void putReminder(RobbinsAuthorization authorization) {

                new PutRobbinsReminderWebService().execute(new RobbinsReminderAuthParam(authorization.getAccessToken(), reminder), new MGServiceAsyncListener(listener) {

                    @Override
                    public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {

                        return storeUpdatedReminder((RobbinsReminder) object, isCached);
                    }

                    @Override
                    public void onSuccessUi(Object object) {

                        notifyUpdated((RobbinsReminder) object);
                    }

                    // Only the update flag is cleared here; the create flag is left as it is on
                    // the server copy, and the row is updated rather than created.
                    public RobbinsReminder storeUpdatedReminder(RobbinsReminder backendReminder, Boolean isCached) throws SQLException {

                        backendReminder.setDoUpdateAction(false);
                        backendReminder.setName(reminder.getName());
                        backendReminder.setIconUrl(reminder.getIconUrl());
                        backendReminder.setRobbinsVehicle(reminder.getRobbinsVehicle());

                        reminderDao.update(backendReminder);

                        List<RobbinsReminder> list = reminder.getRobbinsVehicle().getReminderList();
                        if (list.contains(backendReminder)) {
                            list.remove(backendReminder);
                        }

                        list.add(backendReminder);

                        reminder.getRobbinsVehicle().setReminderList(list);

                        return backendReminder;
                    }

                    public void notifyUpdated(RobbinsReminder updatedReminder) {

                        MGListenerUtil.callOnServerSuccessIfActive(listener, updatedReminder);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {

                        if (failure.isNoNetworkAvailable()) {
                            queueUpdate(reminder, listener);
                        } else {
                            MGListenerUtil.callOnFailureIfActive(listener, failure);
                        }
                    }
                });
            }

            @Override
            public void onFailure(MGFailure failure) {

                if (failure.isNoNetworkAvailable()) {
                    queueUpdate(reminder, listener);
                } else {
                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                }
            }
        });
    }

    /**
     * Writes the reminder's current state, including its action flags, through the DAO on a
     * background task. A row with no id yet gets the "vehicleId-reminderType" key. The listener
     * may be null.
     */
    private static void updateLocalReminder(final RobbinsReminder reminder, final MGBusinessDatabaseListenerI<Void> listener) {

        new MGDatabaseTask(listener) {
            @Override
            protected Object dbOperation(Object[] params) throws SQLException {

                return persistUpdate((RobbinsReminder[]) params);
            }

            protected Void persistUpdate(RobbinsReminder... params) throws SQLException {

                if (params[0].getId() == null) {
                    params[0].setId(reminder.getRobbinsVehicle().getRobbinsId() + "-" + reminder.getReminderType());
                }

                reminderDao.update(params[0]);

                return null;
            }

        }.execute(new RobbinsReminder[]{reminder});
    }

    /**
     * Loads an authorization and sends a DELETE. On success the row is removed locally and from
     * the vehicle's list, the badges are refreshed, and the listener gets server success with the
     * service's result.
     */
    public static void deleteReminder(final RobbinsReminder reminder, final MGBusinessBackendListenerI<Void> listener) {

        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener() {

            @Override
            public void onAnySuccess(Object object) {

                removeReminder((RobbinsAuthorization) object);
            }

            public void removeReminder(RobbinsAuthorization authorization) {

                new DeleteRobbinsReminderWebService().execute(new RobbinsReminderAuthParam(authorization.getAccessToken(), reminder), new RobbinsAuthAsyncServiceListener(listener) {

                    @Override
                    public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {

                        return removeLocalReminder((Void) object, isCached);
                    }

                    @Override
                    public void onSuccessUi(Object object) {

                        notifyDeleted((Void) object);
                    }

                    public Void removeLocalReminder(Void object, Boolean isCached) throws SQLException {

                        reminderDao.delete(reminder);

                        List<RobbinsReminder> list = reminder.getRobbinsVehicle().getReminderList();
                        list.remove(reminder);

                        reminder.getRobbinsVehicle().setReminderList(list);

                        return null;
                    }

                    public void notifyDeleted(Void object) {

                        RobbinsReminderManager.refreshBadgeCounts(null);
                        MGListenerUtil.callOnServerSuccessIfActive(listener, object);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {

                        if (failure.isNoNetworkAvailable()) {
                            queueDelete(reminder, listener);
                        } else {
                            MGListenerUtil.callOnFailureIfActive(listener, failure);
                        }
                    }
                });
            }

            @Override
            public void onFailure(MGFailure failure) {

                if (failure.isNoNetworkAvailable()) {
                    queueDelete(reminder, listener);
                } else {
                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                }
            }
        });
    }

    /**
     * The live flag and processed date are set before the request, so both the PUT body and any
     * queued row carry them. On success the local row is deleted rather than kept, and the
     * listener gets null.
     */
    public static void markReminderAsDone(final RobbinsReminder reminder, final MGBusinessBackendListenerI<Void> listener) {

        reminder.setLiveFlag(false);
        reminder.setProcessedDate(new Date());

        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener() {

            @Override
            public void onAnySuccess(Object object) {

                putDoneReminder((RobbinsAuthorization) object);
            }

            public void putDoneReminder(RobbinsAuthorization authorization) {

                new PutRobbinsReminderWebService().execute(new RobbinsReminderAuthParam(authorization.getAccessToken(), reminder), new MGServiceAsyncListener(listener) {

                    @Override
                    public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {

                        return removeDoneReminder((RobbinsReminder) object, isCached);
                    }

                    @Override
                    public void onSuccessUi(Object object) {

                        notifyMarkedAsDone((RobbinsReminder) object);
                    }

                    // Deletes the caller's reminder object, not the server response, and returns
                    // null, so notifyMarkedAsDone receives null.
                    public RobbinsReminder removeDoneReminder(RobbinsReminder object, Boolean isCached) throws SQLException {

                        reminderDao.delete(reminder);

                        List<RobbinsReminder> list = reminder.getRobbinsVehicle().getReminderList();
                        list.remove(reminder);

                        reminder.getRobbinsVehicle().setReminderList(list);

                        return null;
                    }

                    public void notifyMarkedAsDone(RobbinsReminder object) {

                        RobbinsReminderManager.refreshBadgeCounts(null);
                        MGListenerUtil.callOnServerSuccessIfActive(listener, null);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {

                        if (failure.isNoNetworkAvailable()) {
                            queueMarkAsDone(reminder, listener);
                        } else {
                            MGListenerUtil.callOnFailureIfActive(listener, failure);
                        }
                    }
                });
            }

            @Override
            public void onFailure(MGFailure failure) {

                if (failure.isNoNetworkAvailable()) {
                    queueMarkAsDone(reminder, listener);
                } else {
                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                }
            }
        });
    }

    /**
     * The flag is cleared before the task starts, so network listeners that fire while this sync
     * runs do not start a second one. All rows are read, pending or not; rows without flags fall
     * through to the local write in syncDelete.
     */
    public static void syncPendingReminders() {

        syncPending = false;

        new MGDatabaseTask(null) {

            @Override
            protected Object dbOperation(Object[] params) throws SQLException {

                return syncAll((Void[]) params);
            }

            protected Void syncAll(Void... params) throws SQLException {

                List<RobbinsReminder> reminders = reminderDao.selectAll();

                // Each reminder runs through create, update, mark-as-done and delete in turn
                for (RobbinsReminder robbinsReminder : reminders) {

                    RobbinsReminderManager.syncCreate(robbinsReminder);
                }


                return null;
            }

        }.execute(new Void[0]);
    }

    /**
     * First step of the per-row chain: each step runs only when its flag is true, and otherwise
     * calls the next one directly. The next step starts only from the earlier step's success
     * callback, so a failed request ends the chain for that row.
     */
    private static void syncCreate(final RobbinsReminder reminder) {

        if (reminder == null || reminder.getDoCreateAction() == null || reminder.getDoCreateAction() == false) {

            syncUpdate(reminder);

            return;
        }

        createReminder(reminder, new MGBusinessBackendListener() {


            @Override
            public void onServerSuccess(Object object) {

                handleCreateSuccess((RobbinsReminder) object);
            }

            public void handleCreateSuccess(RobbinsReminder object) {

                // The server id is copied onto the row object so that the later update, delete and
                // the final local write target the server row.
                reminder.setId(object.getId());

                reminder.setDoCreateAction(false);

                syncUpdate(reminder);
            }
        });
    }

    /**
     * Second step: replays a queued update, clears the flag on success, and moves on to the
     * mark-as-done step.
     */
    private static void syncUpdate(final RobbinsReminder reminder) {

        if (reminder == null || reminder.getDoUpdateAction() == null || reminder.getDoUpdateAction() == false) {

            syncMarkDone(reminder);

            return;
        }

        updateReminder(reminder, new MGBusinessBackendListener() {

            @Override
            public void onServerSuccess(Object object) {

                handleUpdateSuccess((RobbinsReminder) object);
            }

            public void handleUpdateSuccess(RobbinsReminder object) {

                reminder.setDoUpdateAction(false);

                syncMarkDone(reminder);
            }
        });
    }

    /**
     * Third step: replays a queued mark-as-done through markReminderAsDone, which also deletes the
     * local row on success, then clears the flag and goes on to syncDelete.
     */
    private static void syncMarkDone(final RobbinsReminder reminder) {

        if (reminder == null || reminder.getDoMarkAsDoneAction() == null || reminder.getDoMarkAsDoneAction() == false) {

            syncDelete(reminder);

            return;
        }

        markReminderAsDone(reminder, new MGBusinessBackendListener() {


            @Override
            public void onServerSuccess(Object object) {

                handleMarkDoneSuccess((Void) object);
            }

            public void handleMarkDoneSuccess(Void object) {

                reminder.setDoMarkAsDoneAction(false);

                syncDelete(reminder);
            }
        });
    }

    /**
     * Last step: sends a queued delete if one is flagged. In either case it ends by writing the
     * row object back through updateLocalReminder, so cleared flags and a new server id are saved,
     * and the vehicle details screen is refreshed when one is set.
     */
    private static void syncDelete(final RobbinsReminder reminder) {

        final MGBusinessDatabaseListener<Void> updateListener = new MGBusinessDatabaseListener() {

            @Override
            public void onDatabaseSuccess(Object object) {

                handleDeleteSuccess((Void) object);
            }

            public void handleDeleteSuccess(Void object) {


                //TODO how good is this
                if (vehicleDetailsActivity != null) {
                    vehicleDetailsActivity.refreshReminders();
                }
            }
        };

        if (reminder == null || reminder.getDoDeleteAction() == null || reminder.getDoDeleteAction() == false) {

            updateLocalReminder(reminder, updateListener);

            return;
        }


        deleteReminder(reminder, new MGBusinessBackendListener() {

            @Override
            public void onServerSuccess(Object object) {

                handleDeleteServerSuccess((Void) object);
            }

            public void handleDeleteServerSuccess(Void object) {

                updateLocalReminder(reminder, updateListener);
            }
        });

    }

    /**
     * Offline path for a create. It flags the create, clears the update and delete flags, puts the
     * reminder into its vehicle's list, writes it under the local key and waits for the network.
     * The listener is told of success right away with null, so the caller sees the save as done.
     */
    private static void queueCreate(final RobbinsReminder reminder, final MGBusinessBackendListenerI<RobbinsReminder> listener) {

        Log.d("Tomas-rem", "queueRobbinsReminderToCreate");

        reminder.setDoCreateAction(true);
        reminder.setDoUpdateAction(false);
        reminder.setDoDeleteAction(false);

        List<RobbinsReminder> list = reminder.getRobbinsVehicle().getReminderList();
        if (list.contains(reminder)) {
            list.remove(reminder);
        }

        list.add(reminder);

        reminder.getRobbinsVehicle().setReminderList(list);

        syncPending = true;

        createLocalReminder(reminder);

        scheduleSyncAfterCreate(reminder);

        MGListenerUtil.callOnServerSuccessIfActive(listener, null);
    }

    /**
     * One-shot listener: it starts a full sync the first time the network is available, unless
     * another listener already started one, and then unregisters itself.
     */
    private static void scheduleSyncAfterCreate(final RobbinsReminder reminder) {

        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onNetworkAvailable() {

                if (syncPending) {
                    syncPendingReminders();
                }

                NetworkChecker.unregisterListener(this);
            }
        }, false);
    }

    /**
     * Offline path for an update. The create flag is left alone, so a reminder queued for create
     * and then edited offline is still created first and then updated during sync. The listener
     * gets the reminder itself back as the result.
     */
    private static void queueUpdate(final RobbinsReminder reminder, final MGBusinessBackendListenerI<RobbinsReminder> listener) {
        reminder.setDoUpdateAction(true);
        reminder.setDoDeleteAction(false);

        List<RobbinsReminder> list = reminder.getRobbinsVehicle().getReminderList();
        if (list.contains(reminder)) {
            list.remove(reminder);
        }

        list.add(reminder);

        reminder.getRobbinsVehicle().setReminderList(list);

        syncPending = true;

        updateLocalReminder(reminder, null);

        scheduleSyncAfterUpdate(reminder);

        MGListenerUtil.callOnServerSuccessIfActive(listener, reminder);
    }

    /**
     * Several of these one-shot listeners can be registered at once, one per queued change; each
     * removes itself once the network is back, and the shared syncPending flag lets only the first
     * one start a sync.
     */
    private static void scheduleSyncAfterUpdate(final RobbinsReminder reminder) {

        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onNetworkAvailable() {

                if (syncPending) {
                    syncPendingReminders();
                }

                NetworkChecker.unregisterListener(this);
            }
        }, false);
    }

    /**
     * Offline path for a delete. The reminder leaves the vehicle's in-memory list at once, but its
     * row stays in the database with the delete flag set, so syncDelete can still send it.
     * filterLive and the merge skip it in the meantime.
     */
    private static void queueDelete(final RobbinsReminder reminder, final MGBusinessBackendListenerI<Void> listener) {
        reminder.setDoDeleteAction(true);
        List<RobbinsReminder> list = reminder.getRobbinsVehicle().getReminderList();
        list.remove(reminder);

        reminder.getRobbinsVehicle().setReminderList(list);

        syncPending = true;

        updateLocalReminder(reminder, null);

        scheduleSyncAfterDelete(reminder);

        MGListenerUtil.callOnServerSuccessIfActive(listener, null);
    }

    /**
     * One-shot network listener registered by queueDelete; it behaves like the listeners
     * registered by the other queue methods.
     */
    private static void scheduleSyncAfterDelete(final RobbinsReminder reminder) {

        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onNetworkAvailable() {

                if (syncPending) {
                    syncPendingReminders();
                }

                NetworkChecker.unregisterListener(this);
            }
        }, false);
    }

    /**
     * Offline path for mark-as-done. Clearing the live flag as well as setting the done flag keeps
     * the row out of filterLive and the badge counts until the sync runs.
     */
    private static void queueMarkAsDone(final RobbinsReminder reminder, final MGBusinessBackendListenerI<Void> listener) {
        reminder.setDoMarkAsDoneAction(true);
        reminder.setLiveFlag(false);

        List<RobbinsReminder> list = reminder.getRobbinsVehicle().getReminderList();
        list.remove(reminder);

        reminder.getRobbinsVehicle().setReminderList(list);

        syncPending = true;

        updateLocalReminder(reminder, null);

        scheduleSyncAfterMarkAsDone(reminder);

        MGListenerUtil.callOnServerSuccessIfActive(listener, null);
    }

    /**
     * One-shot network listener registered by queueMarkAsDone; it starts syncPendingReminders only
     * if no other listener has already cleared syncPending.
     */
    private static void scheduleSyncAfterMarkAsDone(final RobbinsReminder reminder) {

        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {

            @Override
            public void onNetworkUnavailable() {

            }

            @Override
            public void onNetworkAvailable() {

                if (syncPending) {
                    syncPendingReminders();
                }

                NetworkChecker.unregisterListener(this);
            }
        }, false);
    }

    /**
     * Sorts in place, earliest expiry first, with reminders that have no expiry date placed last.
     * Two null dates or two equal dates compare as 0. For example, [null, March 5, January 2]
     * becomes [January 2, March 5, null].
     */
    public static void sortByExpiryDate(List<RobbinsReminder> allReminders) {

        Collections.sort(allReminders, new Comparator<RobbinsReminder>() {

            public int compareByExpiryDate(RobbinsReminder lhs, RobbinsReminder rhs) {
                int result = 0;

                if(rhs.getExpiryDate() != null || lhs.getExpiryDate()!=null) {
                    if (rhs.getExpiryDate() == null) {
                        result = -1;
                    } else if (lhs.getExpiryDate() == null) {
                        result = 1;
                    } else if (lhs.getExpiryDate().before(rhs.getExpiryDate())) {
                        result = -1;
                    } else if (lhs.getExpiryDate().after(rhs.getExpiryDate())) {
                        result = 1;
                    }
                }
                return result;

            }

            @Override
            public int compare(RobbinsReminder lhs, RobbinsReminder rhs) {

                return compareByExpiryDate(lhs, rhs);
            }
        });
    }

    /**
     * Uses only T's translations; with no global config to fall back on, it may return the raw day
     * count.
     */
    public static String getExpiryText(Date expiryDate) {

        return getExpiryText(expiryDate, null);
    }

    /**
     * Translations come from T first and from the given global config second. Without either, the
     * text is just the day count, for example "-2" or "45". With translations, days pick a bucket:
     * below 0 expired, 0 today, 1 tomorrow, 2–30 a formatted "due in N days", 31–60 about a month,
     * 61–365 a month count, and above that about a year.
     */
    public static String getExpiryText(Date expiryDate, GlobalConfig globalConfig) {

        String expiryText;
        MigarageVehicleDetails migarageVehicleDetails = null;

        if (T.migarageVehicleDetails != null) {
            migarageVehicleDetails = T.migarageVehicleDetails;
        } else if (globalConfig != null && globalConfig.translations != null && globalConfig.translations.migarageVehicleDetails != null) {
            migarageVehicleDetails = globalConfig.translations.migarageVehicleDetails;
        }

        int days = DateFormatter.daysUntil(expiryDate);

        if (migarageVehicleDetails != null) {

            if (days < 0) {
                expiryText = migarageVehicleDetails.expiredText;
            } else if (days == 0) {
                expiryText = migarageVehicleDetails.todayText;
            } else if (days == 1) {
                expiryText = migarageVehicleDetails.tomorrowText;
            } else if (days <= 30) {
                expiryText = String.format(migarageVehicleDetails.dueInText, days);
            } else if (days <= 60) {
                expiryText = migarageVehicleDetails.dueInMonthText;
            }else if (days <= 365){

                // Counts calendar months and ignores the day of the month. For example, now in
                // October (month 9) and expiry in March of the next year (month 2) gives diffYear
                // 1, diffMonth -7, and diff 12 - 7 = 5.
                Calendar now = Calendar.getInstance();

                Calendar expiryCal = Calendar.getInstance();
                expiryCal.setTime(expiryDate);

                int diffYear = expiryCal.get(Calendar.YEAR) - now.get(Calendar.YEAR);
                int diffMonth = (expiryCal.get(Calendar.MONTH) - now.get(Calendar.MONTH));
                int diff =  diffYear * 12 + diffMonth;

                expiryText = String.format(migarageVehicleDetails.dueInMonthsText, diff);
            } else {
                expiryText = migarageVehicleDetails.dueInYearText;
            }

        } else {

            expiryText = String.valueOf(days);
        }

        return expiryText;
    }

    /**
     * Returns a color resource id, not a resolved color value. A null daysLeft gives light grey.
     * Otherwise 0 or less is today, 1–3 tomorrow, 4–7 week, 8–30 more than a week, and over 30
     * more than a month; for example, 5 days picks reminder_week.
     */
    public static int getReminderColor(Integer daysLeft){
        int reminderColor = R.color.light_grey;

        if(daysLeft != null){
            if(daysLeft <= 0){
                reminderColor = R.color.reminder_today;
            } else if(daysLeft >= 1 && daysLeft<=3){
                reminderColor = R.color.reminder_tomorrow;
            } else if(daysLeft > 3 && daysLeft<=7){
                reminderColor = R.color.reminder_week;
            } else if(daysLeft > 7 && daysLeft<=30){
                reminderColor = R.color.reminder_morethanweek;
            } else {
                reminderColor = R.color.reminder_morethanmonth;
            }
        }

        return reminderColor;
    }
}
