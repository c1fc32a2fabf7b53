package com.telnono.lubesphoenix.model.community;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in Instagram user: the reply of the Instagram token endpoint, with the access token
 * and the user's details. Kept in a one-row table.
 */
@DatabaseTable
public class InstagramUser {

    /**
     * Local key only; transient keeps it out of JSON.
     */
    @DatabaseField(generatedId = true)
    private transient Integer id;

    @SerializedName("access_token")
    @DatabaseField
    private String accessToken;

    /**
     * Stored in its own table by InstagramUserDao before this row; reloaded with it.
     */
    @SerializedName("user")
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private InstagramUserDetails userDetails;

    public InstagramUser() {
    }

    public InstagramUserDetails getUserDetails() {
        return userDetails;
    }
}
