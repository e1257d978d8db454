/*
 * Stand-in for the myTarget SDK: a call of one of the page's methods by name.
 */
package com.my.target;

public class JsCallCommand extends JsCommand {
    public JsCallCommand(String method) {
        super(method);
    }
}
