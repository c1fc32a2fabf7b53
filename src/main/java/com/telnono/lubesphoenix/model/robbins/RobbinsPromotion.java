/*
 * Holds a promotion's ids and its read and expiry dates, mapped from capitalized JSON keys and
 * marked as ORMLite columns. Each of the four fields has a plain getter and setter.
 */
package com.telnono.lubesphoenix.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class RobbinsPromotion {
    /**
     * Id and PromotionId are kept as two separate strings, and nothing in the class links one to
     * the other.
     */
    @DatabaseField
    @SerializedName("Id")
    private String robbinsId;

    @DatabaseField
    @SerializedName("PromotionId")
    private String robbinsPromotionId;

    /**
     * Gson sets this from ReadTimeStamp using the date format it is configured with; ORMLite
     * stores it as a date column.
     */
    @DatabaseField
    @SerializedName("ReadTimeStamp")
    private Date readDate;

    @DatabaseField
    @SerializedName("ExpiryDate")
    private Date expiryDate;

    public String getRobbinsId() {
        return robbinsId;
    }

    public void setRobbinsId(String robbinsId) {
        this.robbinsId = robbinsId;
    }

    public String getRobbinsPromotionId() {
        return robbinsPromotionId;
    }

    public void setRobbinsPromotionId(String robbinsPromotionId) {
        this.robbinsPromotionId = robbinsPromotionId;
    }

    public Date getReadDate() {
        return readDate;
    }

    public void setReadDate(Date readDate) {
        this.readDate = readDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
}
