package com.telnono.lubesphoenix.business.community;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.database.dao.TwitterUserDao;
import com.telnono.lubesphoenix.model.community.CommunityComment;
import com.telnono.lubesphoenix.model.community.CommunityProfile;
import com.telnono.lubesphoenix.model.community.TwitterUser;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.error.MGFailureType;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The user's Twitter account for the community: signing in with OAuth (through the web login of
 * SocialLoginWebViewActivity), keeping the token, reading the profile and posting (replies and
 * photos). Every Twitter call runs off the main thread; the listeners get their results on it.
 */
public class TwitterHelper {

    /**
     * The app's Twitter consumer key and secret. The real ones are hidden; these are placeholders.
     */
    private static final String CONSUMER_KEY = "TWITTER_CONSUMER_KEY";
    private static final String CONSUMER_SECRET = "TWITTER_CONSUMER_SECRET";

    /**
     * Where Twitter sends the browser after the user allowed the app; the login web view stops
     * there and reads the verifier.
     */
    private static final String CALLBACK_URL = "xdmtest://twitter";

    /**
     * Replies the user has just sent, by the social id of the post they answer, until the
     * community server returns them with the post's comments.
     */
    public static Map<String, CommunityComment> pendingComments = Collections.synchronizedMap(new HashMap<String, CommunityComment>());

    private static TwitterUserDao twitterUserDao = new TwitterUserDao();

    /**
     * The instance of the connected account (or a not yet authorized one).
     */
    private static volatile Twitter twitter;

    /**
     * The instance of a sign-in in progress; it becomes the current one once the sign-in is
     * complete.
     */
    private static volatile Twitter requestTwitter;

    /**
     * Whether the stored account has been read into the session.
     */
    private static volatile boolean storedUserLoaded = false;

    public static String getCallbackUrl() {
        return CALLBACK_URL;
    }

    /**
     * The instance of the connected account, made on first use from the stored token.
     */
    public static Twitter getTwitter() {
        if (twitter == null) {
            TwitterUser user = getCurrentUser();
            twitter = isLoggedIn(user) ? newTwitter(new AccessToken(user.getToken(), user.getSecret())) : newTwitter(null);
        }
        return twitter;
    }

    public static boolean hasRequestTwitter() {
        return requestTwitter != null;
    }

    public static Twitter getRequestTwitter() {
        return requestTwitter;
    }

    /**
     * Forgets the sign-in in progress.
     */
    public static void discardRequestTwitter() {
        requestTwitter = null;
    }

    /**
     * Makes the instance of the completed sign-in the current one.
     */
    public static void promoteRequestTwitter() {
        if (requestTwitter != null) {
            twitter = requestTwitter;
            requestTwitter = null;
        }
    }

    /**
     * @return Whether a Twitter account is connected.
     */
    public static boolean isLoggedIn() {
        return isLoggedIn(getCurrentUser());
    }

    /**
     * Starts a sign-in: gets a request token for a new instance and keeps it in the session. The
     * listener gets the URL of Twitter's login page.
     */
    public static void requestAuthUrl(final MGBusinessBackendListenerI<String> listener) {
        new TwitterTask<String>(listener) {
            @Override
            protected String call() throws TwitterException {
                Twitter pending = newTwitter(null);
                RequestToken requestToken = pending.getOAuthRequestToken(CALLBACK_URL);
                requestTwitter = pending;
                UserSession.getTwitterUser().setRequestToken(requestToken);
                return requestToken.getAuthenticationURL();
            }
        }.execute();
    }

