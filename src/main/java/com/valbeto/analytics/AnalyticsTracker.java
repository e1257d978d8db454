package com.valbeto.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {

    static private GoogleAnalytics analytics ;

    private static Tracker tracker;
    /** The handler that was the default before the first reporter was installed. */
    private static Thread.UncaughtExceptionHandler previousHandler;
    Activity activity;


    /**
     * The analytics and tracker fields are static, so each new instance replaces the tracker that
     * every instance reports through.
     */
    public AnalyticsTracker(Activity activity, int google_analyticsId){

        this.activity = activity;
        analytics = GoogleAnalytics.getInstance(this.activity);

        tracker =  analytics.newTracker(this.activity.getResources().getString(google_analyticsId));


        tracker.a(true);
        tracker.c(true);
        tracker.b(true);


        // Must run after the tracker is created, because the reporter sends crashes through it.
        installCrashReporter(activity);


    }

    private void installCrashReporter(Context context) {
        // A reporter installed by an earlier construction is replaced, not chained, so a crash is
        // reported once and then handed to the handler that was there before any reporter.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof ExceptionReporter)) {
            previousHandler = current;
        }
        ExceptionReporter handler = new ExceptionReporter(tracker,
                previousHandler, context);
        // Reports the thread name followed by the full stack trace.
        handler.setExceptionParser(new StandardExceptionParser(context, null) {
            @Override
        public String getDescription(String threadName, Throwable throwable) {
                return "{" + threadName + "} " + Log.getStackTraceString(throwable);
            }
        });

        // Make handler the new default uncaught exception handler.
        Thread.setDefaultUncaughtExceptionHandler(handler);


    }

    public void reportActivityStart() {
        GoogleAnalytics.getInstance(activity).a(activity);
    }


}
