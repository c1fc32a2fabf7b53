package com.telnono.mgcommon.webservice;

/**
 * Declares how a service's response body should be interpreted.
 */
public enum HttpDataType {

    /**
     * Response will be string
     */
    STRING,
    /**
     * Response will be JSON
     */
    JSON,
    /**
     * Response will be XML
     */
    XML

}
