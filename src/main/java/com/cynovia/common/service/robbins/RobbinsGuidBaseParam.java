package com.cynovia.common.service.robbins;

/**
 * Param of a Robbins service that addresses one entity by its guid. The guid is transient: it goes
 * only into the URL (see {@link RobbinsWebServiceV3#getGuidIfNeeded(String)}), never into a JSON
 * body or a database column.
 */
public class RobbinsGuidBaseParam extends RobbinsBaseParam {

    private transient String guid;

    public RobbinsGuidBaseParam() {
    }

    public RobbinsGuidBaseParam(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
