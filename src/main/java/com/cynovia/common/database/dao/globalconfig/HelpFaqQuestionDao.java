package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.HelpFaqQuestion;

/**
 * the help faq question dao access
 */
public class HelpFaqQuestionDao extends MGBaseDao<HelpFaqQuestion, Integer> {

}
