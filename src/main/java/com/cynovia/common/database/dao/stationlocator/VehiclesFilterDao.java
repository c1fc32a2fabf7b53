package com.cynovia.common.database.dao.stationlocator;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.stationlocator.VehicleType;

import java.sql.SQLException;
import java.util.List;

/**
 * Deals with the database vehicles.
 */
public class VehiclesFilterDao extends MGBaseDao<VehicleType,Integer> {

    /**
     * Get the vehicle types selected by user.
     * @return A list containing the vehicle types.
     * @throws SQLException Thrown if there was a SQL error.
     */
    public List<VehicleType> getFuelSelected() throws SQLException {
        // Returns the vehicle types whose selected column is true.
        return dao.queryBuilder().where().eq("selected", true).query();
    }
}
