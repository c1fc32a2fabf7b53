/*
 * Combines an authorization string, stored by the parent, with an account id string; neither value
 * can change after construction.
 */
package com.telnono.lubesphoenix.service.robbins.param;

/**
 * Account param.
 */
public class RobbinsAuthorizationAccountParam extends RobbinsBaseAuthorizationParam {

    private String accountId;

    public RobbinsAuthorizationAccountParam(String authorization, String accountId) {
        super(authorization);
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

}
