package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An online store of the market, listed in the buy online screen.
 */
@DatabaseTable
public class BuyOnline {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String url;

    /**
     * Link to the parent LocalConfig; fills LocalConfig.buyOnlineList.
     */
    @DatabaseField(foreign = true)
    private LocalConfig config;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
