package com.telnono.mgcommon.webservice.request.volley.requesthandler;

import com.telnono.mgcommon.database.requestcache.MGRequestCache;
import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.webservice.request.volley.request.MGVolleyRequest;

/**
 * This interface defines the structure to what each handler have to hold
 */
public interface MGHandler<P, T> {

	/**
	 * Each handler implements the overload it needs and leaves the other empty: the cache handler
	 * takes the cache entry, while live and offline take the request parameters.
	 */
	void execute(MGBaseServiceListener<T> messageListener, MGVolleyRequest<T> mgVolleyRequest, MGRequestCache requestCache);
	void execute(MGBaseServiceListener<T> messageListener, MGVolleyRequest<T> mgVolleyRequest, P neededInformation);
}
