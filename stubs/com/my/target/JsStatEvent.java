/*
 * Stand-in for the myTarget SDK: a page's "onStat" with the stat URLs to track.
 */
package com.my.target;

import java.util.List;

public class JsStatEvent extends JsEvent {
    private final List<String> stats;

    public JsStatEvent(List<String> stats) {
        super("onStat");
        this.stats = stats;
    }

    public List<String> getStats() {
        return stats;
    }
}
