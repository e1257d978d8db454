package com.valbeto.ads.common;

/**
 * Banner calls showBanner on the network class, Interstitial calls showInterstitial.
 */
public enum AdFormat {
    Banner,
    Interstitial
}
