/*
 * Sends anonymous-user settings as a PUT. The URL adds Settings and the guid part to the
 * anonymous-user path. The body is the settings object, serialized whole by the shared Gson from
 * GsonFactory.
 */
package com.cynovia.common.service.robbins.anonymoususer;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.model.robbins.RobbinsAnonymousUserSettings;

@Method(HttpMethod.PUT)
public class UpdateAnonymousUserSettingsWebService extends RobbinsAnonymousUserWebService<RobbinsAnonymousUserSettings, RobbinsAnonymousUserSettings> {
    @Override
    public String url(RobbinsAnonymousUserSettings data) {
        // A null data still yields a URL, with null passed to getGuidIfNeeded.
        return super.url(data) + "Settings" + this.getGuidIfNeeded(data != null ? data.getGuid() : null);
    }
    @Override
    public String body(RobbinsAnonymousUserSettings data) {
        return GsonFactory.getGson().toJson(data);
    }
}
