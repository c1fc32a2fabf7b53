package com.cynovia.common.database.dao.market;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.market.Market;

import java.sql.SQLException;
import java.util.List;

/**
 * Markets are keyed by a String id.
 */
public class MarketDao extends MGBaseDao<Market, String> {

    /**
     * @return the current market
     * @throws java.sql.SQLException couldn't execute the transaction
     */
    public Market retrieveCurrent() throws SQLException {
        // Returns the first row whose current flag is true, or null when none is.
        return retrieveIf("current");
    }

    /**
     * Retrieves a {@link Market} object given a condition
     *
     * @param field field to check
     * @return the market object matching the criteria
     * @throws SQLException any sql error
     */
    private Market retrieveIf(final String field) throws SQLException {
        return dao.queryBuilder().where().eq(field, true).queryForFirst();
    }

    @Override
    public List<Market> selectAll() throws SQLException {
        // Sorted ascending by countryName instead of the base order.
        return dao.queryBuilder().orderBy("countryName", true).query();
    }

    public void clearSelected() throws SQLException {

        // The update has no where clause, so selected becomes false on every market row.
        UpdateBuilder<Market, String> upd = dao.updateBuilder();
        upd.updateColumnValue("selected", false);
        upd.update();
    }

    public void clearCurrent() throws SQLException {
        // Like clearSelected, this resets current to false on all rows.
        UpdateBuilder<Market, String> upd = dao.updateBuilder();
        upd.updateColumnValue("current", false);
        upd.update();
    }
}
