package com.cynovia.common.service.cms;

import com.telnono.mgcommon.webservice.MGWebService;

import java.util.Map;

/**
 * Base of the CMS services (markets, global config, articles). The URL ends with a slash, so
 * subclasses append their resource directly, e.g. "config". A service built with a timestamp
 * sends it, so the CMS only answers what changed since then.
 *
 * @param <P> The param object of the service.
 * @param <L> The response type.
 */
public abstract class CmsWebService<P, L> extends MGWebService<P, L, Object> {

    /**
     * Host of the CMS, the same for every environment.
     */
    private static final String HOST = "https://cms.example";

    /**
     * Timestamp of the data the app already holds; empty when it holds none.
     */
    private final String timestamp;

    public CmsWebService() {
        this("");
    }

    public CmsWebService(String timestamp) {
        this.timestamp = timestamp;
    }

    public static String getHost() {
        return HOST;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(P data) {
        return getHost() + "/api/";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(P data) {
        Map<String, String> params = super.params(data);
        if (timestamp != null && !timestamp.isEmpty()) {
            params.put("timestamp", timestamp);
        }
        return params;
    }
}
