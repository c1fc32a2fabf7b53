package com.cynovia.common.database.dao.stationlocator;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.stationlocator.CardHolder;

import java.sql.SQLException;
import java.util.List;

/**
 * Card type filter DAO.
 */
public class CardTypeFilterDao extends MGBaseDao<CardHolder,Integer> {

    /**
     * Get the card types selected by user.
     * @return A list containing the card types.
     * @throws SQLException Thrown if there was a SQL error.
     */
    public List<CardHolder> getFuelSelected() throws SQLException {
        // Returns only card types whose selected column is true; the result is empty when none is
        // selected.
        return dao.queryBuilder().where().eq("selected", true).query();
    }
}
