/*
 * Stand-in for the myTarget SDK: a page's "onError" or "onAdError" with its message.
 */
package com.my.target;

public class JsErrorEvent extends JsEvent {
    private final String message;

    public JsErrorEvent(String type, String message) {
        super(type);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
