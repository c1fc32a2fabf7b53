package com.telnono.mgcommon.webservice;

/**
 * HTTP verb a service returns from MGWebService.method().
 */
public enum HttpMethod {

    /**
     * Http-get method
     */
    GET,
    /**
     * Http-post method
     */
    POST,
    /**
     * Http-put method
     */
    PUT,
    /**
     * Http-delete method
     */
    DELETE
}
