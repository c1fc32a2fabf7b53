package com.telnono.mgcommon.webservice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines the offline key to be used in case of offline cache.
 */
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value=ElementType.TYPE)
public @interface Offline {
    /**
     * The key value to be used when getting the offline cache.
     * @return The offline key.
     */
    String value();
}
