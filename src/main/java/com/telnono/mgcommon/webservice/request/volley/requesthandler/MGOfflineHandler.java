/*
 * Answers a call without the network. If the request names an offline JSON asset, the asset is
 * read on a background thread and delivered as a response; otherwise a no-network failure ends the
 * call. Results reach the listener through AsyncTask's onPostExecute, not from the background
 * thread.
 */
package com.telnono.mgcommon.webservice.request.volley.requesthandler;

import android.os.AsyncTask;

import com.telnono.mgcommon.MGCommonUtil;
import com.telnono.mgcommon.database.requestcache.MGRequestCache;
import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.util.MGFileUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.volley.request.MGVolleyRequest;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class handles the offline definitions for a webservice call.
 */
public class MGOfflineHandler<P, T> implements MGHandler<P, T> {

	@Override
	public void execute(MGBaseServiceListener<T> messageListener, MGVolleyRequest<T> mgVolleyRequest, MGRequestCache requestCache) {
		//nothing to do
	}

	@Override
	public void execute(MGBaseServiceListener<T> messageListener, MGVolleyRequest<T> mgVolleyRequest, P neededInformation) {
		// With no asset configured, the failure carries the no-network flag and finishes the call
		// through callOnFailureAndFinish.
		if (mgVolleyRequest.getOfflineJson() == null) {
			MGFailure failure = new MGFailure();
			failure.setNoNetworkAvailable(true);
			failure.setResponse("No network connection.");
			failure.setRequest(mgVolleyRequest);
			if (messageListener != null) {
				messageListener.callOnFailureAndFinish(mgVolleyRequest, null, failure);
			}
		} else {
			doOfflineRequest(messageListener, mgVolleyRequest, neededInformation);
		}
	}

	private void doOfflineRequest(final MGBaseServiceListener<T> messageListener,
								  final MGVolleyRequest<T> mgVolleyRequest,
								  P neededInformation) {
		new AsyncTask<Void, Void, String>() {
			// Set only when opening the asset fails. It is written in doInBackground and read
			// later in onPostExecute.
			MGFailure failure;

			@Override
			protected String doInBackground(Void... params) {
				InputStream is;
				try {
					is = MGCommonUtil.getContext().getAssets().open(mgVolleyRequest.getOfflineJson());
				} catch (IOException e) {
					failure = new MGFailure();
					failure.setResponse("File (" + mgVolleyRequest.getOfflineJson() + ") couldn't be read.");
					failure.setThrowable(e);
					return null;
				}
				return MGFileUtil.readJsonFile(is);
			}

			@Override
			protected void onPostExecute(String s) {
				if (messageListener != null) {
					// A failure takes precedence over the result. If readJsonFile returns null and
					// no failure was set, the listener gets no callback at all.
					if (failure != null) {
						messageListener.callOnFailureAndFinish(mgVolleyRequest, s, failure);
					} else if (s != null) {
						// false marks this response as not being a cache hit.
						messageListener.callOnResponse(mgVolleyRequest, s, false);
					}
				}
			}
		}.execute();
	}

}
