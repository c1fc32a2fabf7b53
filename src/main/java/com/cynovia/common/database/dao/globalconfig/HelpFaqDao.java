package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.HelpFaq;

/**
 * The help faq table dao access
 */
public class HelpFaqDao extends MGBaseDao<HelpFaq, Integer> {


    /**
     * Empty constructor; HelpFaq rows use only the inherited MGBaseDao operations.
     */
    public HelpFaqDao() {
    }

}
