package com.telnono.lubesphoenix.model.community;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import twitter4j.auth.RequestToken;

/**
 * The Twitter account the user connected: the OAuth access token and its secret, kept in a
 * one-row table. While a sign-in is in progress it also holds the request token, which is never
 * stored.
 */
@DatabaseTable
public class TwitterUser {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String token;

    @DatabaseField
    private String secret;

    private transient RequestToken requestToken;

    public TwitterUser() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public RequestToken getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(RequestToken requestToken) {
        this.requestToken = requestToken;
    }
}
