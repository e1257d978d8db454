/*
 * Stand-in for the InMobi SDK (an ad service, not rebuilt): the obfuscated InMobiAdRequestStatus;
 * b() is its message.
 */
package com.inmobi.b;

public class d_2 {
    private final String message;

    public d_2(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
