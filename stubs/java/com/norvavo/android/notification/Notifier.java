/*
 * Stand-in for the norvavo bug-report SDK's Notifier: the SDK's two notifications, one that opens
 * the problem report screen and one that shows which tester is logged in.
 */
package com.norvavo.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norvavo.android.R;
import com.norvavo.android.auth.AuthStorage;
import com.norvavo.android.ui.ActivityWrapper;

import ext.com.google.inject.Inject;

/**
 * Shows and hides the SDK's notifications.
 */
public class Notifier {

    private static final String CHANNEL_ID = "norvavo_bug_report";
    private static final int REPORT_NOTIFICATION_ID = 0x4e01;
    private static final int LOGIN_NOTIFICATION_ID = 0x4e02;

    @Inject AuthStorage authStorage;

    private final Context context;
    private final NotificationManager notificationManager;

    public Notifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Shows "Report a problem"; a tap opens the problem report screen.
     */
    public void setReportNotification() {
        Intent intent = new Intent(context, ActivityWrapper.getProblemActivityClass(context));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, REPORT_NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = builder()
                .setSmallIcon(R.drawable.applause_avatar)
                .setContentTitle("Report a problem")
                .setContentText("Tap to write a problem report")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        notificationManager.notify(REPORT_NOTIFICATION_ID, notification);
    }

    public void cancelReportNotification() {
        notificationManager.cancel(REPORT_NOTIFICATION_ID);
    }

    /**
     * Shows the logged-in tester, or hides the notification when nobody is logged in.
     */
    public void updateLoginNotification() {
        String username = authStorage.getUsername();
        if (username == null) {
            cancelLoginNotification();
            return;
        }
        Notification notification = builder()
                .setSmallIcon(R.drawable.applause_avatar)
                .setContentTitle("Bug reporting")
                .setContentText("Logged in as " + username)
                .setOngoing(true)
                .build();
        notificationManager.notify(LOGIN_NOTIFICATION_ID, notification);
    }

    public void cancelLoginNotification() {
        notificationManager.cancel(LOGIN_NOTIFICATION_ID);
    }

    @SuppressWarnings("deprecation")
    private Notification.Builder builder() {
        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "Bug reporting", NotificationManager.IMPORTANCE_LOW));
            }
            return new Notification.Builder(context, CHANNEL_ID);
        }
        return new Notification.Builder(context);
    }
}
