package com.telnono.lubesphoenix.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The OAuth tokens of the signed-in MiGarage user, parsed from the token endpoint's JSON reply
 * and kept in a one-row table. The code and client credentials that obtained them are stored
 * with them, so the refresh call can send them again.
 */
@DatabaseTable
public class RobbinsAuthorization {

    /**
     * Local key only; transient keeps it out of JSON.
     */
    @DatabaseField(generatedId = true)
    private transient Integer id;

    /**
     * Sent as the Authorization header of every Robbins call.
     */
    @SerializedName("access_token")
    @DatabaseField
    private String accessToken;

    @SerializedName("refresh_token")
    @DatabaseField
    private String refreshToken;

    @SerializedName("token_type")
    @DatabaseField
    private String tokenType;

    /**
     * Lifetime of the access token in seconds, as the server reports it.
     */
    @SerializedName("expires_in")
    @DatabaseField
    private Long expiresIn;

    /**
     * transient: these are never read from nor written to JSON, only stored on the device.
     */
    @DatabaseField
    private transient String authorizationCode;

    @DatabaseField
    private transient String clientId;

    @DatabaseField
    private transient String clientSecret;

    public RobbinsAuthorization() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
