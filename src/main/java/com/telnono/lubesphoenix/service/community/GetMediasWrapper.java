/*
 * Result type of GetMediasWebService; getData returns the post list, or null if it was never
 * filled.
 */
package com.telnono.lubesphoenix.service.community;

import com.telnono.lubesphoenix.model.community.CommunityPost;

import java.util.List;

public class GetMediasWrapper {

    private List<CommunityPost> data;

    public List<CommunityPost> getData() {
        return this.data;
    }
}
