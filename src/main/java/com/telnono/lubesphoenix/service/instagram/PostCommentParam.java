/*
 * Set once in the constructor with no setters: the token, target media id and text, which
 * InstagramPostCommentWebService places into the query, the path and the body.
 */
package com.telnono.lubesphoenix.service.instagram;

public class PostCommentParam {

    private String accessToken;
    private String mediaId;
    private String text;

    public PostCommentParam(String accessToken, String mediaId, String text) {
        this.accessToken = accessToken;
        this.mediaId = mediaId;
        this.text = text;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getText() {
        return text;
    }
}
