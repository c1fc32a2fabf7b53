/*
 * Data access for RobbinsAnonymousUser records with String keys, where inserts first clear the
 * stored copy of the element.
 */
package com.cynovia.common.database.dao.robbins;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;

import java.sql.SQLException;

public class RobbinsDao extends MGBaseDao<RobbinsAnonymousUser,String> {

    @Override
    public void cleanAndInsert(RobbinsAnonymousUser element) throws SQLException {
        // Deletion runs before the write so the cascade flag can clear related rows before
        // createOrUpdate stores the element.
        deleteCascade(element, true);
        super.createOrUpdate(element);
    }

    @Override
    public void deleteAll() throws SQLException {
        super.deleteAll();
    }
}
