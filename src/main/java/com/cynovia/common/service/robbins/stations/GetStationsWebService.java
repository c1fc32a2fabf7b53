/*
 * Issues an HTTP GET on the stations path plus the guid part, and the reply is parsed into a
 * RobbinsStationWrapper.
 */
package com.cynovia.common.service.robbins.stations;

import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsGuidBaseParam;

@Method(HttpMethod.GET)
public class GetStationsWebService extends RobbinsStationsWebService<RobbinsGuidBaseParam, RobbinsStationWrapper> {

    @Override
    public String url(RobbinsGuidBaseParam data) {
        return  super.url(data) +  getGuidIfNeeded(data != null ? data.getGuid() : null);
    }
}
