/*
 * Reads and updates news for the market held in UserSession. All three queries keep only items
 * dated before now and tagged with that market's ISO code. Future-dated items are never listed,
 * marked old or counted until their date passes. UserSession.market must be set, because each
 * query dereferences it.
 */
package com.telnono.lubesphoenix.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.news.LubricantsNews;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * The Dao of the {@link LubricantsNews} class.
 */
public class LubricantsNewsDao extends MGBaseDao<LubricantsNews, String> {

    /**
     * Selects only the news of a single market.
     *
     * @return The list of elements
     * @throws SQLException Thrown if the operation could not be performed
     */
    public List<LubricantsNews> selectAllForCurrentMarketSortByDate() throws SQLException {
        // A descending order on the date column puts the newest past item first.
        return dao.queryBuilder().orderBy(LubricantsNews.DATE_COLUMN,false).where().lt(LubricantsNews.DATE_COLUMN,new Date()).and().eq(LubricantsNews.MARKET_COLUMN, UserSession.market.getIsoCode()).query();
    }

    /**
     * Sets isNew to false on every past item of the current market. Future-dated items keep their
     * flag.
     */
    public void updateAllNewsAsOld() throws SQLException {
        final UpdateBuilder<LubricantsNews, String> updateBuilder = dao.updateBuilder();
        updateBuilder.updateColumnValue(LubricantsNews.IS_NEW_COLUMN, false).where().lt(LubricantsNews.DATE_COLUMN,new Date()).and().eq(LubricantsNews.MARKET_COLUMN, UserSession.market.getIsoCode());
        updateBuilder.update();
    }

    public int getNewNews()throws SQLException {
        final QueryBuilder<LubricantsNews,String> queryBuilder = dao.queryBuilder();
        queryBuilder.setCountOf(true);
        queryBuilder.where().lt(LubricantsNews.DATE_COLUMN,new Date()).and().eq(LubricantsNews.MARKET_COLUMN, UserSession.market.getIsoCode()).and().eq(LubricantsNews.IS_NEW_COLUMN,true);
        // countOf returns a long, which is narrowed to int here.
        return (int) queryBuilder.countOf();
    }


}
