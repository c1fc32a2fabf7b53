/*
 * Like the image service but calls getMedias and sends the serialized GetMediasParam under the ids
 * key, so a param with no ids still sends its JSON.
 */
package com.telnono.lubesphoenix.service.community;

import com.cynovia.common.json.GsonFactory;

import java.util.Map;

public class GetMediasWebService extends CommunityWebService<GetMediasParam, GetMediasWrapper> {

    @Override
    public String path() {
        return "/getMedias";
    }

    @Override
    public Map<String, String> params(GetMediasParam data) {
        Map<String, String> params = super.params(data);
        params.put("ids", GsonFactory.getGson().toJson(data));
        return params;
    }
}
