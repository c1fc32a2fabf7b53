/*
 * Holds the two values InstagramCommentsWebService needs; the constructor's first argument is
 * stored as clientId and later sent as client_id.
 */
package com.telnono.lubesphoenix.service.instagram;

public class CommentsParam {

    private String clientId;
    private String mediaId;

    public CommentsParam(String accessToken, String mediaId) {
        this.clientId = accessToken;
        this.mediaId = mediaId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getMediaId() {
        return mediaId;
    }
}
