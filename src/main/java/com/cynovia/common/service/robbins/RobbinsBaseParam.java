package com.cynovia.common.service.robbins;

/**
 * Base of every param object sent to the Robbins services. It carries nothing itself; services
 * that need no data are called with a plain instance.
 */
public class RobbinsBaseParam {
}
