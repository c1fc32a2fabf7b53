package com.cynovia.common.model.global.translations;

/**
 * Dashboard title, plus the notification alert text and its positive and negative button labels.
 */
public final class Dashboard {

    @com.google.gson.a.b(a = "title")
    public String title;
    @com.google.gson.a.b(a = "notification_alert_text")
    public String notificationAlertText;
    @com.google.gson.a.b(a = "notification_alert_positive")
    public String notificationAlertPositive;
    @com.google.gson.a.b(a = "notification_alert_negative")
    public String notificationAlertNegative;

}
