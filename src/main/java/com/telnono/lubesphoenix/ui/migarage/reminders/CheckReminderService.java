/*
 * Runs in the background to load all reminders with their vehicles and post a notification for
 * each vehicle whose reminders fall due in exactly 1 or 3 days. Reminders are grouped by vehicle
 * id and day count, the global config is loaded for expiry texts and translations, and then each
 * group becomes one notification. The notification deep-links to the vehicle's details through the
 * splash screen and, when the vehicle has an image, waits for it to use as the large icon. If the
 * config fails to load, no notifications are posted.
 */
package com.telnono.lubesphoenix.ui.migarage.reminders;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.telnono.lubesphoenix.account.RobbinsReminderManager;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.business.GlobalConfigBusiness;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.BitmapListener;
import com.cynovia.common.util.ImageLoader;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Will run in background - search for reminders and show
 * push notifications
 */

public class CheckReminderService extends IntentService {
    /**
     * Fetched lazily in showReminderNotification before any image load starts, so it is already
     * set when postNotification runs.
     */
    private NotificationManager notificationManager;
    /**
     * Increases with each notification, which takes it as its id and its intent's request code, so
     * groups don't replace or open each other; starts at 0 in every new service instance.
     */
    private int notificationId;

    public CheckReminderService() {
        super("CheckReminderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Grouping and notifying run inside the load callback.
        RobbinsReminderManager.loadRemindersWithVehicles(new MGBusinessDatabaseListener() {
            @Override
            public void onDatabaseSuccess(Object o) {
                onRemindersLoaded((List<RobbinsReminder>) o);
            }

            public void onRemindersLoaded(List<RobbinsReminder> object) {
                groupReminders(object);
            }
        });
    }

    private void groupReminders(final List<RobbinsReminder> reminders) {
        // A null list posts nothing.
        if (reminders != null) {
            Map<String, List<RobbinsReminder>> groupedReminders = new HashMap<>();
            for (RobbinsReminder r : reminders) {
                int days = DateFormatter.daysUntil(r.getExpiryDate());
                // Only reminders expiring in exactly 3 or 1 days
                if (days == 1 || days == 3) {
                    // Group them by vehicle ID and expiry date (days)
                    String key = r.getVehicleId() + "_" + days;
                    // E.g. vehicle 42 with two reminders due in 3 days and one due tomorrow gives
                    // key "42_3" holding two reminders and key "42_1" holding one, so two
                    // notifications.
                    List<RobbinsReminder> list = groupedReminders.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        groupedReminders.put(key, list);
                    }
                    list.add(r);
                }
            }
            notifyGroups(groupedReminders);
        }
    }

    private void notifyGroups(final Map<String, List<RobbinsReminder>> groupedReminders) {
        // The config supplies the expiry texts and the multiple-reminders format string, so
        // notifications are built only once it has loaded.
        GlobalConfigBusiness.loadGlobalConfig(new MGBusinessDatabaseListener() {
            @Override
            public void onDatabaseSuccess(Object o) {
                onConfigSuccess((GlobalConfig) o);
            }

            @Override
            public void onFailure(MGFailure failure) {

            }

            public void onConfigSuccess(GlobalConfig object) {
                for (List<RobbinsReminder> list : groupedReminders.values()) {
                    if (list.size() > 0) {
                        showReminderNotification(list, object);
                    }
                }
            }
        });

    }

    private void showReminderNotification(final List<RobbinsReminder> reminderList, GlobalConfig config) {
        // Every reminder in a group shares a vehicle and day count, so the first one supplies the
        // title, expiry text and deep link.
        RobbinsReminder r = reminderList.get(0);
        RobbinsVehicle vehicle = r.getRobbinsVehicle();
        final int id = notificationId++;
        final String title = vehicle.getShowName();
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // setDefaults(-1) equals NotificationCompat.DEFAULT_ALL, turning on the default sound,
        // vibration and lights; auto-cancel removes the notification once tapped.
        builder.setContentTitle(title)
                .setDefaults(-1)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher);
        if (reminderList.size() == 1) {
            // Only one reminder due
            builder.setContentText(r.getName() + " " + RobbinsReminderManager.getExpiryText(r.getExpiryDate(), config));
        } else {
            // More remainder due - show how much more
            builder.setContentText(String.format(Locale.US, config.translations.migarageAlerts.multipleRemindersNotification,
                    String.valueOf(reminderList.size()),
                    RobbinsReminderManager.getExpiryText(r.getExpiryDate(), config)));
        }

        DeepLinking dl = new DeepLinking(DeepLinkType.VehicleDetails, String.valueOf(vehicle.getRobbinsId()));
        Intent intent = new Intent(this, BaseActivity.splashScreenClass);
        // NEW_TASK with CLEAR_TASK restarts the app at the splash screen, which receives the deep
        // link to the vehicle's details.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(DeepLinking.BUNDLE_KEY, dl);
        // Using the notification id as the request code keeps each group's PendingIntent separate;
        // FLAG_ONE_SHOT lets each be sent once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                id,
                intent,
                PendingIntent.FLAG_ONE_SHOT
        );
        builder.setContentIntent(resultPendingIntent);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (!TextUtils.isEmpty(vehicle.getImageUrl())) {
            // Requests the vehicle image at 1.8 times the platform's large-icon width in pixels.
            final int size = (int) (getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width) * 1.8);
            String url = RobbinsVehicleManager.buildVehicleImageUrl(vehicle.getImageUrl(), size);
            ImageLoader.load(url, new BitmapListener() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    // The notification is posted from onBitmap with the image and from onDone
                    // without it; both use the same id, so a second post replaces the first.
                    builder.setLargeIcon(bitmap);
                    postNotification(builder, id);
                }

                @Override
                public void onDone() {
                    postNotification(builder, id);
                }
            });
        } else {
            postNotification(builder, id);
        }
    }

    private void postNotification(NotificationCompat.Builder builder, int id) {
        notificationManager.notify(id, builder.build());
    }
}
