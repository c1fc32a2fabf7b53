/*
 * Fetches the market list with a GET; it uses the no-argument CmsWebService constructor, so its
 * timestamp is empty and never sent.
 */
package com.cynovia.common.service.cms;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.model.market.Market;

import java.util.List;

/**
 * Lists the markets the app is offered in.
 */
@Method(HttpMethod.GET)
public class MarketWebService extends CmsWebService<Void, List<Market>> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(Void data) {
        // The base ends in "/api/", giving ".../api/markets".
        return super.url(data) + "markets";
    }
}
