/*
 * Gives database access to Content rows through the shared MGBaseDao base, overriding only the
 * save path, which it passes straight through.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.Content;

import java.sql.SQLException;

/**
 * the content dao access
 */
public class ContentDao extends MGBaseDao<Content, Integer> {
    /**
     * @param content The contentItem.
     */
    @Override
    public void createOrUpdate(final Content content) throws SQLException {

        // Only delegates, so saving content behaves like the plain base-class call.
        super.createOrUpdate(content);
    }

}
