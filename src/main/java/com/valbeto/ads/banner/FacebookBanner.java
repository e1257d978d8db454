/*
 * Shows banner and interstitial ads through com.facebook.ads classes; it picks placement ids in
 * the constructor and creates ad objects only when showBanner or showInterstitial is called. The
 * banner view h is added to adContainer with size g.c, and its listener makes the container
 * visible and calls onAdLoaded. The interstitial m calls d() on itself from its first a callback.
 * Both listeners' error callbacks call onAdFailed, and destroy calls b() on whichever of the two
 * objects exist before the base destroy.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.a;
import com.facebook.ads.c;
import com.facebook.ads.d;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.facebook.ads.m;
import com.facebook.ads.o;

public class FacebookBanner extends AdNetworkBase {

    Activity activity;
    h adView;
    String bannerId;
    m interstitialAd;
    String interstitialId;
    static String defaultPlacementId= "YOUR_FACEBOOK_PLACEMENT_ID";
    static String fallbackPlacementId= "YOUR_FACEBOOK_PLACEMENT_ID";


    public FacebookBanner(Activity activity, String placementId, String alternatePlacementId, LinearLayout container) {
        super(activity,placementId,alternatePlacementId, container);
        this.activity = activity;
        // Fall back to the default placements when no ids are given
        bannerId = adUnitId==null||adUnitId.length()<=0 ? defaultPlacementId:adUnitId;
        // Null and empty ids are treated alike. An alternate id of "" gives interstitialId =
        // fallbackPlacementId, while " " is kept as is because its length is 1.
        interstitialId = alternateAdUnitId==null||alternateAdUnitId.length()<=0 ? fallbackPlacementId:alternateAdUnitId ;
        this.adContainer = container;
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
        if(interstitialAd != null) {
            interstitialAd.b();
        }
        if(adView != null) {
            adView.b();
        }
        super.destroy();
    }

    public void loadInterstitialAd() {
        // Each call makes a new m bound to interstitialId. The listener reads the field, so d()
        // acts on the latest instance.
        interstitialAd = new m(activity,interstitialId);
        interstitialAd.a(new o(){
            public void a(a ad) {
                if(ad!=null){
                    interstitialAd.d();
                }
            }
            public void a(a ad, c error){
                onAdFailed();
            }
            public void b(a ad) {
            }
            public void c(a ad) {
            }
            public void d(a ad) {
            }
            public void e(a ad) {
            }
        });
        interstitialAd.a();
    }

    public void loadBannerAd() {
        adView = new h(activity, bannerId, g.c);
        adContainer.addView(adView);
        adView.setAdListener(new d(){
            public void a(a ad) {
                if(ad!=null){
                    if(adContainer!=null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
                // onAdLoaded runs even when ad is null; only the visibility change depends on it.
                onAdLoaded();
            }
            public void a(a ad, c error){
                onAdFailed();
                Log.d("Ads",error.b());
            }
            public void b(a ad) {
            }
            public void c(a ad) {
            }
        });
        adView.a();
    }
}
