/*
 * Request data for removing motorist types: the guid goes to the base class, and the list of
 * integer type ids is stored as given.
 */
package com.cynovia.common.service.robbins.motoristtypes;

import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;

import java.util.List;

public class DeleteUserTypeParams extends RobbinsGuidBaseParam {

    private List<Integer> userTypes;

    public DeleteUserTypeParams(String guid, List<Integer> userTypes) {
        super(guid);
        this.userTypes = userTypes;
    }

    public List<Integer> getUserTypes() {
        return userTypes;
    }
}
