/*
 * Posts a share item to Facebook through the SDK feed dialog. share checks the network, stores the
 * item and sets a pending flag, then opens a publish session or reuses the active one. Session
 * changes come back through statusCallback to onSessionStateChanged, which shows the dialog once
 * the session is open. The pending flag and item are the state shared between the request and the
 * later callback, so share must run before a callback can act.
 */
package com.cynovia.common.ui.common.share;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;

public class FacebookFeedShare implements ShareHandler {

	private Activity activity;
	private Boolean publishPending;
	private ShareItem pendingItem;

	public FacebookFeedShare(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Passed with each open request made here, so the SDK's session updates reach
	 * onSessionStateChanged.
	 */
	private Session.StatusCallback statusCallback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChanged(session, state, exception);
		}
	};

	@Override
	public void share(ResolveInfo infoResolver, ShareItem item) {
		if (MGNetworkUtil.isNetworkAvailable()) {
			pendingItem = item;
			publishPending = true;
			Session session = Session.getActiveSession();

			// A missing session, or one that is only created or already closed, is replaced by a
			// new session opened for publish_actions, and the dialog waits for the callback. An
			// open or opening session is handed straight to onSessionStateChanged.
			if (session == null) {
				session = new Session(activity.getApplicationContext());
				Session.OpenRequest request = new Session.OpenRequest(activity).setCallback(statusCallback)
						.setPermissions("publish_actions");
				Session.setActiveSession(session);
				session.openForPublish(request);
			} else if (session.getState().equals(SessionState.CREATED) || session.isClosed()) {
				session = new Session(activity);
				Session.setActiveSession(session);
				session.openForPublish(new Session.OpenRequest(activity).setCallback(statusCallback).setPermissions(
						"publish_actions"));
			} else {
				onSessionStateChanged(session, session.getState(), null);
			}

			Session.setActiveSession(session);
		} else {
			// Without network nothing is stored, so no later callback posts.
			Toast.makeText(activity, T.generalAlerts.alertNoInternet, Toast.LENGTH_SHORT).show();
		}

	}

	private void onSessionStateChanged(Session session, SessionState state, Exception exception) {

		if (exception != null) {
			Log.v(this.getClass().getSimpleName(), "Facebook login error " + exception);
		} else if (state != null && state.isOpened()) {
			// Clearing the flag after showing the dialog keeps repeated open callbacks from
			// showing it again.
			if (publishPending) {
				postFeedDialog(pendingItem);
				publishPending = false;
			}
		} else if (state.isClosed()) {

		}

	}

	/**
	 * The title fills both name and caption, and the link doubles as redirect_uri. Only failures
	 * are reported: a cancel gets its own toast and any other error a generic one.
	 */
	private void postFeedDialog(ShareItem item) {
		Bundle params = new Bundle();
		params.putString("name", item.getFacebookTitle());
		params.putString("caption", item.getFacebookTitle());
		params.putString("description", item.getFacebookContent());
		params.putString("link", item.getLink());
		params.putString("redirect_uri", item.getLink());
		params.putString("picture", item.getFacebookPicture());
		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(activity, Session.getActiveSession(), params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values, FacebookException error) {
						if (error != null) {
							if (error instanceof FacebookOperationCanceledException) {
								Toast.makeText(activity.getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT)
										.show();
							} else {
								Toast.makeText(activity.getApplicationContext(),
										T.generalAlerts.textAlertUnknownError, Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).build();
		feedDialog.show();
	}
}
