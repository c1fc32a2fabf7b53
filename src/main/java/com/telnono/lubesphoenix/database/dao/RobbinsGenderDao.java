package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.robbins.RobbinsGender;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link com.telnono.lubesphoenix.model.robbins.RobbinsGender} class.
 */
public class RobbinsGenderDao extends MGBaseDao<RobbinsGender, Integer> {

}
