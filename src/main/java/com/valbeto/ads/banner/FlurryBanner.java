/*
 * Shows banner ads through com.flurry.android classes. The constructor configures an e.a builder
 * and calls its a() with the host activity and the API key. showBanner then creates a banner bound
 * to adContainer. The banner listener calls onAdFailed from its error callback and ignores the
 * others. destroy calls e.b with the host activity, then a() on the banner if showBanner has run,
 * then the base destroy.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.flurry.android.e;

public class FlurryBanner extends AdNetworkBase {
    com.flurry.android.a.a adView;
    public FlurryBanner(Activity activity, String flurryApiKey, String adUnitId, String alternateAdUnitId, LinearLayout container) {
        super(activity,adUnitId,alternateAdUnitId,container);
        // The builder takes two true flags, 10000L and Log.VERBOSE in one chain before a() is
        // called on it.
        e.a builder = new e.a().a(true).b(true).a(10000L).a(Log.VERBOSE);
        builder.a(hostActivity, flurryApiKey);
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
        e.b(hostActivity);
        // adView exists only once showBanner has run.
        if (adView != null) {
            adView.a();
        }
        super.destroy();
    }


    public void loadInterstitialAd() {
    }

    public void loadBannerAd() {
        adView = new com.flurry.android.a.a(hostActivity, adContainer, "BANNER_ADSPACE_NAME");
        adView.a(new com.flurry.android.a.b(){
            public void a(com.flurry.android.a.a banner) {

            }

            public void a(com.flurry.android.a.a banner, com.flurry.android.a.c errorType, int errorCode){
                onAdFailed();
            }

            public void b(com.flurry.android.a.a banner) {

            }

            public void c(com.flurry.android.a.a banner) {
            }

            public void d(com.flurry.android.a.a banner) {
            }

            public void e(com.flurry.android.a.a banner) {
            }
            public void f(com.flurry.android.a.a banner) {
            }
            public void g(com.flurry.android.a.a banner) {
            }

        });
        // The listener is attached before e.a and b() run, so it is in place for this banner's
        // callbacks.
        e.a(hostActivity);
        adView.b();
    }
}
