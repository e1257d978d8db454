/*
 * Stand-in for the AdMob SDK: the obfuscated AdSize; g is the 320x50 banner.
 */
package com.google.android.gms.ads;

public class d {
    public static final d g = new d(320, 50);

    final int width;
    final int height;

    d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
