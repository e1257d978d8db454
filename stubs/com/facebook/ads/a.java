/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): the obfuscated Ad,
 * implemented by the banner h and the interstitial m.
 */
package com.facebook.ads;

public interface a {
}
