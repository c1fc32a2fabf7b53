/*
 * Reads and writes the stored push notification settings and the local configuration, running each
 * call's work in an MGDatabaseTask. The two DAOs are static and shared by all methods. Loading
 * creates a default notifications row on first use, the save methods write ConfigManager's
 * in-memory local config, and updateDistanceUnit compares that in-memory config with the stored
 * copy.
 */
package com.cynovia.common.business;

import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.database.dao.globalconfig.LocalConfigDao;
import com.cynovia.common.database.dao.urbanairship.NotificationsUADao;
import com.cynovia.common.model.urbanairship.NotificationsUA;

import java.sql.SQLException;

public class PushNotificationBusiness {

    private static NotificationsUADao notificationsDao = new NotificationsUADao();
    private static LocalConfigDao localConfigDao = new LocalConfigDao();

    public static void loadNotifications(final MGBusinessDatabaseListenerI<NotificationsUA> listener) {
        new MGDatabaseTask<Void, NotificationsUA>(listener) {
            @Override
            protected NotificationsUA dbOperation(Void... params) throws SQLException {
                // Only the first stored row is read. When none exists, a default with
                // DEFAULT_GENERAL_NOTIFICATIONS is stored through cleanAndInsert, so later loads
                // find it, and the listener receives the notifications either way.
                NotificationsUA notificationsUA = notificationsDao.selectFirst();
                if (notificationsUA == null) {
                    notificationsUA = new NotificationsUA();
                    notificationsUA.setGeneralNotifications(NotificationsUA.DEFAULT_GENERAL_NOTIFICATIONS);
                    notificationsDao.cleanAndInsert(notificationsUA);
                }
                return notificationsUA;
            }
        }.execute();
    }

    public static void saveNotifications(final NotificationsUA notifications) {
        // No listener is given, so the caller learns nothing of completion or failure. The local
        // config is written before the notifications.
        new MGDatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                MGLog.d("PushNotification", "updateDBWithNotifications " + notifications);
                localConfigDao.update(ConfigManager.getLocalConfig());
                notificationsDao.update(notifications);
                return null;
            }
        }.execute();
    }

    public static void saveLocalConfig() {
        new MGDatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                localConfigDao.update(ConfigManager.getLocalConfig());
                return null;
            }
        }.execute();
    }

    public static void updateDistanceUnit(final MGBusinessDatabaseListenerI<Boolean> listener) {
        new MGDatabaseTask<Void, Boolean>(listener) {

            @Override
            protected Boolean dbOperation(Void... params) throws SQLException {
                boolean distanceChanged = false;
                // Expects a stored local config row, since the result of selectFirst is
                // dereferenced directly. If the in-memory unit differs from the stored one, the
                // in-memory config is written and the result is true; equal units leave the
                // database unchanged and give false.
                if (ConfigManager.getLocalConfig().getDistanceUnit() != localConfigDao.selectFirst().getDistanceUnit()) {
                    localConfigDao.update(ConfigManager.getLocalConfig());
                    distanceChanged = true;
                }
                return distanceChanged;
            }
        }.execute();
    }
}
