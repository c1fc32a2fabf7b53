/*
 * Deletes one reminder with a DELETE to the parent's URL plus Reminders. The reminder is
 * identified entirely through headers: the authorization token, ReminderId and VehicleId, all read
 * from the param. No body is built here and no reply is parsed.
 */
package com.telnono.lubesphoenix.service.robbins.reminder;

import com.telnono.lubesphoenix.service.robbins.param.RobbinsReminderAuthParam;
import com.telnono.mgcommon.webservice.HttpBodyContentType;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.BodyContentType;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * Delete one reminder
 */
@BodyContentType(HttpBodyContentType.APPLICATION_JSON)
@Method(HttpMethod.DELETE)
public class DeleteRobbinsReminderWebService extends RobbinsWebServiceV3<RobbinsReminderAuthParam, Void> {

    @Override
    public String url(RobbinsReminderAuthParam data) {
        return super.url(data) + "Reminders";
    }

    @Override
    public Map<String, String> headers(RobbinsReminderAuthParam data) {
        Map<String, String> headers = super.headers(data);
        headers.put("Authorization", data.getAuthorization());
        // getReminder() must not be null, or building the headers throws before the request is
        // sent.
        headers.put("ReminderId", data.getReminder().getId());
        headers.put("VehicleId", data.getReminder().getVehicleId());
        return headers;
    }
}
