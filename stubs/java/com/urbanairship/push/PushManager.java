/*
 * Stand-in for Urban Airship's PushManager (com.urbanairship.push): enables push for the device,
 * keeps the push id (APID) it is registered under and the tags set on it. No push server is
 * reached: the APID is made on the device when push is first enabled and kept in the SDK's
 * preferences. Pushes reach the app through GCMPushReceiver and the app's intent receiver. Only
 * the members the app uses.
 */
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.UAirship;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    /** Sent to the app's intent receiver when the user opened a push's notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";

    /** The push's alert text, among the push's extras. */
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

    private static final String PREFERENCES = "com.urbanairship.push";
    private static final String KEY_APID = "APID";
    private static final String KEY_ENABLED = "PUSH_ENABLED";

    private static final PushManager sharedPushManager = new PushManager();

    private Set<String> tags = new HashSet<String>();

    private Class<? extends BroadcastReceiver> intentReceiver;

    public static PushManager shared() {
        return sharedPushManager;
    }

    /**
     * Turns push on and registers the device: it gets an APID the first time. Needs
     * UAirship.takeOff first.
     */
    public static void enablePush() {
        SharedPreferences preferences = preferences();
        if (preferences == null) {
            throw new IllegalStateException("UAirship.takeOff must be called before enablePush");
        }
        SharedPreferences.Editor editor = preferences.edit().putBoolean(KEY_ENABLED, true);
        if (preferences.getString(KEY_APID, null) == null) {
            editor.putString(KEY_APID, UUID.randomUUID().toString());
        }
        editor.apply();
    }

    /**
     * @return the push id of this device, or null while push has never been enabled.
     */
    public String getAPID() {
        SharedPreferences preferences = preferences();
        return preferences != null ? preferences.getString(KEY_APID, null) : null;
    }

    /**
     * Replaces the tags of this device.
     */
    public void setTags(Set<String> tags) {
        this.tags = tags != null ? new HashSet<String>(tags) : new HashSet<String>();
    }

    /**
     * Names the app's receiver of what happens to pushes (ACTION_NOTIFICATION_OPENED).
     */
    public void setIntentReceiver(Class<? extends BroadcastReceiver> intentReceiver) {
        this.intentReceiver = intentReceiver;
    }

    public Class<? extends BroadcastReceiver> getIntentReceiver() {
        return intentReceiver;
    }

    /**
     * @return true once push was enabled on this device.
     */
    static boolean isPushEnabled() {
        SharedPreferences preferences = preferences();
        return preferences != null && preferences.getBoolean(KEY_ENABLED, false);
    }

    private static SharedPreferences preferences() {
        Context context = UAirship.shared().getApplicationContext();
        return context != null ? context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) : null;
    }
}
