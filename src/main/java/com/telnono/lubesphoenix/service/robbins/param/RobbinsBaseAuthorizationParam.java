/*
 * Base for the authorized params, holding the authorization string that subclasses pass up from
 * their constructors.
 */
package com.telnono.lubesphoenix.service.robbins.param;

import com.cynovia.common.service.robbins.RobbinsBaseParam;

/**
 * Base authorization params for robbins.
 */
public class RobbinsBaseAuthorizationParam extends RobbinsBaseParam {

    /**
     * Marked transient, so Java serialization and, by default, Gson skip the token.
     */
    private transient String authorization;

    public RobbinsBaseAuthorizationParam(String authorization) {
        this.authorization = authorization;
    }

    public String getAuthorization() {
        return authorization;
    }
}
