package com.cynovia.common.service.baidu.prediction;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;

import java.util.Map;

/**
 * Suggests places in China for the text typed in the map search (Baidu place suggestion). The
 * param is the search text.
 */
@Method(HttpMethod.GET)
public class BaiduPredictionWebService extends MGWebService<String, BaiduPredictionWrapper, Object> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(String query) {
        return "https://api.map.baidu.example/place/v2/suggestion";
    }

    /**
     * The search covers the whole country ("全国").
     */
    @Override
    public Map<String, String> params(String query) {
        Map<String, String> params = super.params(query);
        params.put("query", query);
        params.put("region", "全国");
        params.put("output", "json");
        return params;
    }
}
