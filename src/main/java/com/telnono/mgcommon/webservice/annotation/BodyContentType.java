package com.telnono.mgcommon.webservice.annotation;

import com.telnono.mgcommon.webservice.HttpBodyContentType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This sets the body content type of the web service being done. It is for when the body of the request is plain text or
 * JSON or XML content.
 *
 */
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface BodyContentType {
    /**
     * Gets the content type.
     * @return The content type.
     */
    HttpBodyContentType value();
}
