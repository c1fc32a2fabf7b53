/*
 * Gives database access to Feature rows, keyed by Integer, through the inherited MGBaseDao
 * methods.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.Feature;

/**
 * The feature table dao access
 */
public class FeatureDao extends MGBaseDao<Feature, Integer> {


    /**
     * Empty constructor; nothing extra is configured.
     */
    public FeatureDao() {
    }

}
