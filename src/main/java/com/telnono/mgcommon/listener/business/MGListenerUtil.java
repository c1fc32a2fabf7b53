/*
 * Reference-counts start and finish calls per listener so that several operations sharing one
 * listener produce one onStart and one onFinish. callOnStartIfActive raises the count and fires
 * onStart only when it rises from zero; callOnFinishIfActive lowers it and, at zero, fires
 * onFinish and drops the listener from both maps. Success and failure calls are forwarded every
 * time, after logging an error if the listener has no count. A background thread warns about
 * listeners with no recorded call for a minute.
 */
package com.telnono.mgcommon.listener.business;

import com.telnono.mgcommon.listener.MGBaseListenerI;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;

import java.util.HashMap;
import java.util.Map;

/**
 * Util. to handle a listener with multiple counterparts
 */
public class MGListenerUtil {

    /**
     * Outstanding starts per listener; an entry lives from the first start until the finish that
     * brings it back to zero.
     */
    private static Map<MGBaseListenerI, Integer> map = new HashMap<>();
    /**
     * Time in milliseconds of each listener's latest forwarded call, read by the watchdog; every
     * access locks this map.
     */
    private static Map<MGBaseListenerI, Long> time = new HashMap<>();

    static {
        // Started once at class load and loops forever; an interrupted sleep only makes the next
        // check come early.
        new Thread() {
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                    check();
                }
            }

            private void check() {
                MGBaseListenerI[] arr;
                synchronized (time) {
                    // Keys are copied under the lock so the scan and the warnings run without
                    // holding it.
                    arr = time.keySet().toArray(new MGBaseListenerI[0]);
                }
                for (MGBaseListenerI l : arr) {
                    Long t;
                    synchronized (time) {
                        t = time.get(l);
                    }
                    if (t != null) {
                        // A listener idle for more than 60000 ms is warned about once, then
                        // removed so it is not reported again until a new call stamps it.
                        if (System.currentTimeMillis() - t > 60000) {
                            warning(l, "Listener active too long");
                            synchronized (time) {
                                time.remove(l);
                            }
                        }
                    }
                }
            }
        }.start();
    }

    private static void log(String method, MGBaseListenerI listener, Object obj) {
        synchronized (time) {
            time.put(listener, System.currentTimeMillis());
        }
    }

    private static void warning(MGBaseListenerI listener, String msg) {
        MGLog.w("Listener", String.format("%-30s : %s", listener, msg));
    }

    private static void error(MGBaseListenerI listener, String msg) {
        MGLog.e("Listener", String.format("%-30s : %s", listener, msg), new Exception());
    }

    /**
     * Call the onStart event of the listener
     *
     * @param listener     listener to handle the onStart event.
     */
    public static void callOnStartIfActive(MGBaseListenerI listener) {
        if (listener != null) {
            log("callOnStartIfActive", listener, map.get(listener) + " + 1");
            synchronized (map) {
                if (!map.containsKey(listener)) {
                    map.put(listener, 0);
                }
                // Only the step from zero fires onStart: two starts give one onStart and a count
                // of 2.
                if (map.get(listener) == 0) {
                    log(" callOnStartIfActive", listener, "onStart");
                    listener.onStart();
                }
                map.put(listener, map.get(listener) + 1);
            }
        }
    }

    /**
     * Call the onFinish event of the listener
     *
     * @param listener     listener to handle the onFinish event.
     */
    public static void callOnFinishIfActive(MGBaseListenerI listener) {
        if (listener == null) {
            return;
        }
        log(" callOnFinishIfActive", listener, map.get(listener) + " - 1");
        synchronized (map) {
            if (!map.containsKey(listener)) {
                map.put(listener, 0);
            }
            // Continuing the example, the first finish leaves 1 and the second reaches 0, firing
            // onFinish. A finish with no earlier start goes from 0 to -1, so onFinish is not fired
            // and the entry stays.
            map.put(listener, map.get(listener) - 1);
            if (map.get(listener) == 0) {
                log("callOnFinishIfActive", listener, "onFinish");
                listener.onFinish();
                map.remove(listener);
                synchronized (time) {
                    time.remove(listener);
                }
            }
        }
    }

    /**
     * Call the onFailure event of the listener
     *
     * @param listener     listener to handle the onFailure event.
     */
    public static void callOnFailureIfActive(MGBaseListenerI listener, MGFailure error) {
        if (listener != null) {
            checkIfOk(listener);
            log("callOnFailureIfActive", listener, map.get(listener));
            if(error!=null) error.print("onFailure handled by "+listener);
            listener.onFailure(error);
        }
    }

    /**
     * Logs an error with a fresh stack trace when the listener has no count, meaning it was never
     * started or already finished; callers still forward the event afterwards.
     */
    private static void checkIfOk(MGBaseListenerI listener) {
        Integer count;
        synchronized (map) {
            count = map.get(listener);
        }
        if (count == null) {
            error(listener, "Listener nog being checked anymore");
        }
    }

    /**
     * Call the onServerSuccess event of the listener
     *
     * @param listener     listener to handle the onServerSuccess event.
     * @param object object a especific object for onServerSuccess
     */
    public static <T> void callOnServerSuccessIfActive(MGBusinessBackendListenerI<T> listener,
                                                       T object) {
        if (listener != null) {
            checkIfOk(listener);
            log("  callOnServerSuccessIfActive", listener, map.get(listener));
            listener.onServerSuccess(object);
        }
    }

    /**
     * Call the onDatabaseSuccess event of the listener
     *
     * @param listener     listener to handle the onDatabaseSuccess event.
     * @param object object a especific object for onDatabaseSuccess
     */
    public static <T> void callOnDatabaseSuccessIfActive(
            MGBusinessDatabaseListenerI<T> listener, T object) {
        if (listener != null) {
            checkIfOk(listener);
            log("  callOnDatabaseSuccessIfActive", listener, map.get(listener));
            listener.onDatabaseSuccess(object);
        }
    }


}
