/*
 * Stand-in for Urban Airship's GCMPushReceiver (com.urbanairship.push): receives the pushes that
 * Google Cloud Messaging delivers (action com.google.android.c2dm.intent.RECEIVE, declared in the
 * app's manifest) and shows each as a notification with the push's alert. Opening the
 * notification sends PushManager.ACTION_NOTIFICATION_OPENED, with the push's extras, to the app's
 * intent receiver. No GCM registration is made: pushes come only as the system delivers them.
 */
package com.urbanairship.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class GCMPushReceiver extends BroadcastReceiver {

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /** Each push gets its own notification. */
    private static int notificationId;

    /**
     * Shows a push while push is enabled and the app names an intent receiver; other pushes are
     * dropped.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Class<? extends BroadcastReceiver> receiver = PushManager.shared().getIntentReceiver();
        if (!ACTION_RECEIVE.equals(intent.getAction()) || !PushManager.isPushEnabled() || receiver == null) {
            return;
        }
        Intent opened = new Intent(context, receiver);
        opened.setAction(PushManager.ACTION_NOTIFICATION_OPENED);
        if (intent.getExtras() != null) {
            opened.putExtras(intent.getExtras());
        }
        int id = notificationId++;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()))
                .setContentText(intent.getStringExtra(PushManager.EXTRA_ALERT))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
