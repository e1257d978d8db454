/*
 * Stand-in for the myTarget SDK (an ad service, not rebuilt): its debug log.
 */
package com.my.target;

import android.util.Log;

public final class Tracer {
    private Tracer() {
    }

    public static void log(String message) {
        Log.d("MyTarget", message);
    }
}
