package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.SocialMedia;

/**
 * the social media dao access
 */
public class SocialDao extends MGBaseDao<SocialMedia, Integer> {

}
