package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.ShellApp;

/**
 * the shell app dao access
 */
public class ShellAppDao extends MGBaseDao<ShellApp, Integer> {

}
