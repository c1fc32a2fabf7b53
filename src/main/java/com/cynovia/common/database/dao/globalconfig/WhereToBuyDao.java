package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.WhereToBuy;

/**
 * Dao to access entity {@link WhereToBuy}
 */
public class WhereToBuyDao extends MGBaseDao<WhereToBuy, Integer> {

}
