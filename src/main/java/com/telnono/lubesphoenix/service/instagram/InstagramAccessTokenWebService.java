/*
 * POSTs a form-encoded request to Instagram's OAuth token endpoint, trading the authorization code
 * in an AccessTokenParam for a response read as InstagramUser.
 */
package com.telnono.lubesphoenix.service.instagram;

import com.telnono.lubesphoenix.model.community.InstagramUser;
import com.telnono.mgcommon.webservice.HttpBodyContentType;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.BodyContentType;
import com.telnono.mgcommon.webservice.annotation.Method;

@BodyContentType(HttpBodyContentType.X_WWW_FORM_URLENCODED)
@Method(HttpMethod.POST)
public class InstagramAccessTokenWebService extends MGWebService<AccessTokenParam, InstagramUser, Object> {

    @Override
    public String url(AccessTokenParam data) {
        return "https://api.instagram.com/oauth/access_token";
    }

    @Override
    public String body(AccessTokenParam data) {
        // Joins the five pairs with & in a fixed order with grant_type fixed, e.g.
        // client_id=a&client_secret=b&grant_type=authorization_code&redirect_uri=c&code=d.
        String body = "";
        body += "client_id=" + data.getClientId() + "&";
        body += "client_secret=" + data.getClientSecret() + "&";
        body += "grant_type=" + "authorization_code" + "&";
        body += "redirect_uri=" + data.getRedirectUri() + "&";
        body += "code=" + data.getCode();
        return body;
    }
}
