/*
 * Stand-in for the Flurry SDK: the obfuscated FlurryAdBannerListener. a(a) fetched,
 * a(a, c, int) error, b(a) rendered, c(a) to g(a) the show, click and close callbacks.
 */
package com.flurry.android.a;

public interface b {
    void a(a banner);
    void a(a banner, c errorType, int errorCode);
    void b(a banner);
    void c(a banner);
    void d(a banner);
    void e(a banner);
    void f(a banner);
    void g(a banner);
}
