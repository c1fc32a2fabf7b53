/*
 * Creates a reminder with a POST to the parent's URL plus Reminders. The body is the reminder
 * serialized to JSON, and the authorization token and vehicle id go in headers. The reply is
 * parsed into a RobbinsReminder. Unlike the PUT and DELETE services, it sends no ReminderId
 * header.
 */
package com.telnono.lubesphoenix.service.robbins.reminder;

import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.service.robbins.param.RobbinsReminderAuthParam;
import com.telnono.mgcommon.webservice.HttpBodyContentType;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.annotation.BodyContentType;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.cynovia.common.json.GsonFactory;
import com.cynovia.common.service.robbins.RobbinsWebServiceV3;

import java.util.Map;

/**
 * Post one reminder
 */
@BodyContentType(HttpBodyContentType.APPLICATION_JSON)
@Method(HttpMethod.POST)
public class PostRobbinsReminderWebService extends RobbinsWebServiceV3<RobbinsReminderAuthParam, RobbinsReminder> {

    @Override
    public String url(RobbinsReminderAuthParam data) {
        return super.url(data) + "Reminders";
    }

    @Override
    public Map<String, String> headers(RobbinsReminderAuthParam data) {
        Map<String, String> headers = super.headers(data);
        headers.put("Authorization", data.getAuthorization());
        // A null reminder makes this throw before any request is built.
        headers.put("VehicleId", data.getReminder().getVehicleId());
        return headers;
    }

    @Override
    public String body(RobbinsReminderAuthParam data) {
        // Uses the shared Gson from GsonFactory, so its settings decide the JSON field names the
        // server sees.
        String body = GsonFactory.getGson().toJson(data.getReminder());
        return body;
    }
}
