/*
 * Pairs an authorization string, kept by the parent, with one RobbinsReminder; the reminder
 * services read its id, vehicle id and whole object for headers and body.
 */
package com.telnono.lubesphoenix.service.robbins.param;

import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;

/**
 * robbins reminder params for updates
 */
public class RobbinsReminderAuthParam extends RobbinsBaseAuthorizationParam {

    RobbinsReminder reminder;

    public RobbinsReminderAuthParam(String authorization,RobbinsReminder reminder) {
        super(authorization);
        this.reminder = reminder;
    }

    public RobbinsReminder getReminder() {
        return reminder;
    }
}
