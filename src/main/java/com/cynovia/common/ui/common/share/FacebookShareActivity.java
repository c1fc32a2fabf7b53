/*
 * Previews text and an optional image received as intent extras, and posts them to the user's
 * Facebook account when the post button is tapped. startPublish marks a publish as pending and
 * opens or reuses a session. Login and permission results come back through onActivityResult and
 * UiLifecycleHelper to statusCallback, and handleResume re-checks the session too; all of these
 * paths end in onSessionStateChanged. Once publish_actions is granted, publishContent posts a
 * photo if the preview holds a bitmap and a feed message otherwise. onPublishResponse then either
 * finishes the screen or reports the error and lets the user retry.
 */
package com.cynovia.common.ui.common.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.cynovia.common.R;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.NoInternetViews;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

public class FacebookShareActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Receives this screen's lifecycle events so the SDK can track the session and call
	 * statusCallback.
	 */
	private UiLifecycleHelper lifecycleHelper;
	/**
	 * True from a tap until one publish starts; it keeps later session callbacks from posting
	 * again.
	 */
	private Boolean publishPending;
	private PhoenixTextViewLoading postButton;
	public TextView postText;
	public PhoenixImageView imagePreview;
	private View dataContainer;

	/**
	 * Static, so one permission request is shared by all instances of this screen. Nothing in this
	 * class resets it, so after one request any further lack of permission while a publish is
	 * pending ends the flow.
	 */
	private static boolean permissionRequested = false;

	/**
	 * Each implementation does nothing unless the active session already holds publish_actions.
	 * Otherwise it shows the button's loading state and sends one asynchronous POST whose response
	 * goes to onPublishResponse.
	 */
	private interface Publisher {
		public void publish();
	}

	private class FeedPublisher implements Publisher {

		private String body;
		/**
		 * Optional; it is added to the request only when not null.
		 */
		private String link;

		public FeedPublisher(String body, String link) {
			this.body = body;
			this.link = link;
		}

		public void publish() {
			Session session = Session.getActiveSession();
			if (session.isPermissionGranted("publish_actions")) {
				final Bundle params = new Bundle();
				params.putString("message", body);
				if (link != null) {
					params.putString("link", link);
				}
				Request request = new Request(session, "me/feed", params, HttpMethod.POST, new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						onPublishResponse(response);
					}
				}, null);
				showPostLoading();
				RequestAsyncTask asyncTask = new RequestAsyncTask(request);
				asyncTask.execute();
			}
		}

	}

	private class PhotoPublisher implements Publisher {

		private String body;
		private Bitmap image;

		public PhotoPublisher(Bitmap image, String body) {
			this.body = body;
			this.image = image;
		}

		public void publish() {
			Session session = Session.getActiveSession();

			if (session.isPermissionGranted("publish_actions")) {
				Bundle param = new Bundle();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The bitmap is sent as full-quality JPEG bytes under source, with the text as the
				// photo's message.
				image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				byte[] byteArray = stream.toByteArray();
				param.putByteArray("source", byteArray);
				param.putString("message", body);
				Request request = new Request(session, "me/photos", param, HttpMethod.POST, new Request.Callback() {

					@Override
					public void onCompleted(Response response) {
						onPublishResponse(response);
					}
				}, null);

				showPostLoading();

				RequestAsyncTask asyncTask = new RequestAsyncTask(request);
				asyncTask.execute();
			}
		}
	}

	private Session.StatusCallback statusCallback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChanged(session, state, exception);
		}
	};

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.activity_facebook_share);

		// Created and given onCreate before anything else reads the session, so its callbacks are
		// in place.
		lifecycleHelper = new UiLifecycleHelper(this, statusCallback);
		lifecycleHelper.onCreate(savedInstanceState);
		// Starts false so that session callbacks arriving before a tap do not post.
		publishPending = false;

		imagePreview = (PhoenixImageView) findViewById(R.id.imagePreview_container);
		postText = (TextView) findViewById(R.id.postText);
		postButton = (PhoenixTextViewLoading) findViewById(R.id.button_post);
		postButton.setOnClickListener(this);
		dataContainer = findViewById(R.id.facebook_data_container);

		hideKeyboard(postText);

		Intent intent = this.getIntent();
		Bundle params = intent.getExtras();

		// With no extras the screen warns and closes; the return keeps the rest of setup from
		// running on a finishing screen.
		if (params == null || params.size() < 1) {
			Toast.makeText(this, "H:There is no content to share", Toast.LENGTH_SHORT).show();
			this.finish();
			return;
		}

		if (params.getString(Intent.EXTRA_TEXT) != null && !params.getString(Intent.EXTRA_TEXT).isEmpty()) {
			postText.setText(params.getString(Intent.EXTRA_TEXT));
		}

		// EXTRA_STREAM is read as a String. A value without a scheme, or with a scheme Java has no
		// URL handler for, such as content:, falls back to setImageURI. A value that cannot be
		// parsed leaves the preview visible but empty.
		if (params.getString(Intent.EXTRA_STREAM) != null && !params.getString(Intent.EXTRA_STREAM).isEmpty()) {
			URI localUri;
			try {
				localUri = new URI(params.getString(Intent.EXTRA_STREAM));
				// The post button is hidden while the image loads, so publishContent sees the
				// settled preview when it chooses between a photo post and a feed post.
				imagePreview.setLoadingListener(new PhoenixImageView.LoadingListener() {

					@Override
					public void onLoadingChanged(boolean isLoading) {
						postButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
					}
				});
				imagePreview.setImageUrl(localUri.toURL().toString());
			} catch (URISyntaxException e) {
			} catch (MalformedURLException e) {
				imagePreview.setImageURI(Uri.parse(params.getString(Intent.EXTRA_STREAM)));
			} catch (IllegalArgumentException e) {
				imagePreview.setImageURI(Uri.parse(params.getString(Intent.EXTRA_STREAM)));
			}

		} else {
			imagePreview.setVisibility(View.GONE);
		}
	}

	/**
	 * Works like the feed share. A missing session, or one only created or closed, is replaced by
	 * a new session opened for publish_actions, and the publish waits for the callback. An open or
	 * opening session is checked at once.
	 */
	private void startPublish() {
		publishPending = true;
		Session session = Session.getActiveSession();

		if (session == null) {
			session = new Session(getApplicationContext());
			Session.setActiveSession(session);
			session.openForPublish(new Session.OpenRequest(this).setCallback(statusCallback).setPermissions(
					"publish_actions"));
		} else if (session.getState().equals(SessionState.CREATED) || session.isClosed()) {
			session = new Session(this);
			Session.setActiveSession(session);
			session.openForPublish(new Session.OpenRequest(this).setCallback(statusCallback).setPermissions(
					"publish_actions"));
		} else {
			onSessionStateChanged(session, session.getState(), null);
		}

		Session.setActiveSession(session);
	}

	/**
	 * When the session is open, this publishes once if publish_actions is granted. Otherwise, while
	 * a publish is pending, it asks once, and on a second lack of permission it closes the session
	 * and finishes.
	 */
	private void onSessionStateChanged(Session session, SessionState state, Exception exception) {

		// Errors are only logged and the pending flag stays set, so a later open callback can
		// still publish.
		if (exception != null) {
			Log.v(this.getClass().getSimpleName(), "Facebook login error " + exception);
		} else if (state != null && state.isOpened()) {

			if (session.isPermissionGranted("publish_actions")) {
				if (publishPending) {
					publishContent();
					// Cleared after the publisher starts, so later open callbacks do not post
					// twice.
					publishPending = false;
				}
			} else if (publishPending) {
				if (permissionRequested) {
					session.close();
					Toast.makeText(this,
							"H:We dont have permissions to post on your feed. Please accept the application request.",
							Toast.LENGTH_LONG).show();
					this.finish();
				} else {
					permissionRequested = true;
					// When the session reports back, this method runs again. It then either
					// publishes or, with permissionRequested now set, gives up.
					session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, "publish_actions"));
				}
			}

		} else if (state.isClosed()) {

		}

	}

	private void publishContent() {
		Publisher publisher = null;
		// A BitmapDrawable with a bitmap in the preview selects the photo post. Otherwise the text
		// goes out as a feed post, with the optional extra_link extra as its link.
		BitmapDrawable loadedBitmap = (BitmapDrawable) imagePreview.getDrawable();
		if (loadedBitmap != null && loadedBitmap.getBitmap() != null) {
			publisher = new PhotoPublisher(loadedBitmap.getBitmap(), postText.getText().toString());
		} else {
			String link = getIntent().getExtras().getString("extra_link");
			publisher = new FeedPublisher(postText.getText().toString(), link);
		}
		publisher.publish();
	}

	@Override
	public void handleResume() {
		super.handleResume();

		Session session = Session.getActiveSession();
		// Re-checks an open or closed session on return, for example from the login or permission
		// screen, so a pending publish continues. A session that is still opening is left to the
		// callback.
		if (session != null && (session.isOpened() || session.isClosed())) {
			onSessionStateChanged(session, session.getState(), null);
		}
		lifecycleHelper.onResume();

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_post) {
			startPublish();
		}

	}

	@Override
	public void onNetworkUnavailable() {
		super.onNetworkUnavailable();
		// Offline, the container shows the no-internet header and the post button is hidden;
		// onNetworkAvailable undoes all three.
		dataContainer.setVisibility(View.VISIBLE);
		NoInternetViews.showNoInternetHeader(this, dataContainer);
		postButton.setVisibility(View.GONE);
	}

	@Override
	public void onNetworkAvailable() {
		super.onNetworkAvailable();
		dataContainer.setVisibility(View.GONE);
		NoInternetViews.hideNoInternet(dataContainer);
		postButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands login and permission results to the active session and to the helper, which lead
		// on to statusCallback.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		lifecycleHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handlePause() {
		super.handlePause();
		lifecycleHelper.onPause();

	}

	@Override
	public void handleDestroy() {
		super.handleDestroy();
		lifecycleHelper.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		lifecycleHelper.onSaveInstanceState(outState);
	}

	private void showPostLoading() {
		postButton.startLoadingAnimation();
	}

	/**
	 * Success closes the screen. An error stops the loading animation and leaves the button in
	 * place, so the user can edit the text and tap again.
	 */
	private void onPublishResponse(Response response) {
		if (response.getError() != null) {
			postButton.stopLoadingAnimation();
			showPublishError(response.getError());
		} else {
			this.finish();
		}
	}

	private void showPublishError(FacebookRequestError error) {
		// Error code 506 gets the duplicate-status message; every other error gets a generic one.
		if (error.getErrorCode() == 506) {
			Toast.makeText(this, "H:You cannot duplicate your status. Please change it and post again",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "H:Error posting to facebook", Toast.LENGTH_SHORT).show();
		}
	}
}
