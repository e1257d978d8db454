/*
 * Stand-in for the Flurry SDK's obfuscated event base: an event known by its name.
 */
package com.flurry.ads.state;

public class at {
    public final String name;

    public at(String name) {
        this.name = name;
    }
}
