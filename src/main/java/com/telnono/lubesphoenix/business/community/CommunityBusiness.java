/*
 * Supplies the community data used by the UI: explore posts, recommended topics, topic search,
 * comments, fixed help questions, the sign-in dialog texts and connect shells. Network calls go
 * through service listeners whose UI callbacks pass the data from the response wrappers to the
 * caller's listener via MGListenerUtil. Recommended topics are built on an AsyncTask that merges
 * the config search tags with hashtags made from stored vehicle make names, dropping duplicates.
 * Post counts per hashtag are kept in the activity's private SharedPreferences, keyed by the
 * hashtag. The filter helpers split topics by the prefix of their search tag.
 */
package com.telnono.lubesphoenix.business.community;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.telnono.lubesphoenix.database.dao.RobbinsVehicleDao;
import com.telnono.lubesphoenix.model.community.CommunityComment;
import com.telnono.lubesphoenix.model.community.CommunityPostsWrapper;
import com.telnono.lubesphoenix.model.community.CommunityTopicSearchWrapper;
import com.telnono.lubesphoenix.model.community.CommunityTopicsClasification;
import com.telnono.lubesphoenix.model.community.WhatsAboutQuestion;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.service.community.CommentsParam;
import com.telnono.lubesphoenix.service.community.CommentsWebService;
import com.telnono.lubesphoenix.service.community.CommentsWrapper;
import com.telnono.lubesphoenix.service.community.ExploreParam;
import com.telnono.lubesphoenix.service.community.ExploreWebService;
import com.telnono.lubesphoenix.service.community.SearchParam;
import com.telnono.lubesphoenix.service.community.SearchWebService;
import com.telnono.mgcommon.database.MGDatabaseErrorHandler;
import com.telnono.mgcommon.listener.business.MGBusinessAllListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.model.community.CommunityTopic;
import com.cynovia.common.model.global.ConnectShell;
import com.cynovia.common.ui.common.GenericDialogParam;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * It handles all the elements for community business
 */
public class CommunityBusiness {

    /**
     * Dao to obtain the stored Robbins vehicles
     */
    private static RobbinsVehicleDao robbinsVehicleDao = new RobbinsVehicleDao();

    /**
     * Both the background and UI steps pass the posts wrapper through unchanged; only failures get
     * an explicit forward to the caller.
     */
    public static void exploreCommunity(final ExploreParam param, final MGBusinessBackendListenerI<CommunityPostsWrapper> listener) {
        MGLog.d("CommunityBusiness", "Community explore --> " + param);
        new ExploreWebService().execute(param, new MGServiceAsyncListener(listener) {

            @Override
            public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {
                return preparePosts((CommunityPostsWrapper) object, isCached);
            }

            @Override
            public void onSuccessUi(Object object) {
                handlePosts((CommunityPostsWrapper) object);
            }

            public void handlePosts(final CommunityPostsWrapper object) {
                MGListenerUtil.callOnServerSuccessIfActive(listener, object);
            }

            public CommunityPostsWrapper preparePosts(CommunityPostsWrapper object, Boolean isCached) throws SQLException {
                return object;
            }

            @Override
            public void onFailure(MGFailure failure) {
                MGListenerUtil.callOnFailureIfActive(listener, failure);
            }
        });
    }

