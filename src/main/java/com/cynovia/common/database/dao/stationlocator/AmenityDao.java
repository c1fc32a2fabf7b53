package com.cynovia.common.database.dao.stationlocator;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.stationlocator.Amenity;
import com.cynovia.common.model.stationlocator.StationAmenity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Amenity DAO.
 */
public class AmenityDao extends MGBaseDao<Amenity,Integer> {

    /**
     * Get the amenities selected by user.
     * @return A list containing the amenities.
     * @throws SQLException Thrown if there was a SQL error.
     */
    public List<Amenity> getAmenitySelected() throws SQLException {
        // Matches only amenities whose selected column is true; the result is empty when the user
        // selected none.
        return dao.queryBuilder().where().eq("selected", true).query();
    }

    /**
     * Get the amenities referenced by the given station amenities.
     * @return A list containing the amenities.
     * @throws SQLException Thrown if there was a SQL error.
     */
    public List<Amenity> getAmenitybyStationAmenity(List<StationAmenity> stationAmenities) throws SQLException {

        List<Integer> idList = new ArrayList<>();
        for(StationAmenity amenityStation: stationAmenities){
            // Station amenities with no linked amenity are skipped, so the result can hold fewer
            // amenities than the input list.
            if(amenityStation.getAmenity() != null){
                idList.add(amenityStation.getAmenity().getId());
            }
        }

        // IN returns each matching amenity once, so two station amenities pointing at the same
        // amenity give one entry.
        return dao.queryBuilder().where().in("id", idList).query();
    }
}
