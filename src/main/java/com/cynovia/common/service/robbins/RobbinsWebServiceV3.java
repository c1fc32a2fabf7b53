package com.cynovia.common.service.robbins;

import com.cynovia.common.service.apigee.ApigeeWebService;
import com.cynovia.common.service.robbins.error.RobbinsErrorWrapper;

import java.util.Map;

/**
 * Base of the Robbins (OData, version 3) services behind the API gateway. The URL ends with a
 * slash, so subclasses append their entity set directly, e.g. "GeneralUser" or "Devices". Errors
 * come back as a {@link RobbinsErrorWrapper}.
 *
 * @param <P> The param object of the service.
 * @param <L> The response type.
 */
public abstract class RobbinsWebServiceV3<P extends RobbinsBaseParam, L> extends ApigeeWebService<P, L, RobbinsErrorWrapper> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(P data) {
        return getBaseUrl() + "/apishell/v3/robbins/";
    }

    /**
     * Asks for the JSON form of the OData answers.
     */
    @Override
    public Map<String, String> headers(P data) {
        Map<String, String> headers = super.headers(data);
        headers.put("Accept", "application/json");
        return headers;
    }

    /**
     * Builds the key segment that addresses one entity of a set, e.g. "(guid'1b4e28ba-...')".
     *
     * @param guid The entity's guid.
     * @return the key segment, or an empty string when there is no guid, so the URL then addresses
     * the whole set.
     */
    protected String getGuidIfNeeded(String guid) {
        return guid == null || guid.isEmpty() ? "" : "(guid'" + guid + "')";
    }
}
