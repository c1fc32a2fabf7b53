/*
 * Top-level error envelope whose single field Gson fills from the JSON key "odata.error".
 */
package com.cynovia.common.service.robbins.error;

import com.google.gson.annotations.SerializedName;

public class RobbinsErrorWrapper {

    @SerializedName("odata.error")
    private RobbinsError error;

    public RobbinsError getError() {
        return error;
    }
}
