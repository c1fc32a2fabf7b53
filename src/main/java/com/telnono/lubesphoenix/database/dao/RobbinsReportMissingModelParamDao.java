package com.telnono.lubesphoenix.database.dao;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsReportMissingModelParam;
import com.telnono.mgcommon.database.MGBaseDao;

/**
 * The Dao of the {@link RobbinsReportMissingModelParam} class.
 */
public class RobbinsReportMissingModelParamDao extends MGBaseDao<RobbinsReportMissingModelParam, Integer> {

}
