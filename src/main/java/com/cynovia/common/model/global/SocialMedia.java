package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A social media entry of the local config.
 */
@DatabaseTable
public class SocialMedia {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Link to the parent LocalConfig; fills LocalConfig.socialMedias.
     */
    @DatabaseField(foreign = true)
    private LocalConfig config;
}
