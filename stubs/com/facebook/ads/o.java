/*
 * Stand-in for the Facebook Audience Network SDK: the obfuscated InterstitialAdListener.
 * a(a) loaded, a(a, c) failed, b(a) clicked, c(a) impression logged, d(a) displayed,
 * e(a) dismissed.
 */
package com.facebook.ads;

public interface o {
    void a(a ad);
    void a(a ad, c error);
    void b(a ad);
    void c(a ad);
    void d(a ad);
    void e(a ad);
}
