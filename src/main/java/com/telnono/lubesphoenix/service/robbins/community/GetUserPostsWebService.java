/*
 * GETs the user's posts from the "UserPosts" URL with the Authorization header set by
 * UserPostWebService. The reply is read as a UserPostWrapper.
 */
package com.telnono.lubesphoenix.service.robbins.community;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;

@Method(HttpMethod.GET)
public class GetUserPostsWebService extends UserPostWebService<RobbinsBaseAuthorizationParam,UserPostWrapper> {
}
