package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.WalkthroughItemStep;

/**
 * the walkthrough item step dao access
 */
public class WalkthroughItemStepDao extends MGBaseDao<WalkthroughItemStep, Integer> {

}
