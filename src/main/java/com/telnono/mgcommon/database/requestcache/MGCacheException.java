package com.telnono.mgcommon.database.requestcache;

/**
 * Exception to handle managed errors related with the MGCache
 */
public class MGCacheException extends RuntimeException {
    /**
     * Wraps the checked cause unchanged so callers can rethrow it unchecked.
     */
    public MGCacheException(Exception e){
        super(e);
    }
}
