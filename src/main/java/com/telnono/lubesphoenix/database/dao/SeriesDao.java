package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.vehicle.Series;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link Series} class.
 */
public class SeriesDao extends MGBaseDao<Series,Integer> {
}
