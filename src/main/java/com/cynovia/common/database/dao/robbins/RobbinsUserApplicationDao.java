/*
 * Data access object for RobbinsUserApplication records, each keyed by a String id.
 */
package com.cynovia.common.database.dao.robbins;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.robbins.RobbinsUserApplication;

public class RobbinsUserApplicationDao extends MGBaseDao<RobbinsUserApplication,String> {
}
