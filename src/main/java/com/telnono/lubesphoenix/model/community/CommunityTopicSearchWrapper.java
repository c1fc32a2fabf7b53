package com.telnono.lubesphoenix.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The topic search response; the topics and profiles found arrive under "data".
 */
public class CommunityTopicSearchWrapper implements Serializable {

    private static final long serialVersionUID = -8571404213874366031L;

    @SerializedName("data")
    private CommunityTopicsClasification topics;

    public CommunityTopicSearchWrapper() {
    }

    public CommunityTopicsClasification getTopics() {
        return topics;
    }
}
