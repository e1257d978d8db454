/*
 * Stand-in for the myTarget SDK: tracking a stat is a log line.
 */
package com.my.target;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class StatTracker {
    private StatTracker() {
    }

    public static void trackStats(List<String> stats, Context context) {
        for (String stat : stats) {
            Log.d("MyTargetStat", "tracked " + stat);
        }
    }
}
