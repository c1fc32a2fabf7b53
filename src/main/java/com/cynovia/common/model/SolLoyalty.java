/*
 * Stores loyalty card settings read from JSON and saved as a database table.
 */
package com.cynovia.common.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Getter;
import lombok.Setter;

/**
 * SolLoyalty card model
 */
@DatabaseTable
public class SolLoyalty {

    /**
     * The id is generated by the database, so it stays null until the row is stored.
     */
    @DatabaseField(generatedId = true)
    @Getter @Setter private Integer id;

    @SerializedName(value = "offers")
    @DatabaseField
    @Getter private Boolean offers;

    @SerializedName(value = "days_visible_after_expiring")
    @DatabaseField
    @Getter @Setter private Integer daysVisibleAfterExpiration;

    @SerializedName(value = "card_prefix")
    @DatabaseField
    @Getter @Setter private String cardPrefix;

    /**
     * The card length is stored as text even though its getter returns a number.
     */
    @SerializedName(value = "card_length")
    @DatabaseField
    private String cardLength;

    public Integer getCardLength() {

        // A null or empty length gives 0, and "16" gives 16. Text that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        if(this.cardLength != null && !this.cardLength.isEmpty()){
            return Integer.valueOf(this.cardLength);
        }else{
            return 0;
        }
    }

    public void setCardLength(String cardLength) {
        this.cardLength = cardLength;
    }
}
