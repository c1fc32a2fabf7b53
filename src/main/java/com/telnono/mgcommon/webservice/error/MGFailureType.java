package com.telnono.mgcommon.webservice.error;

/**
 * Different types of failures that can occur.
 *
 */
public enum MGFailureType {
    /**
     * Error with the http call send in the request.
     */
    HTTP_ERROR,
    /**
     * Error while manipulating the database.
     */
    DATABASE_ERROR,
    /**
     * Error related to anything else.
     */
    OTHER_ERROR,
    /**
     * Error that is related to the backend web service.
     */
    ROBBINS_ERROR
}
