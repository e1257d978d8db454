/*
 * Stand-in for the myTarget SDK: an event posted by a banner's page as JSON ({"type": ...}).
 */
package com.my.target;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsEvent {
    private final String type;

    public JsEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /** The event of a page's message: a click has "url", an error "message", stats "stats". */
    static JsEvent fromJson(JSONObject json) {
        String type = json.optString("type");
        switch (type) {
            case "onAdClick":
                return new JsClickEvent(json.optString("url", null));
            case "onError":
            case "onAdError":
                return new JsErrorEvent(type, json.optString("message", null));
            case "onStat":
                List<String> stats = new ArrayList<>();
                JSONArray array = json.optJSONArray("stats");
                for (int i = 0; array != null && i < array.length(); i++) {
                    stats.add(array.optString(i));
                }
                return new JsStatEvent(stats);
            default:
                return new JsEvent(type);
        }
    }
}
