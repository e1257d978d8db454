/*
 * Stand-in for the Flurry SDK's obfuscated ad info: the ad space an event is about.
 */
package com.flurry.ads.state;

public class c {
    public final String adSpace;

    public c(String adSpace) {
        this.adSpace = adSpace;
    }
}
