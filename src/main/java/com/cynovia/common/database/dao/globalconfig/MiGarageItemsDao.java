package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.MiGarageItem;

/**
 * the MiGarage item dao access
 */
public class MiGarageItemsDao extends MGBaseDao<MiGarageItem, Integer> {

}
