package com.telnono.mgcommon.webservice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The url value to be used for the web service call.
 */
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface Url {
    /**
     * Gets the url value for the method.
     * @return The url value.
     */
    String value();
}
