/*
 * POSTs a comment to one Instagram media item: the media id sits in the URL path, the access token
 * in the query and the comment text in the body as text=..., with Void as the result type.
 */
package com.telnono.lubesphoenix.service.instagram;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;

import java.util.Map;

@Method(HttpMethod.POST)
public class InstagramPostCommentWebService extends MGWebService<PostCommentParam, Void, Object> {

    @Override
    public String url(PostCommentParam data) {
        return "https://api.instagram.com/v1/media/" + data.getMediaId() + "/comments";
    }

    @Override
    public Map<String, String> params(PostCommentParam data) {
        Map<String, String> map = super.params(data);
        map.put("access_token", data.getAccessToken());
        return map;
    }

    @Override
    public String body(PostCommentParam data) {
        return "text=" + data.getText();
    }
}
