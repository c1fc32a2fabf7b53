/*
 * Holds one warranty entry with a link and an image address, parsed by Gson and stored as an
 * ORMLite row.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Warranty {

    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName(value = "image_url")
    @DatabaseField
    private String imageUrl;

    @DatabaseField
    private String url;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
