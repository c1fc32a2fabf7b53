/*
 * Data access object for CurrentContext records, keyed by Integer.
 */
package com.cynovia.common.database.status;

import com.telnono.mgcommon.database.MGBaseDao;

public class CurrentContextDao extends MGBaseDao<CurrentContext,Integer> {
}
