/*
 * Stand-in for the AdMob SDK: the obfuscated AdRequest, built with c_2.a.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** ERROR_CODE_INVALID_REQUEST, given when the ad unit id is empty. */
    static final int INVALID_REQUEST = 1;

    final List<String> testDevices;

    c_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class a {
        private final List<String> testDevices = new ArrayList<>();

        /** Adds a test device id. */
        public a b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public c_2 a() {
            return new c_2(new ArrayList<>(testDevices));
        }
    }
}
