package com.telnono.lubesphoenix.service.robbins.community;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsBaseAuthorizationParam;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;

/**
 * @Description Web service to get the user Tags
 */
@Method(HttpMethod.GET)
public class GetTagsWebService extends TagWebService<RobbinsBaseAuthorizationParam,TagWrapper> {


}
