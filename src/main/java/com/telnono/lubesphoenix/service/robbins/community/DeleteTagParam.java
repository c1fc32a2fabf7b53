/*
 * Holds the id of the tag to delete next to the authorization kept by the base param class.
 * DeleteTagWebService reads robbinsId to build the URL of the tag.
 */
package com.telnono.lubesphoenix.service.robbins.community;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;

public class DeleteTagParam extends RobbinsBaseAuthorizationParam {
    private String robbinsId;

    public DeleteTagParam(String authorization,String robbinsId) {
        super(authorization);
        this.robbinsId=robbinsId;
    }

    public String getRobbinsId() {
        return robbinsId;
    }

    public void setRobbinsId(String robbinsId) {
        this.robbinsId = robbinsId;
    }
}
