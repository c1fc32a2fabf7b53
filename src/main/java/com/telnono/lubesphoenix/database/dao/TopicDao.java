package com.telnono.lubesphoenix.database.dao;

import com.j256.ormlite.stmt.Where;
import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.community.CommunityTopic;

import java.sql.SQLException;
import java.util.List;

/**
 * The Dao of the {@link CommunityTopic} class.
 */
public class TopicDao extends MGBaseDao<CommunityTopic,String> {

    /**
     * Selects community topic.
     * @param topic The topic to search for.
     * @return The topic matching the search tag.
     * @throws SQLException Thrown if it fails.
     */
    public CommunityTopic selectTopic(String topic) throws SQLException {
        //selects topic by tag
        Where<CommunityTopic, String> where = dao.queryBuilder().where();
        where.eq("searchTag",topic);
        // Returns the first topic whose searchTag matches, or null when there is none. The match
        // is exact, not a search.
        return where.queryForFirst();
    }

    /**
     * Selects only the followed topics.
     * @return The list of followed topics.
     * @throws SQLException Thrown if it fails.
     */
    public List<CommunityTopic> selectFollowedTopics() throws SQLException {
        // Returns only topics whose following column is true. The result is empty when nothing is
        // followed.
        Where<CommunityTopic, String> where = dao.queryBuilder().where();
        where.eq("following",true);
        return where.query();
    }
}
