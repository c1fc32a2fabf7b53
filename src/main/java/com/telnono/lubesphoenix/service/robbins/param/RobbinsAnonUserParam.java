/*
 * Holds just an anonymous user id for base-param services; unlike the authorization params it
 * carries no token, only this id.
 */
package com.telnono.lubesphoenix.service.robbins.param;

import com.cynovia.common.service.robbins.RobbinsBaseParam;

/**
 * Send an anonymous user as a parameter
 */
public class RobbinsAnonUserParam extends RobbinsBaseParam {

    private String anonymousUserId;

    public RobbinsAnonUserParam(String anonymousUserId) {
        this.anonymousUserId = anonymousUserId;
    }

    public String getAnonymousUserId() {
        return anonymousUserId;
    }
}
