package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.MotoristType;

/**
 * the motorist type dao access
 */
public class MotoristTypeDao extends MGBaseDao<MotoristType, Integer> {

}
