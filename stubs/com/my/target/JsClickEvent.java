/*
 * Stand-in for the myTarget SDK: a page's "onAdClick" with the URL clicked.
 */
package com.my.target;

public class JsClickEvent extends JsEvent {
    private final String url;

    public JsClickEvent(String url) {
        super("onAdClick");
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
