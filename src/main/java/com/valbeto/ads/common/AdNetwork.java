package com.valbeto.ads.common;

/**
 * The ad networks a banner waterfall can ask, each served by its class in com.valbeto.ads.banner.
 */
public enum AdNetwork {
    Facebook,
    UnityAd,
    Tappx,
    Admob,
    Inmobi,
    MyTarget,
    Flurry
}
