/*
 * Builds the GET query for the community explore endpoint from an ExploreParam, the session market
 * and the running app. Page offset, page limit, count and market are always sent; the other keys
 * are added only when present.
 */
package com.telnono.lubesphoenix.service.community;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.model.community.CommunityPostsWrapper;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;

import java.util.Map;

@Method(HttpMethod.GET)
public class ExploreWebService extends CommunityWebService<ExploreParam, CommunityPostsWrapper> {

    @Override
    public Map<String, String> params(ExploreParam data) {

        Map<String, String> map = super.params(data);

        // String.valueOf on a null Integer gives the text "null", so a param made with null paging
        // still sends both keys.
        map.put("page_offset", String.valueOf(data.getPageOffset()));
        map.put("page_limit", String.valueOf(data.getPageLimit()));

        if (data.getTimestamp() != null) {
            map.put("created_time", data.getTimestamp().toString());
        }

        if (data.getSocialNetwork() != null) {
            map.put("social_network", data.getSocialNetwork());
        }

        // Tags and profiles are also skipped when empty, while social_network is sent even as an
        // empty string.
        if (data.getTags() != null && !data.getTags().isEmpty()) {
            map.put("tags", data.getTags());
        }

        if (data.getProfiles() != null && !data.getProfiles().isEmpty()) {
            map.put("profiles", data.getProfiles());
        }

        map.put("count", String.valueOf(data.getNumberOfPosts()));

        // With no session market, an empty market value is still sent.
        map.put("market",UserSession.market != null ? UserSession.market.getISODisplayLabel() : "");

        // Only these three apps map to an application value; any other app sends no application
        // key.
        if(AppConfigLoader.app.equals(PhoenixApp.LUBRICANTS_MIGARAGE)){
            map.put("application","migarage");
        }else if (AppConfigLoader.app.equals(PhoenixApp.LUBRICANTS_PENNZOIL)){
            map.put("application","pennzoil");
        }
        else if(AppConfigLoader.app.equals(PhoenixApp.LUBRICANTS_QUAKERSTATE)){
            map.put("application","quaker");
        }


        return map;
    }

    public ExploreWebService(){}

    @Override
    public String path() {
        return "/explore";
    }
}
