/*
 * Fetches one anonymous user with a GET on the GeneralUser path plus the guid part built from the
 * param's id. An $expand query parameter asks for related records in the same response. The id is
 * logged before the URL is built.
 */
package com.cynovia.common.service.robbins.devices;

import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.service.robbins.anonymoususer.RobbinsAnonymousUserWebService;

import java.util.Map;

@Method(HttpMethod.GET)
public class GetRobbinsWebService extends RobbinsAnonymousUserWebService<GetDevicesParam, RobbinsAnonymousUser> {
    @Override
    public String url(GetDevicesParam data) {
        MGLog.d("Devices-rob", "GetDevicesParam data: " + (data != null ? data.getId() : null));
        // The id, not a guid, is what getGuidIfNeeded receives; null data gives it null.
        return super.url(data) + this.getGuidIfNeeded(data != null ? data.getId() : null);
    }

    @Override
    public Map<String, String> params(GetDevicesParam data) {
        final Map<String, String> params = super.params(data);

        // Lists the related collections to include, comma-separated with no spaces, added to the
        // params the parent already built.
        params.put("$expand", "Devices,UserApplications,UserMotoristTypes,TermsAndConditionsV2,Locations");

        return params;
    }
}
