package com.cynovia.common.service.apigee;

import com.telnono.mgcommon.webservice.MGWebService;

import java.util.Map;

/**
 * Base for the services behind the API gateway. The gateway knows the app by its api key, which
 * goes with every request as the "apikey" parameter.
 *
 * @param <P> The param object of the service.
 * @param <L> The response type.
 * @param <E> The error type.
 */
public abstract class ApigeeWebService<P, L, E> extends MGWebService<P, L, E> {

    /**
     * Host of the API gateway, the same for every environment.
     */
    private static final String BASE_URL = "https://gateway.example";

    /**
     * The app's key at the gateway. The real key is hidden; this is its placeholder.
     */
    private static final String API_KEY = "APIGEE_API_KEY";

    /**
     * Base of the OAuth server the MiGarage login uses ("/authorize", "/token").
     */
    private static final String CLOUD_MINDER_BASE_URL = "https://login.example/oauth";

    /**
     * @return the gateway base URL, without a trailing slash.
     */
    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static String getApikey() {
        return API_KEY;
    }

    public static String getCloudMinderBaseUrl() {
        return CLOUD_MINDER_BASE_URL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> params(P data) {
        Map<String, String> params = super.params(data);
        params.put("apikey", getApikey());
        return params;
    }
}
