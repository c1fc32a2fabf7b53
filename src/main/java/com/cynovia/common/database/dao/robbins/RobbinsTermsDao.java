/*
 * Data access for RobbinsFlag records keyed by String, adding one query for flags whose upToDate
 * column is false.
 */
package com.cynovia.common.database.dao.robbins;

import com.j256.ormlite.stmt.QueryBuilder;
import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.robbins.RobbinsFlag;

import java.sql.SQLException;
import java.util.List;

/** Robbins terms dao.
 */
public class RobbinsTermsDao extends MGBaseDao<RobbinsFlag,String> {

    /**
     * Select all not updated flags.
     * @return The flag list.
     */
    public List<RobbinsFlag> selectNotUpdatedFlags() throws SQLException {
        final QueryBuilder<RobbinsFlag,String> builder = dao.queryBuilder();
        // The filter matches false only, so any row stored with true is left out.
        builder.where().eq("upToDate", false);
        return builder.query();
    }
}
