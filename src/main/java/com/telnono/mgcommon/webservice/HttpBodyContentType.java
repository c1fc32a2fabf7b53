package com.telnono.mgcommon.webservice;

/**
 * Selects how a service encodes the request body it sends.
 */
public enum HttpBodyContentType {

    /**
     * Http json
     */
    APPLICATION_JSON,
    /**
     * Http encoded param
     */
    X_WWW_FORM_URLENCODED,
    /**
     * Http multiPart form data - requires boundary
     */
    MULTIPART_FORMDATA

}
