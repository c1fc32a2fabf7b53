/*
 * Holds the dashboard title and a notification alert's text with its positive and negative button
 * labels, each filled by Gson from its annotated key.
 */
package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

public final class Dashboard {

    @SerializedName("title")
    public String title;
    @SerializedName("notification_alert_text")
    public String notificationAlertText;
    @SerializedName("notification_alert_positive")
    public String notificationAlertPositive;
    @SerializedName("notification_alert_negative")
    public String notificationAlertNegative;

}
