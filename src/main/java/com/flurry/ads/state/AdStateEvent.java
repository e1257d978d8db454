/*
 * Carries one ad state change: which ad, which Type of callback, and its state, which stays
 * kUnknown unless set. The constructor passes a fixed event name to the superclass.
 */
package com.flurry.ads.state;

public final class AdStateEvent extends at {
    public c adInfo;
    public Type type;
    public cq state = cq.kUnknown;

    public enum Type {
        kOnFetched,
        kOnFetchFailed,
        kOnRendered,
        kOnRenderFailed,
        kOnOpen,
        kOnClose,
        kOnAppExit,
        kOnClicked,
        kOnClickFailed,
        kOnImpressionLogged,
        kOnVideoCompleted,
        kOnExpanded,
        kOnCollapsed
    }

    public AdStateEvent() {
        super("com.flurry.android.impl.ads.AdStateEvent");
    }
}
