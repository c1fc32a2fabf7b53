package com.cynovia.common.service.cms;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;

import java.util.Map;

/**
 * Fetches the global config (features, texts, local config) of a market. With a timestamp, only
 * what changed since then comes back.
 */
@Method(HttpMethod.GET)
public class GlobalConfigWebService extends CmsWebService<Market, GlobalConfig> {

    public GlobalConfigWebService(String timestamp) {
        super(timestamp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(Market market) {
        return super.url(market) + "config";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(Market market) {
        Map<String, String> params = super.params(market);
        params.put("market", market.getIsoCode());
        return params;
    }
}
