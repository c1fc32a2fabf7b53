/*
 * Result type of GetImagesWebService; getData returns the topic list, or null if it was never
 * filled.
 */
package com.telnono.lubesphoenix.service.community;

import com.cynovia.common.model.community.CommunityTopic;

import java.util.List;

public class GetImagesWrapper {

    private List<CommunityTopic> data;

    public List<CommunityTopic> getData() {
        return this.data;
    }
}
