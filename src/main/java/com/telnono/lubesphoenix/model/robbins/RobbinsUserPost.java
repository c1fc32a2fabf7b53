/*
 * User post keyed by the value under the JSON key Post, with the PostId value kept in robbinsId.
 * The CreatedDateTime value is read from JSON but has no column, so a row loaded from the database
 * has a null date.
 */
package com.telnono.lubesphoenix.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class RobbinsUserPost {
    @DatabaseField
    @SerializedName("PostId")
    private String robbinsId;

    @DatabaseField(id = true)
    @SerializedName("Post")
    private String twitterId;

    @SerializedName("CreatedDateTime")
    private Date date;

    /**
     * Sets only the key; robbinsId and date stay null.
     */
    public RobbinsUserPost(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getRobbinsId() {
        return robbinsId;
    }

    public void setRobbinsId(String robbinsId) {
        this.robbinsId = robbinsId;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public Date getDate() {
        return date;
    }
}
