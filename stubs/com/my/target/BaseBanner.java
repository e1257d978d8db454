/*
 * Stand-in for the myTarget SDK: a banner of an ad server's answer, read from its JSON ("id",
 * "type").
 */
package com.my.target;

import org.json.JSONObject;

public class BaseBanner {
    private final String id;
    private final String type;

    public BaseBanner(JSONObject json) {
        id = json.optString("id", null);
        type = json.optString("type", "");
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
