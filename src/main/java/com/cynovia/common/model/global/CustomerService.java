package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A customer service entry of the local config.
 */
@DatabaseTable
public class CustomerService {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Link to the parent LocalConfig; fills LocalConfig.customerServices.
     */
    @DatabaseField(foreign = true)
    private LocalConfig config;
}
