/*
 * Stand-in for the Tappx SDK (an ad service, not rebuilt): the obfuscated TappxAdError.
 */
package com.tappx.sdk.android;

public class e {
    private final String reason;

    public e(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
