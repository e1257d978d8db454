/*
 * Passes its arguments to the base class and keeps adUnitId as placementId. showBanner calls a
 * private loader whose body is empty, so nothing is loaded.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.widget.LinearLayout;

public class EmptyBanner extends AdNetworkBase {
    String placementId;
    public EmptyBanner( Activity activity, String adUnitId,
                       LinearLayout container) {
        super(activity,adUnitId,container);
        this.placementId = adUnitId;
    }

    private void loadBannerAd(){
    }

    @Override
    public void showBanner() {
        loadBannerAd();
    }
}
