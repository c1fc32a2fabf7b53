/*
 * Data access object for RobbinsAnonymousUser records, keyed by String id.
 */
package com.cynovia.common.database.dao.robbins;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;

public class RobbinsAnonymousUserDao extends MGBaseDao<RobbinsAnonymousUser,String> {
}
