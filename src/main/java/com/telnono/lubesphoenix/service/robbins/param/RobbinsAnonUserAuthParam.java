/*
 * Carries an authorization string through the parent plus an anonymous user id, both set once in
 * the constructor and only readable afterwards.
 */
package com.telnono.lubesphoenix.service.robbins.param;

/**
 * Authparams to send an anonymous user
 */
public class RobbinsAnonUserAuthParam extends RobbinsBaseAuthorizationParam {

    String anonymousUserId;

    public RobbinsAnonUserAuthParam(String authorization,String anonymousUserId) {
        super(authorization);
        this.anonymousUserId = anonymousUserId;
    }

    public String getAnonymousUserId() {
        return anonymousUserId;
    }
}
