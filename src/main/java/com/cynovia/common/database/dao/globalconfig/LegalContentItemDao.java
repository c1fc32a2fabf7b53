package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.LegalContentItem;

/**
 * the legal content item dao access
 */
public class LegalContentItemDao extends MGBaseDao<LegalContentItem, Integer> {

}
