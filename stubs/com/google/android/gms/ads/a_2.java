/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt): the obfuscated AdListener.
 * a() loaded, a(int) failed with an error code, b() closed, c() left the app, d() opened.
 */
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
