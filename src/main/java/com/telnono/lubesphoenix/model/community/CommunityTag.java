package com.telnono.lubesphoenix.model.community;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A tag of a community post. The JSON carries each tag as a bare string, which TagDeserializer
 * turns into this object.
 */
@DatabaseTable
public class CommunityTag implements Serializable {

    private static final long serialVersionUID = 3021783564781936475L;

    @DatabaseField(generatedId = true)
    private transient Long id;

    @DatabaseField
    private String tag;

    /**
     * Back reference to the owning post, set when the post is saved.
     */
    @DatabaseField(foreign = true)
    private transient CommunityPost communityPost;

    public CommunityTag() {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
