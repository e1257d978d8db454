/*
 * Stand-in for the Facebook Audience Network SDK: the obfuscated AdSize; c is 50 dp high.
 */
package com.facebook.ads;

public class g {
    public static final g c = new g(50);

    final int height;

    g(int height) {
        this.height = height;
    }
}
