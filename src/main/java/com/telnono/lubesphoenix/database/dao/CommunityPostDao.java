/*
 * Looks up one community post by its socialId column; ORMLite's queryForFirst returns null when no
 * row matches.
 */
package com.telnono.lubesphoenix.database.dao;

import com.j256.ormlite.stmt.Where;
import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.mgcommon.database.MGBaseDao;

import java.sql.SQLException;

/**
 * The Dao of the {@link CommunityPost} class.
 */
public class CommunityPostDao extends MGBaseDao<CommunityPost, String>{

    public CommunityPost selectBySocialId(String socialId) throws SQLException {
        Where<CommunityPost, String> where = dao.queryBuilder().where();
        where.eq("socialId",socialId);
        // If several rows share the socialId, only the first one the query yields is returned.
        return where.queryForFirst();
    }
}
