/*
 * Stand-in for the Flurry SDK (an ad and analytics service, not rebuilt): the obfuscated
 * FlurryAgent. The builder e.a initialises it with an API key; a(Context) starts a session and
 * b(Context) ends it, each a log line.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class e {
    /** Set when the agent is initialised; banners fetch only with a key. */
    public static String apiKey;

    /** Starts a session. */
    public static void a(Context context) {
        Log.d("FlurryAgent", "session started");
    }

    /** Ends the session. */
    public static void b(Context context) {
        Log.d("FlurryAgent", "session ended");
    }

    public static class a {
        private boolean logEnabled;
        private boolean crashReporting;
        private long continueSessionMillis;
        private int logLevel;

        /** Log enabled. */
        public a a(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        /** Crash reporting enabled. */
        public a b(boolean enabled) {
            crashReporting = enabled;
            return this;
        }

        /** Time after which a paused session ends. */
        public a a(long millis) {
            continueSessionMillis = millis;
            return this;
        }

        /** Log level. */
        public a a(int level) {
            logLevel = level;
            return this;
        }

        /** Initialises the agent with the API key. */
        public void a(Context context, String apiKey) {
            e.apiKey = apiKey;
            if (logEnabled) {
                Log.println(logLevel, "FlurryAgent", "init: crash reporting " + crashReporting
                        + ", session timeout " + continueSessionMillis + " ms");
            }
        }
    }
}
