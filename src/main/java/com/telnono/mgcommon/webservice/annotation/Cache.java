package com.telnono.mgcommon.webservice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to tell the web service to use cache for the call if needed. And for how long is the cache valid.
 */
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface Cache {
    /**
     * The amount of time the request can be valid.
     * @return The amount of time to be valid.
     */
    int value();
}
