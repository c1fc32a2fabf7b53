/*
 * GETs the comments of one Instagram media item: the media id goes into the URL path and the
 * client id into the query as client_id, with results read into InstagramCommentsWrapper.
 */
package com.telnono.lubesphoenix.service.instagram;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;

import java.util.Map;

@Method(HttpMethod.GET)
public class InstagramCommentsWebService extends MGWebService<CommentsParam, InstagramCommentsWrapper, Object> {

    @Override
    public String url(CommentsParam data) {
        return "https://api.instagram.com/v1/media/"+data.getMediaId()+"/comments";
    }

    @Override
    public Map<String, String> params(CommentsParam data) {
        Map<String, String> map = super.params(data);
        map.put("client_id", data.getClientId());
        return map;
    }
}
