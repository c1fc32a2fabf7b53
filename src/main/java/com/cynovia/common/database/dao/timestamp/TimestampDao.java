package com.cynovia.common.database.dao.timestamp;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.Timestamp;

import java.sql.SQLException;

/**
 * Timestamp class used to store timestamp of applied sqls to each table.
 *
 */
public class TimestampDao extends MGBaseDao<Timestamp,String> {

    /**
     * Selects a table by the given class
     * and returns a default one if it is not present in the database.
     * @param tableClass The class that will be used to read the table name.
     * @return The found table or the default one.
     * @throws SQLException If something goes wrong executing the SQL.
     */
    public Timestamp selectById(Class<?> tableClass) throws SQLException {
        // Rows are keyed by the class's canonical name, the same key that the Timestamp class
        // constructor stores.
        Timestamp timestamp = selectById(tableClass.getCanonicalName());
        if(timestamp==null){
            // A table with no stored row gets timestamp "0". This default is returned but never
            // saved.
            timestamp = new Timestamp(tableClass,"0");
        }
        return timestamp;
    }
}
