package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.WalkthroughItem;

/**
 * the walkthrough item dao access
 */
public class WalkthroughItemDao extends MGBaseDao<WalkthroughItem, Integer> {

}
