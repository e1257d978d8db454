/*
 * Stand-in for the Tappx SDK: the obfuscated TappxBannerListener. a(f) loaded, a(f, e) failed,
 * b(f) clicked, c(f) expanded, d(f) collapsed.
 */
package com.tappx.sdk.android;

public interface g {
    void a(f banner);
    void a(f banner, e error);
    void b(f banner);
    void c(f banner);
    void d(f banner);
}
