/*
 * PUT payload for setting a user's motorist types, serialised by Gson with a fixed type tag and
 * the id list.
 */
package com.cynovia.common.service.robbins.motoristtypes;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;

import java.util.List;

public class UpdateUserTypesParams extends RobbinsGuidBaseParam {
    /**
     * Always set to the same model name, so every payload names its type under the "odata.type"
     * key.
     */
    @SerializedName("odata.type") private String oHttpDataType = "Robbins.DataModel.UserMotoristType";
    /**
     * The ids are sent under the JSON key "MotoristTypeIds", not under the field name.
     */
    @SerializedName("MotoristTypeIds") private List<Integer> id;

    public UpdateUserTypesParams(String guid, List<Integer> id) {
        super(guid);
        this.id =id;
    }

    public String getoHttpDataType() {
        return oHttpDataType;
    }

    public List<Integer> getId() {
        return id;
    }
}
