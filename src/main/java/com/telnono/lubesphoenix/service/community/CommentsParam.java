package com.telnono.lubesphoenix.service.community;

/**
 * Query values for loading the comments of one post: the post's social id and its author's
 * username.
 */
public class CommentsParam {

    private String id;
    private String username;

    public CommentsParam(String id, String username) {
        this.id = id;
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
