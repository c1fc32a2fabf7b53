package com.telnono.lubesphoenix.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The Dao of the {@link RobbinsVehicle} class.
 */
public class RobbinsVehicleDao extends MGBaseDao<RobbinsVehicle, String> {

    private VehicleDao vehicleDao = new VehicleDao();

    @Override
    public RobbinsVehicle selectById(String id) throws SQLException {
        RobbinsVehicle rv = super.selectById(id);
        // A vehicle flagged for deletion is hidden and returns null. Here a null flag counts as
        // not deleted, while the queries below match only FALSE.
        if (rv != null && !(rv.doDeleteAction() == null || rv.doDeleteAction().equals(Boolean.FALSE))) {
            rv = null;
        }
        return rv;
    }

    /**
     * Only rows whose doDeleteAction is exactly FALSE are returned. Rows with a null flag are
     * excluded.
     */
    public List<RobbinsVehicle> selectAllWithoutDeleteAction() throws SQLException {
        return dao.queryBuilder().where().eq(RobbinsVehicle.DO_DELETE_ACTION_COLUMN_NAME, Boolean.FALSE).query();
    }

    @Override
    public void deleteAll() throws SQLException {
        // Every row is deleted, including rows flagged for deletion, one at a time through
        // deleteCascade rather than one bulk delete.
        for (RobbinsVehicle robbinsVehicle : selectAll()) {
            deleteCascade(robbinsVehicle, false);
        }
    }

    /**
     * Find a vehicle by Id
     * <p>
     * This check if the vehicleId is duplicated in the migarage list
     *
     * @param vehicleId The id of the vehicle
     * @return A {@link RobbinsVehicle}
     * @throws SQLException
     */
    public RobbinsVehicle findByVehicleId(String vehicleId) throws SQLException {
        // Joins the non-deleted garage vehicles with the Vehicle rows whose id equals
        // vehicleId. No match gives null, one match gives that vehicle, and more than one throws.
        RobbinsVehicle vehicle;
        QueryBuilder<Vehicle, String> vehicleQb = vehicleDao.getDao().queryBuilder();
        vehicleQb.where().eq("id", vehicleId);

        QueryBuilder<RobbinsVehicle, String> miGarageQb = dao.queryBuilder();
        miGarageQb.where().eq(RobbinsVehicle.DO_DELETE_ACTION_COLUMN_NAME, Boolean.FALSE);

        List<RobbinsVehicle> results = miGarageQb.join(vehicleQb).query();
        if (results.isEmpty()) {
            vehicle = null;
        } else if (results.size() > 1) {
            throw new SQLException("Vehicle is duplicated in MiGarage.");
        } else {
            vehicle = results.get(0);
        }

        return vehicle;
    }


    /**
     * Select all the migarage vehicles
     * <p>
     * A null limit represents no limit
     *
     * @param limit The max size of the list
     * @return The list of the vehicles
     * @throws SQLException
     */
    public List<RobbinsVehicle> getVehiclesByDate(Integer limit) throws SQLException {
        QueryBuilder<RobbinsVehicle, String> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq(RobbinsVehicle.DO_DELETE_ACTION_COLUMN_NAME, Boolean.FALSE);
        if (limit != null) {
            queryBuilder.limit(limit.longValue());
        }
        // Newest lastVisitedDate comes first, and the limit is applied to that ordered result.
        queryBuilder.orderBy(RobbinsVehicle.LAST_VISITED_DATE_COLUMN_NAME, false);
        return dao.query(queryBuilder.prepare());
    }

    /**
     * Select all the migarage vehicles
     *
     * @return The list of the vehicles
     * @throws SQLException
     */
    public List<RobbinsVehicle> getVehiclesByMakeName() throws SQLException {
        QueryBuilder<RobbinsVehicle, String> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq(RobbinsVehicle.DO_DELETE_ACTION_COLUMN_NAME, Boolean.FALSE);
        List<RobbinsVehicle> vehicles = dao.query(queryBuilder.prepare());

        //We sort it by brand name
        Collections.sort(vehicles, new Comparator<RobbinsVehicle>() {
            @Override
            public int compare(RobbinsVehicle rv1, RobbinsVehicle rv2) {
                int result = rv1.getShowName().compareToIgnoreCase(rv2.getShowName());
                if (result == 0) {
                    //We sort it by model name
                    result = rv1.getModelName().compareToIgnoreCase(rv2.getModelName());
                }
                return result;
            }
        });

        return vehicles;
    }

    /**
     * Gives the vehicles count
     *
     * @return The count
     * @throws SQLException
     */
    public Long getVehiclesCount() throws SQLException {
        // Counts only vehicles whose flag is exactly FALSE, to match the list queries above.
        QueryBuilder<RobbinsVehicle, String> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq(RobbinsVehicle.DO_DELETE_ACTION_COLUMN_NAME, Boolean.FALSE);
        return queryBuilder.countOf();
    }
}
