/*
 * Data access for Station rows keyed by String. Before a station is stored, its location id is set
 * to street followed by city, so getLoc() must not return null. createOrUpdate also replaces every
 * stored route with the station's route, using the RouteDao built in the constructor. Queries pick
 * out stations flagged closest or favorite.
 */
package com.cynovia.common.database.dao.stationlocator;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.stationlocator.Station;

import java.sql.SQLException;
import java.util.List;

public class StationDao extends MGBaseDao<Station, String> {

    private RouteDao routeDao;

    public StationDao () {
        this.routeDao = new RouteDao();
    }

    /**
     * Gets the closest station.
     *
     * @return The station or null if not found.
     */
    public Station getClosestStation() throws SQLException {
        // If several stations are flagged closest, the first row returned is used.
        List<Station> stationList = this.dao.queryBuilder().where().eq("closest", true).query();
        return stationList.isEmpty() ? null : stationList.get(0);
    }

    @Override
    public void create(Station data) throws SQLException {
        // Street and city are joined with no separator, for example "Main St" and "Lyon" give
        // "Main StLyon".
        data.getLoc().setId(data.getLoc().getStreet()+data.getLoc().getCity());
        super.create(data);
    }

    @Override
    public void createOrUpdate(Station station) throws SQLException {
        // All routes are deleted before the station's route is created, so only that one route
        // remains afterwards.
        this.routeDao.deleteAll();
        this.routeDao.create(station.getRoute());
        station.getLoc().setId(station.getLoc().getStreet()+station.getLoc().getCity());
        super.createOrUpdate(station);
    }

    public Station selectByIdAndFavorite(final String id) throws SQLException {
        // queryForFirst returns null when no favorite station has this id.
        return dao.queryBuilder().where().eq("favorite",true).and().eq("id",id).queryForFirst();
    }

    public List<Station> selectByFavorite() throws SQLException {
        return dao.queryBuilder().where().eq("favorite",true).query();
    }
}
