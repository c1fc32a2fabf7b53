package com.cynovia.common.model.global;

/**
 * A group read from server JSON, as a list or a single value (see GroupListDeserializer).
 */
public class Group {
}
