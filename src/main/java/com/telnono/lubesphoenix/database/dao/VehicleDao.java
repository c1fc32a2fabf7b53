/*
 * Deletes vehicles along with the series, application, note, change-interval and fuel-type tables,
 * clearing each dependent table before the vehicle table.
 */
package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

/**
 * The Dao of the {@link Vehicle} class.
 */
public class VehicleDao extends MGBaseDao<Vehicle, String> {

    /**
     * These DAOs are static, so every VehicleDao instance shares them.
     */
    private static SeriesDao seriesDao = new SeriesDao();
    private static ApplicationDao applicationDao = new ApplicationDao();
    private static AppNoteDao appNoteDao = new AppNoteDao();
    private static ChangeIntervalDao changeIntervalDao = new ChangeIntervalDao();
    private static FuelTypeDao fuelTypeDao = new FuelTypeDao();

    @Override
    public void deleteAll() throws SQLException {
        seriesDao.deleteAll();
        // ApplicationDao.deleteAll also clears the product rows before the application rows.
        applicationDao.deleteAll();
        appNoteDao.deleteAll();
        changeIntervalDao.deleteAll();
        fuelTypeDao.deleteAll();
        // The vehicle rows are deleted only after all five dependent tables have been cleared.
        super.deleteAll();
    }
}
