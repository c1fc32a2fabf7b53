/*
 * Gson fills the fields from the Instagram JSON names, and ORMLite stores them as one row per
 * user. After loading, the class offers only getters, so callers read the details but cannot
 * change them.
 */
package com.telnono.lubesphoenix.model.community;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An Instagram user as the Instagram API describes it (the signed-in user, or a comment's author).
 */
@DatabaseTable
public class InstagramUserDetails implements Serializable {

    private static final long serialVersionUID = 5514431808541302431L;

    /**
     * The API's own id is the primary key rather than a generated one, so each row is keyed by the
     * id Instagram sent.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private String id;

    @SerializedName("username")
    @DatabaseField
    private String username;

    @SerializedName("full_name")
    @DatabaseField
    private String fullName;

    @SerializedName("profile_picture")
    @DatabaseField
    private String profilePicture;

    public InstagramUserDetails() {
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
