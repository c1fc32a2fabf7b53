/*
 * Base for the community endpoint services: each subclass supplies only path(). url ignores its
 * argument and appends that path to the base address, so path "/search" gives the stage URL plus
 * "/search".
 */
package com.telnono.lubesphoenix.service.community;

import com.telnono.lubesphoenix.LubricantsBase;
import com.telnono.mgcommon.webservice.MGWebService;
import com.cynovia.common.Environment;

public abstract class CommunityWebService<P, R> extends MGWebService<P, R, Object> {

    private final static String COMMUNITY_URL_UAT = "https://community.example/community";
    private final static String COMMUNITY_URL_DEV = "https://community-stage.example/community";

    @Override
    public String url(P data) {
        return getBaseUrl() + path();
    }

    /**
     * Endpoint suffix with a leading slash, joined directly after the base URL with no separator
     * added.
     */
    public abstract String path();

    // Every environment currently resolves to the stage server.
    private String getBaseUrl() {
        if (LubricantsBase.environment.equals(Environment.DEV) || LubricantsBase.environment.equals(Environment.UAT)) {
            return COMMUNITY_URL_DEV;
        }
        return COMMUNITY_URL_DEV;
    }
}
