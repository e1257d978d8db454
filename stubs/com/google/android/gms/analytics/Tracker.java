/*
 * Stand-in for Google Analytics: a tracker for one tracking id. a(boolean) exception reporting,
 * b(boolean) auto activity tracking, c(boolean) advertising id collection.
 */
package com.google.android.gms.analytics;

import android.util.Log;

public class Tracker {
    private final String trackingId;
    boolean exceptionReporting;
    boolean autoActivityTracking;
    boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void b(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void c(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    /** Sends an exception hit with its description. */
    void sendException(String description, boolean fatal) {
        Log.i(GoogleAnalytics.TAG, trackingId + " exception (fatal " + fatal + "): " + description);
    }
}
