package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The image shown on the start screen while the app is decommissioned.
 */
@DatabaseTable
public class DecomissionImage {

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * URL of the image.
     */
    @DatabaseField
    private String image;

    public String getImage() {
        return image;
    }
}
