package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link RobbinsReminder} class.
 */
public class RobbinsReminderDao extends MGBaseDao<RobbinsReminder, String> {
}
