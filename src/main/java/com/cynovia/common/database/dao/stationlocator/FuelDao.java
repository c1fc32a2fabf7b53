package com.cynovia.common.database.dao.stationlocator;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.stationlocator.Fuel;
import com.cynovia.common.model.stationlocator.StationFuel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fuel DAO.
 */
public class FuelDao extends MGBaseDao<Fuel,Integer> {

    /**
     * Get the fuels selected by user.
     * @return A list containing the fuels.
     * @throws SQLException Thrown if there was a SQL error.
     */
    public List<Fuel> getFuelSelected() throws SQLException {
        // Matches only fuels whose selected column is true; the result is empty when none is
        // selected.
        return dao.queryBuilder().where().eq("selected", true).query();
    }

    /**
     * Get the fuels referenced by the given station fuels.
     * @return A list containing the fuels.
     * @throws SQLException Thrown if there was a SQL error.
     */
    public List<Fuel> getFuelbyStationFuel(List<StationFuel> stationFuels) throws SQLException {

        List<Integer> idList = new ArrayList<>();
        for(StationFuel fuelStation: stationFuels){
            // Station fuels with no linked fuel are skipped, so the result can be shorter than the
            // input list.
            if(fuelStation.getFuel() != null){
                idList.add(fuelStation.getFuel().getId());
            }
        }

        // IN returns each matching fuel once, so repeated fuel ids in the input give a single
        // entry.
        return dao.queryBuilder().where().in("id", idList).query();
    }
}
