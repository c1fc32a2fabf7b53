/*
 * Author of a community post, read from JSON and stored as its own ORMLite row, which
 * CommunityPost references as a foreign key. The two-argument constructor seeds both picture
 * fields with the same URL.
 */
package com.telnono.lubesphoenix.model.community;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class CommunityProfile implements Serializable {

    private static final long serialVersionUID = -1752534539024179060L;

    /**
     * Generated by ORMLite when the row is inserted.
     */
    @DatabaseField(generatedId = true)
    private Long id;

    @SerializedName("profile_picture")
    @DatabaseField()
    private String profilePicture;

    @SerializedName("image")
    @DatabaseField()
    private String image;

    @DatabaseField()
    private String username;

    public CommunityProfile() {
    }

    public CommunityProfile(String profilePicture, String name) {
        super();
        this.profilePicture = profilePicture;
        this.image = profilePicture;
        this.username = name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return "@" + username;
    }

    public String getImage() { return image; }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setImage(String image) { this.image = image; }

    public void setUsername(String username) {
        this.username = username;
    }

}
