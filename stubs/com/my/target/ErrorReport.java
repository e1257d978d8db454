/*
 * Stand-in for the myTarget SDK: an error report; sending it is a log line.
 */
package com.my.target;

import android.content.Context;
import android.util.Log;

public final class ErrorReport {
    private final String name;
    private String message;
    private String url;
    private String bannerId;

    private ErrorReport(String name) {
        this.name = name;
    }

    public static ErrorReport create(String name) {
        return new ErrorReport(name);
    }

    public ErrorReport withMessage(String message) {
        this.message = message;
        return this;
    }

    public ErrorReport withUrl(String url) {
        this.url = url;
        return this;
    }

    public ErrorReport withBannerId(String bannerId) {
        this.bannerId = bannerId;
        return this;
    }

    public void send(Context context) {
        Log.d("MyTargetError", name + ": " + message + ", url " + url + ", banner " + bannerId);
    }
}
