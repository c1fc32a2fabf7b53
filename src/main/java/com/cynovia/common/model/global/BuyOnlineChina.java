/*
 * Holds a card image URL and a target URL read from JSON and stored as one generated-id row.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class BuyOnlineChina {

    @DatabaseField(generatedId = true) private Integer id;
    @SerializedName("card_image_url") @DatabaseField private String cardImageUrl;
    /**
     * With no SerializedName, Gson uses the field name "url" as the key.
     */
    @DatabaseField private String url;

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public String getUrl() {
        return url;
    }
}
