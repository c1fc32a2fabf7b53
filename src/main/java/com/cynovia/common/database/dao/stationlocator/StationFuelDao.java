/*
 * Data access for StationFuel rows linked to stations through the station_id column. It selects
 * the rows for one station, or deletes them for one station or for each station in a list. Each
 * station in the list gets its own DELETE.
 */
package com.cynovia.common.database.dao.stationlocator;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.model.stationlocator.StationFuel;

import java.sql.SQLException;
import java.util.List;

public class StationFuelDao extends MGBaseDao<StationFuel, Integer> {

    public StationFuelDao() {
    }

    public List<StationFuel> selectByStation(final Station station) throws SQLException {
        final QueryBuilder<StationFuel, Integer> builder = dao.queryBuilder();
        // The query compares station_id against the Station object rather than the id passed by
        // the delete methods.
        builder.where().eq("station_id", station);
        return builder.query();
    }

    public void deleteByStation(final Station station) throws SQLException {
        final DeleteBuilder<StationFuel, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("station_id",station.getId());
            deleteBuilder.delete();
    }

    public void deleteByStation(final List<Station> listStation) throws SQLException {
        final DeleteBuilder<StationFuel, Integer> deleteBuilder = dao.deleteBuilder();
        for(Station station : listStation) {
            // Calling where() again replaces the previous clause, so each delete removes only the
            // current station's fuels.
            deleteBuilder.where().eq("station_id", station.getId());
            deleteBuilder.delete();
        }
    }
}
