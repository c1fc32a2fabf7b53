/*
 * Result type of InstagramCommentsWebService; getData returns the comment list, or null if it was
 * never filled.
 */
package com.telnono.lubesphoenix.service.instagram;

import com.telnono.lubesphoenix.model.community.InstagramComment;

import java.util.List;

public class InstagramCommentsWrapper {

    private List<InstagramComment> data;

    public List<InstagramComment> getData() {
        return this.data;
    }
}
