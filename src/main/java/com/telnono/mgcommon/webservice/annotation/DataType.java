package com.telnono.mgcommon.webservice.annotation;

import com.telnono.mgcommon.webservice.HttpDataType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation sets the header content type of the Http request. If it is multipart, JSON or plain text.
 */
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface DataType {

    /**
     * Gets the header content type.
     * @return The content type.
     */
    HttpDataType value();
}
