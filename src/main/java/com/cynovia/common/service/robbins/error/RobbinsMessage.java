/*
 * Localised error text holding a language tag and the message value, filled by deserialisation.
 */
package com.cynovia.common.service.robbins.error;

public class RobbinsMessage {
    private String lang;
    private String value;

    public RobbinsMessage() {
    }

    public String getLang() {
        return lang;
    }

    public String getValue() {
        return value;
    }
}
