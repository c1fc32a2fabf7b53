package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.AboutFaqQuestion;

/**
 * the about faq question dao access
 */
public class AboutFaqQuestionDao extends MGBaseDao<AboutFaqQuestion, Integer> {

}
