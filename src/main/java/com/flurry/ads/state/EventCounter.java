package com.flurry.ads.state;

import java.util.TreeMap;

public class EventCounter {
    public static final String TAG = "it";
    private static EventCounter instance = null;
    public final TreeMap<String, Integer> counts = new TreeMap<>();

    public static synchronized EventCounter getInstance() {
        EventCounter eventCounter;
        synchronized (EventCounter.class) {
            if (instance == null) {
                instance = new EventCounter();
            }
            eventCounter = instance;
        }
        return eventCounter;
    }

    /**
     * A null eventName throws NullPointerException, since TreeMap orders keys naturally.
     */
    public final void increment(String eventName) {
        synchronized (this.counts) {
            Integer count = this.counts.get(eventName);
            // The first call for a name stores 1; past Integer.MAX_VALUE the count wraps negative.
            this.counts.put(eventName, Integer.valueOf(count != null ? count.intValue() + 1 : 1));
        }
    }
}
