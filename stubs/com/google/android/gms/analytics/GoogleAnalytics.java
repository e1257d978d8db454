/*
 * Stand-in for Google Analytics (an analytics service, not rebuilt): sending is a log line under
 * the tag "GAv4".
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
    static final String TAG = "GAv4";
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Reports an activity start. */
    public void a(Activity activity) {
        Log.i(TAG, "activity start: " + activity.getClass().getName());
    }
}
