/*
 * Accepts the same arguments as the other network classes and stores them, but showBanner,
 * showInterstitial and destroy all have empty bodies. Calls therefore do nothing, and destroy does
 * not reach the base class's destroy.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.widget.LinearLayout;

public class NullBanner extends AdNetworkBase {
    Activity activity;
    LinearLayout container;
    String placementId;
    String alternatePlacementId;

    public NullBanner(Activity activity, String placementId,String alternatePlacementId, LinearLayout container) {
        super(activity,placementId,alternatePlacementId,container);
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.alternatePlacementId = alternatePlacementId;
    }

    public void showBanner() {
    }

    @Override
    public void showInterstitial() {
    }

    @Override
    public void destroy() {
    }

}
