package com.valbeto.ads.banner;

import android.app.Activity;
import android.widget.LinearLayout;

import com.valbeto.ads.common.AdHelper;

/**
 * Base of every network class. AdHelper sets itself as the helper and hears onAdLoaded and
 * onAdFailed through it.
 */
public abstract class AdNetworkBase {
    protected Activity hostActivity;
    protected String adUnitId;
    protected String alternateAdUnitId;
    protected LinearLayout adContainer;
    private AdHelper adHelper;

    public AdNetworkBase(Activity activity, String adUnitId, LinearLayout container) {
        this(activity, adUnitId, null, container);
    }

    public AdNetworkBase(Activity activity, String adUnitId, String alternateAdUnitId, LinearLayout container) {
        this.hostActivity = activity;
        this.adUnitId = adUnitId;
        this.alternateAdUnitId = alternateAdUnitId;
        this.adContainer = container;
    }

    public void setAdHelper(AdHelper adHelper) {
        this.adHelper = adHelper;
    }

    public abstract void showBanner();

    public void showInterstitial() {
    }

    /**
     * The container is the ad area, so everything in it was put there by the network.
     */
    public void destroy() {
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    public void onAdLoaded() {
        if (adHelper != null) {
            adHelper.onAdLoaded(this);
        }
    }

    public void onAdFailed() {
        if (adHelper != null) {
            adHelper.onAdFailed(this);
        }
    }
}
