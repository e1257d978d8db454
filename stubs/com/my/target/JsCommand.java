/*
 * Stand-in for the myTarget SDK: a command for a banner's page, sent as JSON.
 */
package com.my.target;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsCommand {
    private final String method;

    protected JsCommand(String method) {
        this.method = method;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("method", method);
    }
}
