package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.model.vehicle.AppNote;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link AppNote} class.
 */
public class AppNoteDao extends MGBaseDao<AppNote, Integer> {

}
