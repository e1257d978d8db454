/*
 * Stand-in for Google Analytics: an uncaught exception is sent through the tracker with the
 * parser's description, then handed to the previous handler.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previous;
    private StandardExceptionParser parser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
        this.parser = new StandardExceptionParser(context, null);
    }

    public void setExceptionParser(StandardExceptionParser parser) {
        this.parser = parser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.sendException(parser.getDescription(thread.getName(), throwable), true);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
