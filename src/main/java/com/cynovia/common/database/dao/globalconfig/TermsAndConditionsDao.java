package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.TermsAndConditions;

/**
 * The terms and conditions table dao access
 */
public class TermsAndConditionsDao extends MGBaseDao<TermsAndConditions, Integer> {

    /**
     * Empty constructor; TermsAndConditions rows rely on the inherited MGBaseDao methods.
     */
    public TermsAndConditionsDao() {
    }
}
