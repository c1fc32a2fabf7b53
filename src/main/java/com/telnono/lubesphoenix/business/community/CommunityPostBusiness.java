package com.telnono.lubesphoenix.business.community;

import com.telnono.lubesphoenix.account.RobbinsAuthBusiness;
import com.telnono.lubesphoenix.database.dao.CommunityPostDao;
import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.model.robbins.RobbinsUserPost;
import com.telnono.lubesphoenix.service.robbins.community.PostUserPostParam;
import com.telnono.lubesphoenix.service.robbins.community.PostUserPostWebService;
import com.telnono.lubesphoenix.service.community.GetMediasParam;
import com.telnono.lubesphoenix.service.community.GetMediasWebService;
import com.telnono.lubesphoenix.service.community.GetMediasWrapper;
import com.telnono.lubesphoenix.service.robbins.community.GetUserPostsWebService;
import com.telnono.lubesphoenix.service.robbins.community.UserPostWrapper;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.webservice.error.MGFailure;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Set of operation which can be performed on the posts.
 */
public class CommunityPostBusiness {

    /**
     * Twitter logo
     */
    private static String twitterLogoUrl = "http://community-stage.example/media/twitter-logo.png";

    private static CommunityPostDao communityPostDao = new CommunityPostDao();

    /**
     * Sends the post with the given twitter id as a user post to the Robbins platform.
     *
     * @param twitterId The twitter id for the post
     * @param text      The text in the post
     * @param hashtags  The hashtags for the posts
     * @param mediaUri  The media uri of the post
     * @param listener  The listener to get the result
     */
    public static void postUserPost(Long twitterId, String text, String hashtags, String mediaUri, final MGBusinessBackendListener<Void> listener) {
        // The post is only sent after the stored authorization is loaded. Its access token goes
        // with the twitter id, which is sent as text.
        RobbinsAuthBusiness.loadAuthorization(new MGBusinessDatabaseListener() {
            @Override
            public void onDatabaseSuccess(Object result) {
                postWithAuthorization((RobbinsAuthorization) result);
            }

            public void postWithAuthorization(final RobbinsAuthorization object) {
                // Without a signed-in user there is no one to record the post for.
                if (object == null) {
                    MGListenerUtil.callOnFailureIfActive(listener, new MGFailure());
                    return;
                }
                // handleUserPost adds nothing on success. The caller's listener is only passed to
                // the service listener's constructor and the failure above.
                new PostUserPostWebService().execute(new PostUserPostParam(object.getAccessToken(), String.valueOf(twitterId)), new MGServiceAsyncListener(listener) {

                    @Override
                    public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {
                        return prepareUserPost((RobbinsUserPost) object, isCached);
                    }

                    @Override
                    public void onSuccessUi(Object object) {
                        handleUserPost((RobbinsUserPost) object);
                    }

                    public RobbinsUserPost prepareUserPost(RobbinsUserPost object, Boolean isCached) throws SQLException {
                        return object;
                    }

                    public void handleUserPost(RobbinsUserPost object) {
                    }
                });
            }

        });

    }

    public static void loadPosts(final MGBusinessBackendListener<List<CommunityPost>> listener) {
        com.norvavo.android.Log.d("Posts", "Getting posts");
        // Unlike postUserPost, the caller's listener is also given to the database listener that
        // loads the authorization.
        RobbinsAuthBusiness.loadAuthorization(new MGBusinessDatabaseListener(listener) {
            @Override
            public void onDatabaseSuccess(Object result) {
                handleAuthorization((RobbinsAuthorization) result);
            }

            public void handleAuthorization(RobbinsAuthorization object) {
                com.norvavo.android.Log.d("Posts", "Getting posts from robbins");
                CommunityPostBusiness.loadRobbinsPosts(listener, object);
            }
        });
    }

    /**
     * Reads the ids of the user's posts from Robbins (newest first) and then the posts themselves
     * from the community server. Without a signed-in user there is nothing to load.
     */
    private static void loadRobbinsPosts(final MGBusinessBackendListener<List<CommunityPost>> listener, final RobbinsAuthorization authorization) {
        if (authorization == null) {
            MGListenerUtil.callOnServerSuccessIfActive(listener, new ArrayList<CommunityPost>());
            return;
        }
        new GetUserPostsWebService().execute(new RobbinsBaseAuthorizationParam(authorization.getAccessToken()), new MGServiceAsyncListener<UserPostWrapper>(listener) {

            @Override
            public UserPostWrapper onSuccessBackground(UserPostWrapper wrapper, Boolean isCached) throws SQLException {
                wrapper.sort();
                return wrapper;
            }

            @Override
            public void onSuccessUi(UserPostWrapper wrapper) {
                GetMediasParam param = new GetMediasParam();
                for (RobbinsUserPost userPost : wrapper.getValue() != null ? wrapper.getValue() : new ArrayList<RobbinsUserPost>()) {
                    param.add(userPost.getTwitterId());
                }
                new GetMediasWebService().execute(param, new MGServiceSyncListener<GetMediasWrapper>(listener) {
                    @Override
                    public void onSuccessUi(GetMediasWrapper medias) {
                        MGListenerUtil.callOnServerSuccessIfActive(listener, medias.getData() != null ? medias.getData() : new ArrayList<CommunityPost>());
                    }
                });
            }
        });
    }

    /**
     * Deletes all the stored community posts.
     */
    public static void deleteAllPosts() {
        // The task gets null instead of a listener and the method returns at once, so callers are
        // not told when the deletion finishes or fails.
        new MGDatabaseTask<Void, Void>(null) {

            @Override
            protected Void dbOperation(Void... params) throws SQLException {
                return deleteAllInBackground(params);
            }

            protected Void deleteAllInBackground(Void... params) throws SQLException {
                communityPostDao.deleteAll();
                return null;
            }

        }.execute();
    }

}
