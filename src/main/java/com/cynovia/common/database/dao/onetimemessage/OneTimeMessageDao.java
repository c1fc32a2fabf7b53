package com.cynovia.common.database.dao.onetimemessage;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.onetimemessage.OneTimeMessage;

import java.sql.SQLException;

/**
 * Dao access for {@link OneTimeMessage}
 */
public class OneTimeMessageDao extends MGBaseDao<OneTimeMessage, Integer> {

    /**
     * Select a {@link OneTimeMessage} by its id and country
     *
     * @param id The id of the one time message.
     * @param country The country of the one time message.
     * @return The {@link OneTimeMessage} found in the database.
     * @throws SQLException If something went wrong during select operation.
     */
    public OneTimeMessage selectByIdAndCountry(final Integer id, final String country) throws SQLException {
        // Both country and id must match; the first match is returned, or null if none.
        return dao.queryBuilder().where().eq("country", country).and().eq("id", id).queryForFirst();
    }

    @Override
    public OneTimeMessage selectById(final Integer id) throws SQLException {
        // Queries the id column directly and returns the first match, or null.
        return dao.queryBuilder().where().eq("id", id).queryForFirst();
    }
}
