/*
 * Data access object for RobbinsAnonymousUserSettings records, each keyed by a String id.
 */
package com.cynovia.common.database.dao.robbins;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;

public class RobbinsSettingsDao extends MGBaseDao<RobbinsAnonymousUserSettings,String> {
}
