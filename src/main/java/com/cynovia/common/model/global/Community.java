/*
 * Holds community settings from JSON: an image URL plus explore and upload tag values.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Community {

    @DatabaseField(generatedId = true) private Integer id;
    @SerializedName("image_url") @DatabaseField private String imageUrl;
    /**
     * Both tag fields keep the whole JSON value as one string; no splitting happens here.
     */
    @SerializedName("explore_tags") @DatabaseField private String exploreTags;
    @SerializedName("upload_tags") @DatabaseField private String uploadTags;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getExploreTags() {
        return exploreTags;
    }

    public String getUploadTags() {return uploadTags;}
}
