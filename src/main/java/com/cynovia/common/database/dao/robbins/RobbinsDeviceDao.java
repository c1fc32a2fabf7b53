/*
 * Data access object for RobbinsDevice records keyed by String.
 */
package com.cynovia.common.database.dao.robbins;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.robbins.RobbinsDevice;

public class RobbinsDeviceDao extends MGBaseDao<RobbinsDevice,String> {
}
