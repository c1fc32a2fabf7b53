/*
 * One comment as Gson reads it from JSON, with the author nested under "from" and the text under
 * "text"; the getters read through to the nested user details or format the time.
 */
package com.telnono.lubesphoenix.model.community;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.util.date.DateFormatter;

import java.io.Serializable;
import java.util.Date;

public class InstagramComment implements Serializable {

    private static final long serialVersionUID = -7818159113930814885L;

    @SerializedName("id")
    private String commentId;

    @SerializedName("created_time")
    private String createdTime;

    @SerializedName("from")
    private InstagramUserDetails userDetails;

    @SerializedName("text")
    private String caption;

    public InstagramComment() {
    }


    public String getCommentId() {
        return commentId;
    }

    /**
     * Needs the "from" object; without it userDetails is null and this call throws.
     */
    public String getUserImageUrl() {
        return userDetails.getProfilePicture();
    }

    public String getUserName() {
        return userDetails.getFullName();
    }

    /**
     * created_time is a string of Unix seconds: "1500" becomes Date(1500000), and a null or
     * non-numeric string makes Long.valueOf throw NumberFormatException.
     */
    public String getFormattedDate() {
        return DateFormatter.formatDate(new Date(Long.valueOf(createdTime) * 1000));
    }

    public String getCaption() {
        return caption;
    }
}
