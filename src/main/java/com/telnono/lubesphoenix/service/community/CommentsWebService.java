/*
 * Calls the community server's getComments endpoint, adding the id and username from the param to
 * the base query map; the host comes from CommunityWebService.
 */
package com.telnono.lubesphoenix.service.community;

import java.util.Map;

public class CommentsWebService extends CommunityWebService<CommentsParam, CommentsWrapper> {

    @Override
    public String path() {
        return "/getComments";
    }

    @Override
    public Map<String, String> params(CommentsParam data) {
        Map<String, String> params = super.params(data);
        params.put("id", data.getId());
        params.put("username", data.getUsername());
        return params;
    }
}
