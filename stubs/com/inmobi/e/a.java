/*
 * Stand-in for the InMobi SDK: the obfuscated InMobiSdk, which takes the log level and the
 * account id; both are log lines.
 */
package com.inmobi.e;

import android.content.Context;
import android.util.Log;

public class a {
    private static d logLevel = d.NONE;

    /** Sets the log level. */
    public static void a(d level) {
        logLevel = level;
    }

    /** Initialises the SDK with the account id. */
    public static void a(Context context, String accountId) {
        if (logLevel == d.DEBUG) {
            Log.d("InMobi", "init with account " + accountId);
        }
    }

    public enum d {
        NONE,
        ERROR,
        DEBUG
    }
}
