/*
 * Holds four strings that are set once in the constructor and read through getters. With no
 * setters, an instance stays as it was built.
 */
package com.telnono.lubesphoenix.service.instagram;

/**
 * Everything the Instagram token endpoint needs to trade an authorization code for an access
 * token.
 */
public class AccessTokenParam {

    private String clientId;
    private String clientSecret;
    private String redirectUri;
    private String code;

    /**
     * Arguments are stored as given, with no check for null or empty values.
     */
    public AccessTokenParam(String clientId, String clientSecret, String redirectUri, String code) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
        this.code = code;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getCode() {
        return code;
    }
}
