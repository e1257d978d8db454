/*
 * Stores the activity, placement id and container, and routes showBanner and showInterstitial to
 * loaders with empty bodies, so no view is ever created; destroy is inherited unchanged.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.widget.LinearLayout;

public class StubBanner extends AdNetworkBase {

    Activity activity;
    String placementId;

    public StubBanner(Activity activity, String placementId,
                      LinearLayout container) {
        super(activity,placementId,container);
        this.activity = activity;
        this.placementId = placementId;
        // adContainer is the inherited field, assigned the same container that was passed to
        // super.
        this.adContainer = container;
    }

    public void showBanner() {
        loadBannerAd();
    }

    @Override
    public void showInterstitial() {
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
    }

    public void loadBannerAd() {

    }

}
