/*
 * Stand-in for the Facebook SDK 3.x HttpMethod.
 */
package com.facebook;

/**
 * The HTTP method of a Graph request.
 */
public enum HttpMethod {
    POST
}
