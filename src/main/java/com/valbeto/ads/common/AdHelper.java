/*
 * Asks ad networks one at a time in list order: loadNext builds the object for the next AdSpec,
 * makes itself that object's helper and calls showBanner or showInterstitial by the spec's format.
 * A network's onAdFailed destroys it and moves on to the next spec; onAdLoaded only logs, so the
 * chain stops there.
 */
package com.valbeto.ads.common;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.valbeto.ads.banner.AdMobBanner;
import com.valbeto.ads.banner.AdNetworkBase;
import com.valbeto.ads.banner.FacebookBanner;
import com.valbeto.ads.banner.FlurryBanner;
import com.valbeto.ads.banner.InMobiBanner;
import com.valbeto.ads.banner.MyTargetBanner;
import com.valbeto.ads.banner.TappxBanner;
import com.valbeto.ads.banner.UnityBanner;

import java.util.List;

/**
 * Waterfall over the specs in list order: the first network is asked, and each one that reports
 * onAdFailed is destroyed and the next one asked, until one loads or the list ends.
 */
public class AdHelper {
    private final Activity activity;
    private final int containerId;
    private final List<AdSpec> specs;
    /**
     * -1 because loadNext increments before reading, so the first spec read is index 0.
     */
    private int index = -1;
    private AdNetworkBase current;

    public AdHelper(Activity activity, int containerId, List<AdSpec> specs) {
        this.activity = activity;
        this.containerId = containerId;
        this.specs = specs;
    }

    public void loadAds() {
        index = -1;
        loadNext();
    }

    private void loadNext() {
        index++;
        // Past the end, e.g. a third failure in a three-spec list, current becomes null so any
        // later report is ignored as stale.
        if (index >= specs.size()) {
            current = null;
            Log.d("Ads", "no network left to ask");
            return;
        }
        AdSpec spec = specs.get(index);
        current = create(spec);
        // Set before show, so a network that reports during show is not dropped and already
        // matches current.
        current.setAdHelper(this);
        if (spec.format == AdFormat.Interstitial) {
            current.showInterstitial();
        } else {
            current.showBanner();
        }
    }

    private AdNetworkBase create(AdSpec spec) {
        LinearLayout container = activity.findViewById(containerId);
        String code = text(spec.code);
        String alternateCode = text(spec.alternateCode);
        // A null network throws NullPointerException at this switch.
        switch (spec.network) {
            case Facebook:
                return new FacebookBanner(activity, code, alternateCode, container);
            case UnityAd:
                return new UnityBanner(activity, code, container);
            case Tappx:
                return new TappxBanner(activity, code, container);
            case Admob:
                return new AdMobBanner(activity, code, container);
            case Inmobi:
                // These codes go through Long.valueOf, so a non-numeric string throws
                // NumberFormatException and the chain stops; an absent code stays null.
                return new InMobiBanner(activity, text(spec.appCode), number(code), number(alternateCode), container);
            case MyTarget:
                return new MyTargetBanner(activity, code, container);
            default:
                return new FlurryBanner(activity, code, code, alternateCode, container);
        }
    }

    private String text(int resId) {
        return resId == 0 ? null : activity.getString(resId);
    }

    private static Long number(String code) {
        return code == null ? null : Long.valueOf(code);
    }

    /**
     * Called by the network on a load; the waterfall stops there.
     */
    public void onAdLoaded(AdNetworkBase network) {
        Log.d("Ads", "loaded " + network.getClass().getSimpleName());
    }

    /**
     * A failure of any network but the current one is stale and ignored.
     */
    public void onAdFailed(AdNetworkBase network) {
        // Compared by identity with current, so a repeated or late report cannot skip a spec.
        if (network != current) {
            return;
        }
        Log.d("Ads", "failed " + network.getClass().getSimpleName());
        network.destroy();
        loadNext();
    }

    /**
     * Earlier networks were destroyed as they failed, so only current is left to clean up.
     */
    public void destroy() {
        if (current != null) {
            current.destroy();
            current = null;
        }
    }
}
