package com.cynovia.common.database.dao.urbanairship;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.urbanairship.NotificationsUA;

/**
 * Deals with the database notifications.
 */
public class NotificationsUADao extends MGBaseDao<NotificationsUA, Integer> {

}
