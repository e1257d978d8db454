/*
 * Shows banner and interstitial ads through the com.google.android.gms.ads classes, and starts
 * each load only when showBanner or showInterstitial is called. showBanner builds a new e view,
 * adds it to the container and passes it a request. showInterstitial builds a new h object for the
 * same inherited adUnitId and calls b() on it from its load callback once a() returns true. Both
 * listeners' error callbacks call the inherited onAdFailed. destroy calls c() on the banner view,
 * if one exists, before the base destroy.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.h;

public class AdMobBanner extends AdNetworkBase {
    /**
     * Null until showBanner runs, and each call replaces it with a new view. destroy only reaches
     * the latest one.
     */
    e adView;
    h interstitialAd;
    Activity  activity;
    LinearLayout container;

    public AdMobBanner( Activity activity, String adUnitId,
                        LinearLayout container) {
        super(activity,adUnitId,container);
        this.activity = activity;
        this.container = container;

    }

    private void loadBannerAd(){
        adView = new e(activity);
        adView.setAdSize(d.g);
        adView.setAdUnitId(adUnitId);
        container.addView(adView);
        c_2 adRequest = new c_2.a()
                .b("B3EEABB8EE11C2BE770B684D95219ECB")
                .b("359585044969522")
                .b("128fdb0784232375")
                .b("357513068111567")
                .a();


        adView.setAdListener(new a_2(){
            public void a(){
                // The container is made visible only here, so it keeps whatever visibility it had
                // until this callback fires.
                if(adView!=null&&container!=null) {
                    container.setVisibility(View.VISIBLE);
                }
                super.a();
            }

            public void a(int errorCode){
                super.a(errorCode);
                onAdFailed();
            }

            public void b(){
                super.b();
            }

            public void c(){
                super.c();
            }


            public void d(){
                super.d();
            }

        });
        adView.a(adRequest);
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
        if(adView!=null) {
            adView.c();
        }
        super.destroy();
    }


    public void loadInterstitialAd() {
        // Each call creates a new h and points the field at it. The listener below reads the
        // field, not its own instance, so a() and b() act on the object from the most recent call.
        interstitialAd = new h(activity);
        interstitialAd.a(adUnitId);
        c_2 adRequest = new c_2.a()
                .b("359585044969522")
                .b("128fdb0784232375")
                .a();

        interstitialAd.a(new a_2(){
            public void a() {
                    // Show the interstitial as soon as it has loaded
                    if (interstitialAd != null) {
                        if (interstitialAd.a()) {
                            interstitialAd.b();
                        }
                    }
                    super.a();
            }

            public void a(int errorCode) {
                    super.a(errorCode);
                    onAdFailed();
            }

            public void b() {
                super.b();
            }

            public void c() {
                super.c();
            }


            public void d() {
                super.d();
            }

        });
        interstitialAd.a(adRequest);
    }
}
