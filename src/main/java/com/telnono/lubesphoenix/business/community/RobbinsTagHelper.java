package com.telnono.lubesphoenix.business.community;

import com.telnono.lubesphoenix.account.RobbinsAuthBusiness;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.model.robbins.RobbinsTag;
import com.telnono.lubesphoenix.service.community.GetImagesWebService;
import com.telnono.lubesphoenix.service.community.GetImagesWrapper;
import com.telnono.lubesphoenix.service.community.GetMediasParam;
import com.telnono.lubesphoenix.service.robbins.community.DeleteTagParam;
import com.telnono.lubesphoenix.service.robbins.community.DeleteTagWebService;
import com.telnono.lubesphoenix.service.robbins.community.GetTagsWebService;
import com.telnono.lubesphoenix.service.robbins.community.PostTagParam;
import com.telnono.lubesphoenix.service.robbins.community.PostTagWebService;
import com.telnono.lubesphoenix.service.robbins.community.TagWrapper;
import com.telnono.lubesphoenix.service.robbins.listener.RobbinsAuthAsyncServiceListener;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.model.community.CommunityTopic;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The community topics (hashtags and profiles) the signed-in user follows. They are kept as
 * "user tags" at Robbins; the tags last read or changed are also kept here, so screens can ask
 * whether a topic is followed without a request.
 */
public class RobbinsTagHelper {

    /**
     * The followed tags (e.g. "#oil", "@shell"), in the order the backend gave them.
     */
    private static final Set<String> tagIds = new LinkedHashSet<String>();

    /**
     * @return The followed tags as last known.
     */
    public static Set<String> getTagIds() {
        return tagIds;
    }

    /**
     * @param tag A search tag, e.g. "#oil".
     * @return Whether the user follows it, as last known.
     */
    public static boolean isTagFollowed(String tag) {
        return tagIds.contains(tag);
    }

    /**
     * Reads the user's tags from the backend; the followed tags are replaced by them. The
     * listener gets the tags, or a failure when no user is signed in.
     */
    public static void fetchTags(final MGBusinessBackendListenerI<List<RobbinsTag>> listener) {
        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener<RobbinsAuthorization>(listener) {
            @Override
            public void onAnySuccess(RobbinsAuthorization authorization) {
                if (authorization == null) {
                    MGListenerUtil.callOnFailureIfActive(listener, new MGFailure());
                    return;
                }
                new GetTagsWebService().execute(new RobbinsBaseAuthorizationParam(authorization.getAccessToken()),
                        new RobbinsAuthAsyncServiceListener<TagWrapper>(listener) {

                            @Override
                            public TagWrapper onSuccessBackground(TagWrapper wrapper, Boolean isCached) throws SQLException {
                                return wrapper;
                            }

                            @Override
                            public void onSuccessUi(TagWrapper wrapper) {
                                List<RobbinsTag> tags = wrapper != null && wrapper.getValue() != null ? wrapper.getValue() : new ArrayList<RobbinsTag>();
                                tagIds.clear();
                                for (RobbinsTag tag : tags) {
                                    tagIds.add(tag.getTagId());
                                }
                                MGListenerUtil.callOnServerSuccessIfActive(listener, tags);
                            }
                        });
            }
        });
    }

    /**
     * Gets the pictures of the tags from the community server. The listener gets one topic per
     * tag that the server knows, with its picture.
     */
    public static void fetchTagImages(List<RobbinsTag> tags, final MGBusinessBackendListenerI<List<CommunityTopic>> listener) {
        GetMediasParam param = new GetMediasParam();
        for (RobbinsTag tag : tags) {
            param.add(tag.getTagId());
        }
        new GetImagesWebService().execute(param, new MGServiceSyncListener<GetImagesWrapper>(listener) {
            @Override
            public void onSuccessUi(GetImagesWrapper wrapper) {
                List<CommunityTopic> topics = wrapper != null && wrapper.getData() != null ? wrapper.getData() : new ArrayList<CommunityTopic>();
                MGListenerUtil.callOnServerSuccessIfActive(listener, topics);
            }
        });
    }

    /**
     * Follows the tag. The listener gets the tag as stored by the backend.
     */
    public static void followTag(final String tag, final MGBusinessBackendListenerI<RobbinsTag> listener) {
        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener<RobbinsAuthorization>(listener) {
            @Override
            public void onAnySuccess(RobbinsAuthorization authorization) {
                if (authorization == null) {
                    MGListenerUtil.callOnFailureIfActive(listener, new MGFailure());
                    return;
                }
                new PostTagWebService().execute(new PostTagParam(authorization.getAccessToken(), tag),
                        new RobbinsAuthAsyncServiceListener<RobbinsTag>(listener) {

                            @Override
                            public RobbinsTag onSuccessBackground(RobbinsTag robbinsTag, Boolean isCached) throws SQLException {
                                return robbinsTag;
                            }

                            @Override
                            public void onSuccessUi(RobbinsTag robbinsTag) {
                                tagIds.add(tag);
                                MGListenerUtil.callOnServerSuccessIfActive(listener, robbinsTag);
                            }
                        });
            }
        });
    }

    /**
     * Looks up the backend id of a followed tag, which unfollowing needs. A tag the user does not
     * follow ends in a failure.
     */
    public static void findRobbinsIdForTag(final String tag, final MGBusinessBackendListenerI<String> listener) {
        fetchTags(new MGBusinessBackendListener<List<RobbinsTag>>(listener) {
            @Override
            public void onServerSuccess(List<RobbinsTag> tags) {
                for (RobbinsTag robbinsTag : tags) {
                    if (tag.equals(robbinsTag.getTagId())) {
                        MGListenerUtil.callOnServerSuccessIfActive(listener, robbinsTag.getRobbinsId());
                        return;
                    }
                }
                MGFailure failure = new MGFailure();
                failure.setResponse("Tag not followed: " + tag);
                MGListenerUtil.callOnFailureIfActive(listener, failure);
            }
        });
    }

    /**
     * Stops following the tag with the given backend id. The listener gets the tag that was
     * removed.
     */
    public static void unfollowTag(final String robbinsId, final String tag, final MGBusinessBackendListenerI<RobbinsTag> listener) {
        RobbinsAuthBusiness.loadAuthorization(new MGBusinessAnyListener<RobbinsAuthorization>(listener) {
            @Override
            public void onAnySuccess(RobbinsAuthorization authorization) {
                if (authorization == null) {
                    MGListenerUtil.callOnFailureIfActive(listener, new MGFailure());
                    return;
                }
                new DeleteTagWebService().execute(new DeleteTagParam(authorization.getAccessToken(), robbinsId),
                        new RobbinsAuthAsyncServiceListener<RobbinsTag>(listener) {

                            @Override
                            public RobbinsTag onSuccessBackground(RobbinsTag robbinsTag, Boolean isCached) throws SQLException {
                                return robbinsTag;
                            }

                            @Override
                            public void onSuccessUi(RobbinsTag robbinsTag) {
                                tagIds.remove(tag);
                                // The delete answers without content; the removed tag is described
                                // by what was asked.
                                RobbinsTag removed = new RobbinsTag(tag);
                                removed.setRobbinsId(robbinsId);
                                MGListenerUtil.callOnServerSuccessIfActive(listener, removed);
                            }
                        });
            }
        });
    }
}
