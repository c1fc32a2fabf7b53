/*
 * Builds the GET query for the community search endpoint from a SearchParam, the session market
 * and the running app. Tag and limit are sent only when not null, and market is always sent.
 */
package com.telnono.lubesphoenix.service.community;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.model.community.CommunityTopicSearchWrapper;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;

import java.util.Map;

@Method(HttpMethod.GET)
public class SearchWebService extends CommunityWebService<SearchParam, CommunityTopicSearchWrapper> {

    @Override
    public Map<String, String> params(SearchParam data) {

        Map<String, String> map = super.params(data);

        if (data.getTag() != null) {
            map.put("tag", data.getTag());
        }

        // Unlike the explore service, this reads the session market without a null check, so a
        // market must be set before params is called.
        map.put("market",UserSession.market.getISODisplayLabel());
        // Apps other than the three listed add no application key.
        if(AppConfigLoader.app.equals(PhoenixApp.LUBRICANTS_MIGARAGE)){
            map.put("application","migarage");
        }else if (AppConfigLoader.app.equals(PhoenixApp.LUBRICANTS_PENNZOIL)){
            map.put("application","pennzoil");
        }
        else if(AppConfigLoader.app.equals(PhoenixApp.LUBRICANTS_QUAKERSTATE)){
            map.put("application","quaker");
        }

        if (data.getLimit() != null) {
            map.put("limit", String.valueOf(data.getLimit()));
        }

        return map;
    }

    public SearchWebService(){};

    @Override
    public String path() {
        return "/search";
    }
}