    /**
     * Stores the connected account (token and secret). The listener gets null.
     */
    public static void saveTwitterUser(final TwitterUser twitterUser, MGBusinessDatabaseListenerI<Void> listener) {
        new MGDatabaseTask<Void, Void>(listener) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                twitterUserDao.cleanAndInsert(twitterUser);
                UserSession.setTwitterUser(twitterUser);
                storedUserLoaded = true;
                return null;
            }
        }.execute();
    }

    /**
     * Disconnects the account: the token is forgotten and the stored account removed.
     */
    public static void logout() {
        UserSession.setTwitterUser(new TwitterUser());
        storedUserLoaded = true;
        twitter = null;
        requestTwitter = null;
        new MGDatabaseTask<Void, Void>(null) {
            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                twitterUserDao.deleteAll();
                return null;
            }
        }.execute();
    }

    /**
     * Reads the profile of the connected account. The listener gets the Twitter user.
     */
    public static void fetchCurrentUser(final MGBusinessBackendListenerI<User> listener) {
        new TwitterTask<User>(listener) {
            @Override
            protected User call() throws TwitterException {
                return getTwitter().verifyCredentials();
            }
        }.execute();
    }

    /**
     * Posts a status: the text followed by the hashtags, with the picture at imageUri when there
     * is one, as a reply to the status inReplyToStatusId when that is not 0. A reply is kept in
     * {@link #pendingComments} until the community server knows it, and every status is recorded
     * as a post of the user. The listener gets null.
     *
     * @param context           For reading the picture.
     * @param text              The text.
     * @param hashtags          The hashtags, may be empty.
     * @param imageUri          The picture (a content or file URI), or null.
     * @param inReplyToStatusId The status answered, or 0.
     * @param listener          Gets the result.
     */
    public static void postStatus(final Context context, final String text, final String hashtags, final String imageUri,
                                  final long inReplyToStatusId, final MGBusinessBackendListenerI<Void> listener) {
        new TwitterTask<Void>(listener) {
            @Override
            protected Void call() throws TwitterException, IOException {
                StatusUpdate update = new StatusUpdate((text + " " + (hashtags != null ? hashtags : "")).trim());
                if (inReplyToStatusId != 0) {
                    update.setInReplyToStatusId(inReplyToStatusId);
                }
                InputStream image = null;
                if (imageUri != null) {
                    image = context.getContentResolver().openInputStream(Uri.parse(imageUri));
                    update.setMedia("image.jpg", image);
                }
                twitter4j.Status status;
                try {
                    status = getTwitter().updateStatus(update);
                } finally {
                    if (image != null) {
                        image.close();
                    }
                }

                if (inReplyToStatusId != 0) {
                    User author = status.getUser();
                    pendingComments.put(String.valueOf(inReplyToStatusId), new CommunityComment(status.getId(), String.valueOf(status.getId()),
                            new CommunityProfile(author != null ? author.getProfileImageURL() : null, author != null ? author.getScreenName() : null),
                            status.getText(), status.getCreatedAt().getTime() / 1000));
                }
                CommunityPostBusiness.postUserPost(status.getId(), text, hashtags, imageUri, null);
                return null;
            }
        }.execute();
    }

    /**
     * The session's account; the stored one is read into the session the first time.
     */
    private static synchronized TwitterUser getCurrentUser() {
        if (!storedUserLoaded) {
            try {
                TwitterUser stored = twitterUserDao.selectFirst();
                if (stored != null) {
                    UserSession.setTwitterUser(stored);
                }
            } catch (SQLException e) {
                MGLog.e("TwitterHelper", "Cannot read the stored Twitter account: " + e);
            }
            storedUserLoaded = true;
        }
        return UserSession.getTwitterUser();
    }

    private static boolean isLoggedIn(TwitterUser user) {
        return user != null && user.getToken() != null && !user.getToken().isEmpty()
                && user.getSecret() != null && !user.getSecret().isEmpty();
    }

    /**
     * A new instance for the app's consumer key, authorized with the access token when one is
     * given. Every Twitter URL goes through the request handlers' host setting.
     */
    private static Twitter newTwitter(AccessToken accessToken) {
        ConfigurationBuilder builder = new ConfigurationBuilder()
                .setOAuthConsumerKey(CONSUMER_KEY)
                .setOAuthConsumerSecret(CONSUMER_SECRET)
                .setRestBaseURL(MGRequestHandler.hostUrl("https://api.twitter.com/1.1/"))
                .setUploadBaseURL(MGRequestHandler.hostUrl("https://upload.twitter.com/1.1/"))
                .setOAuthRequestTokenURL(MGRequestHandler.hostUrl("https://api.twitter.com/oauth/request_token"))
                .setOAuthAuthorizationURL(MGRequestHandler.hostUrl("https://api.twitter.com/oauth/authorize"))
                .setOAuthAccessTokenURL(MGRequestHandler.hostUrl("https://api.twitter.com/oauth/access_token"))
                .setOAuthAuthenticationURL(MGRequestHandler.hostUrl("https://api.twitter.com/oauth/authenticate"))
                .setOAuth2TokenURL(MGRequestHandler.hostUrl("https://api.twitter.com/oauth2/token"))
                .setOAuth2InvalidateTokenURL(MGRequestHandler.hostUrl("https://api.twitter.com/oauth2/invalidate_token"));
        TwitterFactory factory = new TwitterFactory(builder.build());
        return accessToken != null ? factory.getInstance(accessToken) : factory.getInstance();
    }

    /**
     * Runs one Twitter call off the main thread and reports it: onStart, then the result or the
     * failure, then onFinish.
     */
    private abstract static class TwitterTask<T> extends AsyncTask<Void, Void, Object> {

        private final MGBusinessBackendListenerI<T> listener;

        TwitterTask(MGBusinessBackendListenerI<T> listener) {
            this.listener = listener;
        }

        protected abstract T call() throws TwitterException, IOException;

        @Override
        protected void onPreExecute() {
            MGListenerUtil.callOnStartIfActive(listener);
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                return new Result<T>(call());
            } catch (TwitterException e) {
                MGFailure failure = new MGFailure();
                failure.setType(MGFailureType.HTTP_ERROR);
                if (e.getStatusCode() > 0) {
                    failure.setHttpStatus(e.getStatusCode());
                }
                failure.setNoNetworkAvailable(e.isCausedByNetworkIssue());
                failure.setResponse(e.getErrorMessage());
                failure.setThrowable(e);
                return failure;
            } catch (IOException e) {
                MGFailure failure = new MGFailure();
                failure.setType(MGFailureType.OTHER_ERROR);
                failure.setThrowable(e);
                return failure;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(Object result) {
            if (result instanceof MGFailure) {
                MGListenerUtil.callOnFailureIfActive(listener, (MGFailure) result);
            } else {
                MGListenerUtil.callOnServerSuccessIfActive(listener, ((Result<T>) result).value);
            }
            MGListenerUtil.callOnFinishIfActive(listener);
        }
    }

    /**
     * The value of a successful call, which may be null.
     */
    private static class Result<T> {
        final T value;

        Result(T value) {
            this.value = value;
        }
    }
}
