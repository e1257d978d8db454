/*
 * Stand-in for the Facebook Audience Network SDK: the obfuscated banner AdListener.
 * a(a) loaded, a(a, c) failed, b(a) clicked, c(a) impression logged.
 */
package com.facebook.ads;

public interface d {
    void a(a ad);
    void a(a ad, c error);
    void b(a ad);
    void c(a ad);
}
