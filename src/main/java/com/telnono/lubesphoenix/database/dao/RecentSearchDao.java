/*
 * Reads recent searches newest first, with an optional cap on how many rows come back.
 */
package com.telnono.lubesphoenix.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.telnono.lubesphoenix.model.vehicle.RecentSearch;
import com.telnono.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

/**
 * The Dao of the {@link RecentSearch} class.
 */
public class RecentSearchDao extends MGBaseDao<RecentSearch, Integer> {

    /**
     * A null limit returns every row. For example, a limit of 5 returns at most the five newest
     * searches.
     */
    public List<RecentSearch> getLatestSearches(Integer limit) throws SQLException {
        QueryBuilder<RecentSearch, Integer> queryBuilder = dao.queryBuilder();
        if (limit != null) {
            queryBuilder.limit(limit.longValue());
        }
        // Descending order on the date column puts the most recent search first.
        queryBuilder.orderBy(RecentSearch.DATE_COLUMN_NAME, false);
        return dao.query(queryBuilder.prepare());
    }
}
