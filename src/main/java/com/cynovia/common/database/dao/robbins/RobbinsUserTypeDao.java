/*
 * Data access object for RobbinsUserType records, keyed by String id.
 */
package com.cynovia.common.database.dao.robbins;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.robbins.RobbinsUserType;

public class RobbinsUserTypeDao extends MGBaseDao<RobbinsUserType,String> {
}
