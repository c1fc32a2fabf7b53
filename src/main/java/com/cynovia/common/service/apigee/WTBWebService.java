package com.cynovia.common.service.apigee;

/**
 * Base for the where-to-buy store services behind the API gateway. Subclasses append their
 * resource, e.g. "/stores/".
 *
 * @param <P> The param object of the service.
 * @param <L> The response type.
 */
public abstract class WTBWebService<P, L> extends ApigeeWebService<P, L, Fault> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(P data) {
        return getBaseUrl() + "/apishell/v2/wheretobuy";
    }
}
