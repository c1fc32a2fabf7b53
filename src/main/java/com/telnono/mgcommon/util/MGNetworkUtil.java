/*
 * Tracks whether the device has an active network and tells registered listeners when that
 * changes. init keeps the application context and registers a receiver for connectivity
 * broadcasts; each broadcast rereads the state and notifies only when it differs from lastState.
 * Listeners sit in a list guarded by its own lock, without duplicates, and are notified from a
 * copy. Until init has run, the network is reported as available.
 */
package com.telnono.mgcommon.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether a network is available and tells the registered listeners when that changes.
 */
public class MGNetworkUtil {

    /**
     * Listener of the network state.
     */
    public interface NetworkAvailableListener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }

    private static Context context;

    private static final List<NetworkAvailableListener> listeners = new ArrayList<>();

    /**
     * The state the listeners were last told about.
     */
    private static boolean lastState;

    /**
     * Starts following the connectivity broadcasts.
     */
    public static void init(Context context) {
        // Keeping the application context lets this static field and the receiver live on past any
        // activity that was passed in.
        MGNetworkUtil.context = context.getApplicationContext();
        // Seeding lastState before the receiver is registered means the first broadcast notifies
        // only on a real change.
        lastState = isNetworkAvailable();
        MGNetworkUtil.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean available = isNetworkAvailable();
                // A broadcast that leaves availability as it was notifies nobody: lastState true
                // and available true does nothing.
                if (lastState != available) {
                    lastState = available;
                    // Iterating a copy lets a listener add or remove listeners from its callback,
                    // and the lock is not held while callbacks run.
                    for (NetworkAvailableListener listener : copyListeners()) {
                        fireListener(listener, available);
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * @return true when the active network is connected (or connecting). Before init, true.
     */
    public static boolean isNetworkAvailable() {
        // With no context yet there is nothing to ask, so callers are told the network is up.
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network (null info) counts as unavailable; one still connecting counts as
        // available.
        return info != null && info.isConnectedOrConnecting();
    }

    public static void addListener(NetworkAvailableListener listener) {
        synchronized (listeners) {
            // Null and already registered listeners (by equals) are ignored, so a listener is
            // called once per change.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(NetworkAvailableListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Tells the listener the current state.
     */
    public static void fireListener(NetworkAvailableListener listener) {
        // The receiver reports only later changes, so this lets a new listener learn the state at
        // once.
        fireListener(listener, isNetworkAvailable());
    }

    private static void fireListener(NetworkAvailableListener listener, boolean available) {
        if (available) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkUnavailable();
        }
    }

    private static List<NetworkAvailableListener> copyListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
