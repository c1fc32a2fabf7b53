package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.AdvanceOffer;

/**
 * The advance offer table dao access.
 */
public class AdvanceOfferDao extends MGBaseDao<AdvanceOffer, Integer> {


    /**
     * Empty constructor; AdvanceOffer rows use only the inherited MGBaseDao operations.
     */
    public AdvanceOfferDao() {
    }
}
