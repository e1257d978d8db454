/*
 * Stand-in for the Flurry SDK's obfuscated ad state.
 */
package com.flurry.ads.state;

public enum cq {
    kUnknown
}
