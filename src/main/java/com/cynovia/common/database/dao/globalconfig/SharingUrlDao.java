package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.SharingUrl;

/**
 * the sharing url dao access
 */
public class SharingUrlDao extends MGBaseDao<SharingUrl, Integer> {
}
