/*
 * Gives database access to Faq rows, keyed by Integer, through MGBaseDao.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.Faq;

/**
 * Faq table dao access
 * */

public class FaqDao extends MGBaseDao<Faq, Integer> {

    /**
     * Needs no setup; every operation is inherited.
     */
    public FaqDao() {

    }

}
