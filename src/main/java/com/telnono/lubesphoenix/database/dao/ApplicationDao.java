/*
 * Clears Application rows together with their Product rows, deleting products first and
 * applications after.
 */
package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.vehicle.Application;
import com.telnono.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

/**
 * The Dao of the {@link Application} class.
 */
public class ApplicationDao extends MGBaseDao<Application,Integer> {

    /**
     * A single static ProductDao is shared by every ApplicationDao instance.
     */
    private static ProductDao productDao = new ProductDao();

    @Override
    public void deleteAll() throws SQLException {
        productDao.deleteAll();
        super.deleteAll();
    }
}