    /**
     * The caller gets start in onPreExecute, then on the UI thread a failure, a success, or both,
     * and finally finish.
     */
    public static void loadRecommendedTopics(final MGBusinessDatabaseListener<List<CommunityTopic>> listener) {
        new AsyncTask<Void, Void, List<CommunityTopic>>() {

            // Set by loadTopics during doInBackground and read in onPostExecute. AsyncTask runs
            // these in that order, so the value is seen there.
            private MGFailure failure;

            @Override
            protected List<CommunityTopic> doInBackground(Void... params) {
                return loadTopics(params);
            }

            @Override
            protected void onPostExecute(List<CommunityTopic> result) {
                // A failure does not stop delivery: the tags gathered before the error are still
                // passed to notifyTopics.
                if (failure != null) {
                    MGListenerUtil.callOnFailureIfActive(listener, failure);
                }
                notifyTopics(result);
            }

            @Override
            protected void onPreExecute() {
                MGListenerUtil.callOnStartIfActive(listener);
            }

            protected List<CommunityTopic> loadTopics(Void... params) {
                List<CommunityTopic> result = new ArrayList<>();
                // Config tags are added first, so a vehicle hashtag equal to one of them is not
                // added again and the config entry's image is kept.
                result.addAll(ConfigManager.getLocalConfig().getRecommendedSearchTags());
                try {
                    List<RobbinsVehicle> vehicles = robbinsVehicleDao.selectAll();
                    for (RobbinsVehicle vehicle : vehicles) {
                        CommunityTopic topic = new CommunityTopic();
                        // A vehicle with no make name gets a null tag from toHashtag and is
                        // skipped.
                        topic.setSearchTag(toHashtag(vehicle.getMakeName()));
                        if (topic.getSearchTag() == null) {
                            continue;
                        }
                        topic.setImageUrl(vehicle.getImageUrl());
                        boolean alreadyAdded = false;
                        // The duplicate check is a linear scan over the topics gathered so far,
                        // comparing search tags exactly. For example, two vehicles whose make
                        // names differ only by spaces map to the same tag, and only the first one,
                        // with its image, is kept. Every config topic must have a non-null search
                        // tag, because equals is called on it.
                        for (CommunityTopic communityTopic : result) {
                            if (communityTopic.getSearchTag().equals(topic.getSearchTag())) {
                                alreadyAdded = true;
                                break;
                            }
                        }
                        if (!alreadyAdded) {
                            result.add(topic);
                        }
                    }

                } catch (SQLException e) {
                    // A database error is kept and reported as a failure in onPostExecute. The
                    // config tags already collected are still returned and then delivered in
                    // onPostExecute.
                    failure = MGDatabaseErrorHandler.parseError(e);
                }
                // The result is returned as a new ArrayList.
                return new ArrayList<>(result);
            }

            protected void notifyTopics(List<CommunityTopic> result) {
                // A null or empty result sends no success, only finish.
                if (result != null && !result.isEmpty()) {
                    MGListenerUtil.callOnDatabaseSuccessIfActive(listener, result);
                }
                MGListenerUtil.callOnFinishIfActive(listener);
            }
        }.execute();
    }

    /**
     * Perform a search with the provided string and put the result in the provided listener
     * if needed
     *
     * @param search   The string to search.
     * @param listener The listener callback to put the result
     */
    public static void searchTopics(String search, final MGBusinessBackendListenerI<CommunityTopicsClasification> listener) {
        // Start is sent here directly, before the request is made.
        MGListenerUtil.callOnStartIfActive(listener);
        // Only the search text is set; the other three arguments are null.
        SearchParam param = SearchParam.create(search, null, null, null);
        new SearchWebService().execute(param, new MGServiceAsyncListener(listener) {

            @Override
            public Object onSuccessBackground(Object object, Boolean isCached) throws SQLException {
                return prepareSearchResult((CommunityTopicSearchWrapper) object, isCached);
            }

            @Override
            public void onSuccessUi(Object object) {
                handleSearchResult((CommunityTopicSearchWrapper) object);
            }

            public void handleSearchResult(final CommunityTopicSearchWrapper object) {
                // Only the topics list inside the wrapper reaches the caller.
                MGListenerUtil.callOnServerSuccessIfActive(listener, object.getTopics());
            }

            public CommunityTopicSearchWrapper prepareSearchResult(CommunityTopicSearchWrapper object, Boolean isCached) throws SQLException {
                return object;
            }
        });
    }

    /**
     * Load a set of questions and answers to explain how the "What's about?" section
     * works.
     *
     * @param listener The listener to get the result
     */
    public static void loadWhatsAboutQuestions(MGBusinessAllListenerI<List<WhatsAboutQuestion>> listener) {
        // The questions are built synchronously from translated texts, so start, success and
        // finish all fire before this method returns, in that order.
        MGListenerUtil.callOnStartIfActive(listener);
        List<WhatsAboutQuestion> result = new ArrayList<>();
        result.add(new WhatsAboutQuestion(T.communityReadMore.titleOne, T.communityReadMore.textOne));
        result.add(new WhatsAboutQuestion(T.communityReadMore.titleTwo, T.communityReadMore.textTwo));
        result.add(new WhatsAboutQuestion(T.communityReadMore.titleThree, T.communityReadMore.textThree));
        MGListenerUtil.callOnServerSuccessIfActive(listener, result);
        MGListenerUtil.callOnFinishIfActive(listener);
    }

