package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.vehicle.ChangeInterval;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link ChangeInterval} class.
 */
public class ChangeIntervalDao extends MGBaseDao<ChangeInterval, Integer> {

}
