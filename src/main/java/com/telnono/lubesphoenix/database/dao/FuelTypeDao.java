package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.vehicle.FuelType;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link FuelType} class.
 */
public class FuelTypeDao extends MGBaseDao<FuelType, Integer> {

}
