/*
 * Carries an authorization string via the parent together with a general user id; both come in
 * through the constructor and have only getters.
 */
package com.telnono.lubesphoenix.service.robbins.param;

/**
 * Params for authorized general users.
 */
public class RobbinsAuthorizationGeneralUserParam extends RobbinsBaseAuthorizationParam {

    private String generalUserId;

    public RobbinsAuthorizationGeneralUserParam(String authorization, String generalUserId) {
        super(authorization);
        this.generalUserId = generalUserId;
    }

    public String getGeneralUserId() {
        return generalUserId;
    }
}
