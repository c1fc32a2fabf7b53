package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.wheretobuy.FilterUserType;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link FilterUserType} class.
 */
public class FilterUserTypeDao extends MGBaseDao<FilterUserType, Integer> {

}
