/*
 * Plain holder for an error's code and its localised message, read through getters only.
 */
package com.cynovia.common.service.robbins.error;

public class RobbinsError {
    private String code;
    private RobbinsMessage message;

    public RobbinsError() {
    }

    public String getCode() {
        return code;
    }

    public RobbinsMessage getMessage() {
        return message;
    }
}
