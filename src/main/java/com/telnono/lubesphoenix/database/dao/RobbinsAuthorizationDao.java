package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link RobbinsAuthorization} class.
 */
public class RobbinsAuthorizationDao extends MGBaseDao<RobbinsAuthorization, Integer> {

}
