/*
 * Holds the two CommunityTopic lists that Gson reads from one JSON object: the "topics" array goes
 * into hashTags and the "profiles" array goes into profiles. Nothing here is stored in the
 * database, and the lists are returned and replaced by reference.
 */
package com.telnono.lubesphoenix.model.community;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.community.CommunityTopic;

import java.io.Serializable;
import java.util.List;

public class CommunityTopicsClasification implements Serializable {

    private static final long serialVersionUID = 1989376266173940536L;

    @SerializedName("topics")
    private List<CommunityTopic> hashTags;

    @SerializedName("profiles")
    private List<CommunityTopic> profiles;

    public CommunityTopicsClasification() {
    }


    public List<CommunityTopic> getHashTags() {
        return hashTags;
    }

    public void setHashTags(List<CommunityTopic> hashTags) {
        this.hashTags = hashTags;
    }

    public List<CommunityTopic> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<CommunityTopic> profiles) {
        this.profiles = profiles;
    }


}
