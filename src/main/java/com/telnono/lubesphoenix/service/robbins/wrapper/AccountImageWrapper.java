/*
 * Gson target for an account image response. It maps the lowercase JSON keys imageurl, version and
 * accountid onto read-only fields.
 */
package com.telnono.lubesphoenix.service.robbins.wrapper;

import com.google.gson.annotations.SerializedName;

public class AccountImageWrapper {

    @SerializedName("imageurl")
    private String imageUrl;
    @SerializedName("version")
    private String version;
    @SerializedName("accountid")
    private String accountId;

    public String getImageUrl(){
        return this.imageUrl;
    }

    public String getVersion(){
        return this.version;
    }

    public String getAccountId(){
        return this.accountId;
    }

}
