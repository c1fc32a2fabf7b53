/*
 * Pairs an authorization string, kept by the parent, with a RobbinsAccount for services that act
 * on an account; both are fixed at construction.
 */
package com.telnono.lubesphoenix.service.robbins.param;

import com.telnono.lubesphoenix.model.robbins.RobbinsAccount;

/**
 * Params with a robbins account
 */
public class RobbinsAccountAuthParam extends RobbinsBaseAuthorizationParam {

    RobbinsAccount account;

    public RobbinsAccountAuthParam(String authorization,RobbinsAccount account) {
        super(authorization);
        this.account = account;
    }

    public RobbinsAccount getAccount() {
        return account;
    }
}
