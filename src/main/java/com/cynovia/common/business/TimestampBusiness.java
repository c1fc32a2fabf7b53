package com.cynovia.common.business;

import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.cynovia.common.database.dao.timestamp.TimestampDao;
import com.cynovia.common.model.Timestamp;

import java.sql.SQLException;

/**
 * Keeps one sync timestamp per model class, keyed by that class.
 */
public class TimestampBusiness {

    /**
     * Instance of the dao to use for querying and persisting the timestamps.
     */
    private static TimestampDao timestampDao = new TimestampDao();


    /**
     * Load the timestamp.
     *
     * @param clazz    The clazz.
     * @param listener The listener.
     */
    public static void loadTimestamp(final Class<?> clazz, final MGBusinessDatabaseListenerI<Timestamp> listener) {
        new MGDatabaseTask<Void, Timestamp>(listener) {
            @Override
            protected Timestamp dbOperation(Void[] params) throws SQLException {
                return queryTimestamp(params);
            }

            protected Timestamp queryTimestamp(Void... params) throws SQLException {
                return timestampDao.selectById(clazz);
            }

        }.execute();
    }


    /**
     * Save the timestamp.
     *
     * @param clazz     The class of the timestamp to save.
     * @param timestamp The timestamp to save.
     * @param listener  The listener.
     */
    public static void saveTimestamp(final Class<?> clazz, final String timestamp, final MGBusinessDatabaseListenerI<Void> listener) {
        new MGDatabaseTask<Void, Void>(listener) {
            @Override
            protected Void dbOperation(Void[] params) throws SQLException {
                return writeTimestamp(params);
            }

            protected Void writeTimestamp(Void... params) throws SQLException {
                // The row is keyed by the canonical class name, so createOrUpdate replaces any
                // earlier timestamp for the same class.
                Timestamp timestampToUpdate = new Timestamp();
                // Anonymous and local classes have no canonical name, so they give a null key.
                timestampToUpdate.setTable(clazz.getCanonicalName());
                timestampToUpdate.setTimestamp(timestamp);
                timestampDao.createOrUpdate(timestampToUpdate);
                return null;
            }

        }.execute();
    }

}
