package com.telnono.lubesphoenix.service.robbins.auth;

import com.telnono.mgcommon.webservice.MGWebService;

/**
 * The type Robbins auth web service.
 *
 */
public class RobbinsAuthWebService<P,L> extends MGWebService<P,L,Object> {
}
