/*
 * Robolectric tests of AnalyticsTracker that read its output from GAv4-tagged log lines. They
 * check that starting MainActivity logs one activity-start line. They also check that the
 * uncaught-exception handler installed by a tracker logs a crash once and still passes the
 * throwable on to the handler that was set before it.
 */
package com.valbeto.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bravevo.flashlightm19.MainActivity;
import com.bravevo.flashlightm19.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    /**
     * The default handler is process-wide, so it is saved here and restored after each test to
     * stop a tracker's handler leaking into other tests.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    /**
     * Counts only GAv4-tagged messages that contain the text.
     */
    private static long logged(String text) {
        return ShadowLog.getLogsForTag("GAv4").stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void activityStartIsReported() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, logged("activity start: " + MainActivity.class.getName()));
    }

    @Test
    public void secondTrackerReportsAnUncaughtExceptionOnceThenReachesThePreviousHandler() {
        Throwable[] reached = new Throwable[1];
        // A sentinel handler records whatever reaches it, showing whether the tracker passes the
        // crash on.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> reached[0] = throwable);
        // create() alone runs onCreate without starting or resuming the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        new AnalyticsTracker(activity, R.string.ga_trackingId);

        Thread worker = new Thread("worker-7");
        IllegalStateException crash = new IllegalStateException("boom");
        // The current default handler is called directly with a named thread. The expected log
        // line puts the thread name in braces before the exception's toString.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(worker, crash);
        assertEquals(1, logged("{worker-7} java.lang.IllegalStateException: boom"));
        assertSame(crash, reached[0]);
    }
}
