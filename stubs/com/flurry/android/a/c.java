/*
 * Stand-in for the Flurry SDK: the obfuscated FlurryAdErrorType.
 */
package com.flurry.android.a;

public enum c {
    FETCH,
    RENDER,
    CLICK
}
