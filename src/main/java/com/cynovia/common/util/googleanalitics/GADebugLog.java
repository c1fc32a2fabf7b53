package com.cynovia.common.util.googleanalitics;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest events and screens sent to analytics, kept in memory for the debug screen.
 */
public class GADebugLog {

    /**
     * How many entries of each kind are kept; older ones are dropped.
     */
    private static final int MAX_ENTRIES = 50;

    private static final List<String> events = new ArrayList<String>();
    private static final List<String> screens = new ArrayList<String>();

    static synchronized void addEvent(String event) {
        add(events, event);
    }

    static synchronized void addScreen(String screen) {
        add(screens, screen);
    }

    /**
     * @return the latest events, oldest first.
     */
    public static synchronized List<String> getEvents() {
        return new ArrayList<String>(events);
    }

    /**
     * @return the latest screens, oldest first.
     */
    public static synchronized List<String> getScreens() {
        return new ArrayList<String>(screens);
    }

    private static void add(List<String> list, String entry) {
        list.add(entry);
        if (list.size() > MAX_ENTRIES) {
            list.remove(0);
        }
    }
}
