package com.cynovia.common.database.dao.stationlocator;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.stationlocator.Search;

import java.sql.SQLException;
import java.util.List;

/**
 * RecentSearchDao.
 */
public class RecentSearchDao extends MGBaseDao<Search,String> {

    /**
     * Selects all the recent searches DESC by frequency
     * and DESC by date.
     * @return The list of searches.
     */
    public List<Search> selectAllByFrequency() throws SQLException {
        // Passing false sorts descending. The date only orders searches that share the same
        // frequency.
        return dao.queryBuilder().orderBy("frequency", false).orderBy("date", false).query();
    }
}
