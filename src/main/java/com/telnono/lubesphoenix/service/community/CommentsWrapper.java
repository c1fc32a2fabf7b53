/*
 * Result type of CommentsWebService; getData hands back the held comment list, or null if it was
 * never filled.
 */
package com.telnono.lubesphoenix.service.community;

import com.telnono.lubesphoenix.model.community.CommunityComment;

import java.util.List;

public class CommentsWrapper {

    private List<CommunityComment> data;

    public List<CommunityComment> getData() {
        return this.data;
    }
}
