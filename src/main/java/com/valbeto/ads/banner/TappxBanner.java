/*
 * Shows banner ads through com.tappx.sdk.android classes. showBanner creates a new f view for the
 * inherited adUnitId at SMART_BANNER size and starts it with b(). The listener adds that view to
 * adContainer and makes the container visible from its a(banner) callback. The error callback
 * calls onAdFailed, showInterstitial does nothing, and destroy calls a() on the latest view before
 * the base destroy.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.tappx.sdk.android.e;
import com.tappx.sdk.android.f;
import com.tappx.sdk.android.g;

public class TappxBanner extends AdNetworkBase {
    f adView;

    public TappxBanner(Activity activity, String placementId,  LinearLayout container) {
        super(activity,placementId,container);
        this.hostActivity = activity;
    }

    @Override
    public void showBanner() {
        loadBannerAd();
    }

    @Override
    public void showInterstitial() {
    }

    @Override
    public void destroy() {
        if(adView != null) {
            adView.a();
        }
        super.destroy();
    }

    public void loadBannerAd() {
        adView = new f(hostActivity,adUnitId);
        adView.setAdSize(f.a.SMART_BANNER);
        adView.setListener(new g(){
            public void a(f banner) {
                if(banner!=null&&adContainer!=null) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.addView(banner);
                }
            }
            public void a(f banner, e error){
                onAdFailed();
            }
            public void b(f banner) {
            }
            public void c(f banner) {
            }
            public void d(f banner) {
            }
        });
        adView.b();
    }

}
