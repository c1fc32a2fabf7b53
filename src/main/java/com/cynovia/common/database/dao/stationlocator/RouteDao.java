package com.cynovia.common.database.dao.stationlocator;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.stationlocator.Route;

/**
 * Route dao.
 */
public class RouteDao extends MGBaseDao<Route, Integer> {
}
