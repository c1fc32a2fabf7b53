package com.cynovia.common.service.apigee;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;

/**
 * Health check of the API gateway. Any answer counts as the gateway being up; its body is not
 * read.
 */
@Method(HttpMethod.GET)
public class ApigeeTestWebService extends ApigeeWebService<Void, Object, Fault> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String url(Void data) {
        return getBaseUrl() + "/apishell/v2/status";
    }
}
