/*
 * Calls getImages with one tags parameter: the entire GetMediasParam serialized to JSON by
 * GsonFactory's Gson, with the result read as GetImagesWrapper.
 */
package com.telnono.lubesphoenix.service.community;

import com.cynovia.common.json.GsonFactory;

import java.util.Map;

public class GetImagesWebService extends CommunityWebService<GetMediasParam, GetImagesWrapper> {

    @Override
    public String path() {
        return "/getImages";
    }

    @Override
    public Map<String, String> params(GetMediasParam data) {
        Map<String, String> params = super.params(data);
        params.put("tags", GsonFactory.getGson().toJson(data));
        return params;
    }
}
