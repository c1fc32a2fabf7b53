/*
 * Tag stored by ORMLite with the tag text as its primary key. The JSON key Tag fills tagId and the
 * key TagId fills robbinsId, so field names and keys run crosswise.
 */
package com.telnono.lubesphoenix.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class RobbinsTag {
    @DatabaseField
    @SerializedName("TagId")
    private String robbinsId;

    @DatabaseField(id = true)
    @SerializedName("Tag")
    private String tagId;

    /**
     * Sets only the key; robbinsId stays null until it is set.
     */
    public RobbinsTag(String tagId) {
        this.tagId = tagId;
    }

    public String getRobbinsId() {
        return robbinsId;
    }

    public void setRobbinsId(String robbinsId) {
        this.robbinsId = robbinsId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
