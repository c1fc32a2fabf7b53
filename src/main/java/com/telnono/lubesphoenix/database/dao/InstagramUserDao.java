/*
 * Saves an Instagram user together with its details, writing the details before the user row.
 */
package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.community.InstagramUser;
import com.telnono.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

/**
 * The Dao of the {@link InstagramUser} class.
 */
public class InstagramUserDao extends MGBaseDao<InstagramUser, Integer> {

    private InstagramUserDetailsDao instagramUserDetailsDao = new InstagramUserDetailsDao();

    @Override
    public void createOrUpdate(InstagramUser instagramUser) throws SQLException {
        // The details are passed to cleanAndInsert first, so they are stored before createOrUpdate
        // writes the user row.
        instagramUserDetailsDao.cleanAndInsert(instagramUser.getUserDetails());
        super.createOrUpdate(instagramUser);
    }
}
