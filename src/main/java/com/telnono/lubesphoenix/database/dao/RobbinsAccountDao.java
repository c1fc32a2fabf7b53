package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link RobbinsAccount} class.
 */
public class RobbinsAccountDao extends MGBaseDao<RobbinsAccount, Integer> {

}