    /**
     * Obtain the sign in dialog param displayed when the
     * user wants to access community information.
     *
     * @return The dialog param with the texts and buttons
     */
    public static GenericDialogParam getSignInDialogParam() {
        // All texts come from the communityExplore translations; a new param object is built on
        // each call.
        return new GenericDialogParam(T.communityExplore.dialogTextTitle, T.communityExplore.dialogTextSubtitle,
                T.communityExplore.dialogSignIn, T.communityExplore.dialogCancelButton, Boolean.TRUE);
    }

    /**
     * Obtain the different connect shells present in the local configuration.
     *
     * @return The connect shells (experts).
     */
    public static List<ConnectShell> getConnectShells() {
        return ConfigManager.getLocalConfig().getConnectShell();
    }

    /**
     * Load the comments for a post
     */
    public static void loadComments(String socialId, String username, final MGBusinessBackendListener<List<CommunityComment>> listener) {
        // Builds the request from the post's social id and the username.
        CommentsParam param = new CommentsParam(socialId, username);
        Log.d("Casey", "getting comments");
        // Uses the sync service listener and skips the cache; only the data list inside the
        // comments wrapper is delivered to the caller.
        new CommentsWebService().executeNoCache(param, new MGServiceSyncListener(listener) {
            @Override
            public void onSuccessUi(Object object) {
                handleComments((CommentsWrapper) object);
            }

            public void handleComments(final CommentsWrapper object) {
                MGListenerUtil.callOnServerSuccessIfActive(listener, object.getData());
            }
        });
    }

    public static void saveNumberOfPosts(Activity activity, String hashtag, Integer numberOfPosts) {
        // Activity.getPreferences keeps a separate file for each activity class, so a count saved
        // from one activity cannot be read through another.
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(hashtag, numberOfPosts);
        // commit writes to storage synchronously on the calling thread before it returns.
        editor.commit();
    }

    public static Integer loadNumberOfPosts(Activity activity, String hashtag) {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        // A hashtag that was never saved reads as 0.
        return sharedPref.getInt(hashtag, 0);
    }

    /**
     * Filter a list of topics and return only the ones which are hashtags
     *
     * @param topicList The topics to filter
     * @return A new filtered list
     */
    public static List<CommunityTopic> filterHashtagTopics(List<CommunityTopic> topicList) {
        List<CommunityTopic> finalList = new ArrayList<>();
        for (CommunityTopic topic : topicList) {
            Log.d("CommunityBusiness", "Topic looking for hashtag: SearchTag = " + topic.getSearchTag() + ", TagName = " + topic.getSearchTag());
            // Every topic must have a non-null search tag, because startsWith is called on it.
            // Topics keep their original order in the new list.
            if (topic.getSearchTag().startsWith(CommunityTopic.Type.HASHTAG.tag())) {
                finalList.add(topic);
            }
        }
        return finalList;
    }

    /**
     * Filter a list of topics and return only the ones which are profile topics
     *
     * @param topicList The topics to filter
     * @return A new filtered list
     */
    public static List<CommunityTopic> filterProfileTopics(List<CommunityTopic> topicList) {
        List<CommunityTopic> finalList = new ArrayList<>();
        for (CommunityTopic topic : topicList) {
            Log.d("CommunityBusiness", "Topic looking for at: SearchTag = " + topic.getSearchTag() + ", TagName = " + topic.getSearchTag());
            // Same rule as the hashtag filter, but it matches the profile prefix, so a topic can
            // appear in at most one of the two filtered lists if the prefixes differ.
            if (topic.getSearchTag().startsWith(CommunityTopic.Type.PROFILE.tag())) {
                finalList.add(topic);
            }
        }
        return finalList;
    }

    public static String toHashtag(String robbinsMakeName) {
        // Removes spaces, then every parenthesised part, then any stray brackets, and prefixes
        // '#'. For example, 'Make One (X)' becomes 'MakeOne(X)', then 'MakeOne', and finally
        // '#MakeOne'. A null make name returns null, which loadTopics uses to skip the vehicle.
        return robbinsMakeName != null ? "#" + robbinsMakeName.replace(" ", "").replaceAll("\\([^\\(]*\\)", "").replace("(", "").replace(")", "") : null;
    }
}
