/*
 * Wraps a service listener so that a request failing with HTTP 401 gets one token refresh and
 * replay before the failure reaches the business listener. refreshToken fetches a new
 * authorization, saves it, swaps the Authorization header on the original request and executes it
 * again. A 400 from the refresh logs the user out. Any other refresh error goes back through
 * callOnFailureAndFinish.
 */
package com.telnono.lubesphoenix.service.robbins.listener;

import com.telnono.lubesphoenix.account.RobbinsAuthBusiness;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.mgcommon.listener.MGBaseListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.volley.request.MGVolleyRequest;
import com.cynovia.common.ui.BaseActivity;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Robbins authenticated listener (refreshes token)
 */
public abstract class RobbinsAuthAsyncServiceListener<T> extends MGServiceAsyncListener<T> {
	public RobbinsAuthAsyncServiceListener(MGBaseListenerI businessListener) {
		super(businessListener);
	}

	/**
	 * Static, so every instance and request share one counter. A 401 spends it, and any later
	 * failure resets it to 1; successes leave it untouched. Example: 401 sets tries to 0, the
	 * replay gets 401 again, the else branch resets it to 1 and delivers that failure.
	 */
	private static int tries = 1;

	@Override
	public void callOnResponse(MGVolleyRequest<T> request, String json, Boolean isRefresh) {
		super.callOnResponse(request, json, isRefresh);
	}

	@Override
	public void callOnFailureAndFinish(final MGVolleyRequest<T> request, String json, MGFailure failure) {		
		if (failure.getHttpStatus() != null && failure.getHttpStatus().equals(HttpURLConnection.HTTP_UNAUTHORIZED) && tries > 0) {
			refreshToken(request);
            tries--;
		} else {
            tries = 1;
            super.callOnFailureAndFinish(request, json, failure);
        }
	}

	private void refreshToken(final MGVolleyRequest<T> request) {
		RobbinsAuthBusiness.refreshAuthorization(new MGBusinessBackendListener<RobbinsAuthorization>() {
			@Override
			public void onServerSuccess(RobbinsAuthorization robbinsAuthorization) {
				RobbinsAuthBusiness.saveAuthorization(robbinsAuthorization, null);
				Map<String, String> headers = request.getRawHeaders();
				headers.remove("Authorization");
				headers.put("Authorization", robbinsAuthorization.getAccessToken());
				// The edited header map is set back on the same request before execute, so the
				// replay carries the new token.
				request.setHeaders(headers);
				request.execute();
			}

			@Override
			public void onFailure(MGFailure error) {
				// Only a 400 from the refresh call logs the user out. Other refresh errors are
				// reported to the original request's listener.
				if (error.getHttpStatus() != null && error.getHttpStatus().equals(HttpURLConnection.HTTP_BAD_REQUEST)) {
					RobbinsAuthBusiness.logout(new MGBusinessDatabaseListener<Void>() {
						@Override
						public void onDatabaseSuccess(Void aVoid) {
							if (BaseActivity.getCurrentActivity()!=null) {
								MGLog.e("Jordan-crash","refreshToken.failure. logout!");
								// Runs only after logout's database step succeeds and an activity
								// is visible, then resets the unread posts count to 0.
								LubricantsHomeActivity.startWithLoginError(BaseActivity.getCurrentActivity());
								CommunityBusiness.saveNumberOfPosts(BaseActivity.getCurrentActivity(),"unread_posts",0);
							} else {
								MGLog.e("Jordan-crash","regreshToken.failure. no visible activity!");
							}
						}
					});
				} else {
					// Reports the refresh error, not the original 401, through the request's own
					// failure path.
					callOnFailureAndFinish(request, null, error);
				}
			}
		});
	}

}
