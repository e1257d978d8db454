/*
 * Shows banner ads through com.my.target classes. showBanner builds a new banner view from the
 * inherited adUnitId parsed as an Integer. The view is added to the container, and the container
 * made visible, only from the listener's a(banner) callback. The string-taking error callback
 * calls onAdFailed, and destroy calls b() on the latest banner view, if any, before the base
 * destroy.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class MyTargetBanner extends AdNetworkBase {
    com.my.target.a.b bannerView;
    Activity activity;
    final LinearLayout container;

    public MyTargetBanner(Activity activity, String slotId, LinearLayout linearContainer) {
        super(activity,slotId,linearContainer);
        this.activity = activity;
        this.container = linearContainer;
    }

    private void loadBannerAd(){
        bannerView = new com.my.target.a.b(activity);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric adUnitId such as
        // "12ab", before any listener is set; "1234" gives 1234.
        bannerView.a(Integer.valueOf(adUnitId), 1);
        bannerView.setListener(new com.my.target.a.b.a()
        {
            @Override
            public void a(com.my.target.a.b banner)
            {
                if(banner!=null&&container!=null) {
                    container.setVisibility(View.VISIBLE);
                    container.addView(banner);
                }
            }

            @Override
            public void b(com.my.target.a.b banner)
            {
            }

            @Override
            public void a(String reason, com.my.target.a.b banner)
            {
                onAdFailed();

            }
        });
        bannerView.a();
    }

    @Override
    public void showBanner() {
        loadBannerAd();
    }

    @Override
    public void showInterstitial() {
        loadInterstitialAd();
    }

    @Override
    public void destroy() {

        if(bannerView!=null) {
            bannerView.b();
        }
        super.destroy();
    }

    public void loadInterstitialAd() {
    }

}
