/*
 * Response shape for motorist-type calls, mapping "odata.metadata" and the "value" array from the
 * JSON reply.
 */
package com.cynovia.common.service.robbins.motoristtypes;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.model.robbins.RobbinsUserType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserTypeWrapper {

    @SerializedName("odata.metadata")
    private String metadata;

    @SerializedName("value")
    private Collection<RobbinsUserType> userTypeList;

    public String getMetadata() {
        return metadata;
    }

    public List<RobbinsUserType> getUserTypeList() {
        // Returns a new ArrayList copy on each call, so callers can change the list without
        // altering this wrapper.
        return new ArrayList<>(userTypeList);
    }
}
