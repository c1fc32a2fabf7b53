package com.cynovia.common.database.dao.globalconfig;

import com.telnono.mgcommon.database.MGBaseDao;
import com.cynovia.common.model.global.CustomerService;

/**
 * The customer service table dao access
 */
public class CustomerServiceDao extends MGBaseDao<CustomerService, Integer> {

    /**
     * Empty constructor; CustomerService access comes entirely from the inherited MGBaseDao
     * methods.
     */
    public CustomerServiceDao() {
    }
}
