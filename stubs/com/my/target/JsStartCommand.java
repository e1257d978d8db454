/*
 * Stand-in for the myTarget SDK: the start command with the format, optional data for the page
 * and the screen orientation.
 */
package com.my.target;

import org.json.JSONException;
import org.json.JSONObject;

public class JsStartCommand extends JsCommand {
    private final String format;
    private final JSONObject data;
    private final int orientation;

    public JsStartCommand(String format, JSONObject data, int orientation) {
        super("start");
        this.format = format;
        this.data = data;
        this.orientation = orientation;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("format", format).putOpt("data", data).put("orientation", orientation);
    }
}
