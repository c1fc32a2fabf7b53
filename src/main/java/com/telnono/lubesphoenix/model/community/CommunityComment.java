package com.telnono.lubesphoenix.model.community;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.date.DateFormatter;

import java.io.Serializable;
import java.util.Date;

/**
 * A comment (reply) on a community post, parsed from the community server's JSON. A comment the
 * user has just sent is built from the posted status until the server returns it.
 */
@DatabaseTable
public class CommunityComment implements Serializable {

    private static final long serialVersionUID = -3502883326845771066L;

    @SerializedName("id")
    @DatabaseField(id = true)
    private Long id;

    /**
     * The same id as text, as the social network gives it.
     */
    @SerializedName("id_str")
    @DatabaseField
    private String idStr;

    @SerializedName("from")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private CommunityProfile from;

    @SerializedName("text")
    @DatabaseField
    private String text;

    /**
     * Epoch seconds, like the post dates.
     */
    @SerializedName("created_time")
    @DatabaseField
    private Long createdTime;

    public CommunityComment() {
    }

    public CommunityComment(Long id, String idStr, CommunityProfile from, String text, Long createdTime) {
        this.id = id;
        this.idStr = idStr;
        this.from = from;
        this.text = text;
        this.createdTime = createdTime;
    }

    public Long getId() {
        return id;
    }

    public String getIdStr() {
        return idStr;
    }

    public CommunityProfile getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }

    /**
     * Converts the seconds to a Date; a null time throws NullPointerException when unboxed.
     */
    public String getFormattedDate() {
        return DateFormatter.formatDate(new Date(createdTime * 1000));
    }
}
