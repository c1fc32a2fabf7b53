/*
 * Schedules a daily wake-up alarm at 12:00 local time that starts CheckReminderService, and
 * reschedules it whenever this receiver gets a broadcast. Any earlier alarm for the same service
 * intent is cancelled first, so calling it again leaves only one repeating alarm.
 */
package com.telnono.lubesphoenix.ui.migarage.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class ScheduleAlarmsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        scheduleDailyAlarm(context);
    }

    public static void scheduleDailyAlarm(Context context) {
        Calendar cal = Calendar.getInstance();
        // Picks the next noon: at 14:30 the first alarm is tomorrow at 12:00, at 09:15 it is today
        // at 12:00.
        if (cal.get(Calendar.HOUR_OF_DAY) >= 12) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Fire the alarm at 12 o'clock
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, CheckReminderService.class);
        // Request code 0 with this intent gives the same PendingIntent on every call, so cancel
        // below removes the alarm set by an earlier call.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
