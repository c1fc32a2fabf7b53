/*
 * Sends a request over the network when one is available and otherwise hands it to an offline
 * handler. Only the P overload acts, and the cache overload is empty.
 */
package com.telnono.mgcommon.webservice.request.volley.requesthandler;

import com.telnono.mgcommon.database.requestcache.MGRequestCache;
import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.request.volley.request.MGVolleyRequest;

/**
 * This class handles a Volley call.
 */
public class MGLiveHandler<P, T> implements MGHandler<P, T> {

	private MGHandler<P, T> offlineHandler = new MGOfflineHandler<>();


	@Override
	public void execute(MGBaseServiceListener<T> messageListener, MGVolleyRequest<T> mgVolleyRequest, MGRequestCache requestCache) {
		//nothing to do
	}

	@Override
	public void execute(MGBaseServiceListener<T> messageListener, MGVolleyRequest<T> mgVolleyRequest, P neededInformation) {
		// With no network the request is never sent. The offline handler then either serves a
		// bundled JSON asset or reports a no-network failure.
		if (!MGNetworkUtil.isNetworkAvailable()) {
			offlineHandler.execute(messageListener, mgVolleyRequest, neededInformation);
		} else {
			mgVolleyRequest.execute();
		}
	}
}
