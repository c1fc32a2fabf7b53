package com.telnono.mgcommon.webservice.annotation;

import com.telnono.mgcommon.webservice.HttpMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation method is for marking the method of the call to be POST,GET,DELETE,etc.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface Method {

    /**
     * The method http enum.
     *
     * @return The method to be used for the call.
     */
    HttpMethod value();

}
