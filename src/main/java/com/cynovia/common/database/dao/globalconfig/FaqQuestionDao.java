package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.FaqQuestion;

/**
 * The faq question table dao access
 */
public class FaqQuestionDao extends MGBaseDao<FaqQuestion, Integer> {

}
