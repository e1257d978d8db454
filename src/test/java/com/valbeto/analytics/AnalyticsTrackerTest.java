package com.valbeto.analytics;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("GAv4").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void activityStartIsReported() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(logged("activity start: " + MainActivity.class.getName()));
    }

    @Test
    public void uncaughtExceptionIsReportedThenReachesThePreviousHandler() {
        Throwable[] reached = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> reached[0] = throwable);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        new AnalyticsTracker(activity, R.string.ga_trackingId);

        Thread worker = new Thread("worker-7");
        IllegalStateException crash = new IllegalStateException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(worker, crash);
        assertTrue(logged("{worker-7} java.lang.IllegalStateException: boom"));
        assertSame(crash, reached[0]);
    }
}
