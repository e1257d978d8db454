/*
 * Keeps one shared, lazily created count of occurrences per event name, sorted by name.
 */
package com.flurry.ads.state;

import java.util.TreeMap;

public class EventCounter {
    public static final String TAG = "it";
    private static EventCounter instance = null;
    public final TreeMap<String, Integer> counts = new TreeMap<>();

    public static synchronized EventCounter getInstance() {
        if (instance == null) {
            instance = new EventCounter();
        }
        return instance;
    }

    /**
     * The first call for a name stores 1 and the next stores 2; locking the map stops concurrent
     * calls from losing counts.
     */
    public final void increment(String eventName) {
        synchronized (this.counts) {
            Integer count = this.counts.get(eventName);
            this.counts.put(eventName, count != null ? count + 1 : 1);
        }
    }
}
