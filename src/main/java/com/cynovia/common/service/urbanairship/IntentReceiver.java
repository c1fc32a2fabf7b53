package com.cynovia.common.service.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushManager;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.BaseActivity;

/**
 * Receives what Urban Airship reports about pushes. Opening a push's notification opens the app at
 * its splash screen, in a fresh task, with the deep link the push carries, as the reminder
 * notifications do; the start flow hands the link on to the home screen.
 */
public class IntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushManager.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent launch = new Intent(context, BaseActivity.splashScreenClass);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launch.putExtra(DeepLinking.BUNDLE_KEY, DeepLinking.fromIntent(intent));
            context.startActivity(launch);
        }
    }
}
