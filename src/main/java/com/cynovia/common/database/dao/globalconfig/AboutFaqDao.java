package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.AboutFaq;

/**
 * The about faq table dao access
 */
public class AboutFaqDao extends MGBaseDao<AboutFaq, Integer> {



    /**
     * No setup needed; all AboutFaq table access is inherited from MGBaseDao.
     */
    public AboutFaqDao() {
    }

}
