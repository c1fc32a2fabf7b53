package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.community.InstagramUserDetails;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link InstagramUserDetails} class.
 */
public class InstagramUserDetailsDao extends MGBaseDao<InstagramUserDetails, String> {

}
