package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.community.TwitterUser;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link TwitterUser} class.
 */
public class TwitterUserDao extends MGBaseDao<TwitterUser, Integer> {

}
