/*
 * Gives database access to LocalConfig rows, keyed by Integer, through the inherited MGBaseDao
 * methods.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.LocalConfig;

/**
 * The LocalConfig table dao access
 */
public class LocalConfigDao extends MGBaseDao<LocalConfig, Integer> {

    /**
     * Empty constructor; no extra setup is done.
     */
    public LocalConfigDao() {
    }
}
