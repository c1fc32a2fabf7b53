/*
 * Data access for StationAmenity rows linked to stations through the station_id column. It reads
 * the rows for one station, or deletes them for one station or a list of stations. The list delete
 * runs one DELETE per station, so an empty list deletes nothing.
 */
package com.cynovia.common.database.dao.stationlocator;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.model.stationlocator.StationAmenity;

import java.sql.SQLException;
import java.util.List;

public class StationAmenityDao extends MGBaseDao<StationAmenity, Integer> {

    public StationAmenityDao() {
    }

    public List<StationAmenity> selectByStation(final Station station) throws SQLException {
        final QueryBuilder<StationAmenity, Integer> builder = dao.queryBuilder();
        // The Station object itself is passed here, while the delete methods pass station.getId().
        builder.where().eq("station_id", station);
        return builder.query();
    }

    public void deleteByStation(final Station station) throws SQLException {
        final DeleteBuilder<StationAmenity, Integer> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq("station_id",station.getId());
        deleteBuilder.delete();
    }

    public void deleteByStation(final List<Station> listStation) throws SQLException {
        final DeleteBuilder<StationAmenity, Integer> deleteBuilder = dao.deleteBuilder();
        // One builder is reused; where() starts a new clause on each pass, so each delete matches
        // only that pass's station.
        for(Station station : listStation) {
            deleteBuilder.where().eq("station_id", station.getId());
            deleteBuilder.delete();
        }
    }
}
