/*
 * Shows banner and interstitial ads through com.inmobi classes, but only on Android API 14 (Ice
 * Cream Sandwich) or later; on older versions both loaders call onAdFailed immediately. The
 * constructor takes the account id and the two placement ids from static defaults when they are
 * missing. On API 14+ it also passes com.inmobi.e.a.d.DEBUG to com.inmobi.e.a.a. Each loader first
 * calls com.inmobi.e.a.a with a context and accountId, then builds a new ad object with its
 * placement id and a listener. The banner is sized, added to adContainer and started. The
 * interstitial calls b() on itself from its b callback when c() is true. Error callbacks call
 * onAdFailed; the others only log.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.inmobi.b.d_2;
import com.inmobi.b.e_2;
import com.inmobi.b.f_2;

import java.util.Map;

/**
 * accountId goes to the base class as the ad unit id and is also kept in its own field; the banner
 * and interstitial placements are longs.
 */
public class InMobiBanner extends AdNetworkBase {
    Activity activity;
    e_2 bannerView;
    /**
     * Used when the constructor receives a null Long; the banner and the interstitial have
     * separate defaults.
     */
    static long defaultBannerPlacementId = 1431186424368L;
    static long defaultInterstitialPlacementId = 1433038376352L;
    static String defaultAccountId = "YOUR_INMOBI_ACCOUNT_ID";
    String accountId;
    long bannerPlacementId;
    long interstitialPlacementId;

    public InMobiBanner(Activity activity, String accountId,Long bannerPlacementId,Long interstitialPlacementId,LinearLayout container) {
        super(activity,accountId,container);
        this.activity = activity;
        // An empty accountId counts as missing, so "" becomes defaultAccountId. The base class
        // still receives the raw argument passed to super.
        this.accountId = accountId==null||accountId.length()<=0 ? defaultAccountId:accountId;
        // A non-null Long is unboxed into the primitive field and only null falls back, so 0L is
        // kept as a placement id.
        this.bannerPlacementId = bannerPlacementId == null? defaultBannerPlacementId:bannerPlacementId;
        this.interstitialPlacementId = interstitialPlacementId == null? defaultInterstitialPlacementId:interstitialPlacementId;
        this.adContainer = container;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            com.inmobi.e.a.a(com.inmobi.e.a.d.DEBUG);
        }
    }

    @Override
    public void showBanner() {
        loadBannerAd();
    }

    @Override
    public void showInterstitial() {
        loadInterstitialAd();
    }

    /**
     * Each call builds a new f_2 held only in a local variable and the listener's parameters. No
     * field keeps it after the method returns.
     */
    public void loadInterstitialAd() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // This call uses the application context, while the f_2 below gets the base context.
            // The banner path uses the opposite pair.
            com.inmobi.e.a.a(activity.getApplicationContext(), accountId);
            f_2.a listener = new f_2.a() {

                @Override
                public void a(f_2 interstitial) {
                    Log.d("inmobi", "onAdReceived");
                }

                @Override
                public void a(f_2 interstitial, d_2 error) {
                    onAdFailed();
                    Log.d("inmobi", error.b());

                }

                @Override
                public void a(f_2 interstitial, Map<Object, Object> params) {
                    Log.v("inmobi", "onAdRewardActionCompleted");

                }

                @Override
                public void b(f_2 interstitial) {
                    // Show the interstitial once it is ready
                    if (interstitial.c())
                        interstitial.b();
                    Log.d("inmobi", "onAdLoadSucceeded");

                }

                @Override
                public void b(f_2 interstitial, Map<Object, Object> params) {
                    Log.v("inmobi", "onAdInteraction");

                }

                @Override
                public void c(f_2 interstitial) {
                    Log.d("inmobi", "onAdDisplayFailed");

                }

                @Override
                public void d(f_2 interstitial) {
                    Log.d("inmobi", "onAdWillDisplay");

                }

                @Override
                public void e(f_2 interstitial) {
                    Log.v("inmobi", "onAdDisplayede");

                }

                @Override
                public void f(f_2 interstitial) {
                    Log.v("inmobi", "onAdDismissed");

                }

                @Override
                public void g(f_2 interstitial) {
                    Log.v("inmobi", "onUserLeftApplication");

                }
            };
            f_2 interstitial = new f_2(activity.getBaseContext(), interstitialPlacementId, listener);
            interstitial.a();
        }else{
            // Below API 14 the failure is reported synchronously, inside the showInterstitial
            // call.
            onAdFailed();
        }
    }

    public void loadBannerAd() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            com.inmobi.e.a.a(activity.getBaseContext(), accountId);
            bannerView = new e_2(activity.getApplicationContext(), bannerPlacementId);
            float screenDensity = activity.getResources().getDisplayMetrics().density;
            // The container is made visible before the request is sent. The success callback
            // repeats this behind null checks.
            adContainer.setVisibility(View.VISIBLE);
            // 320x50 dp banner
            bannerView.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * screenDensity + 0.5f), (int) (50 * screenDensity + 0.0001f)));
            bannerView.setGravity(Gravity.CENTER);
            bannerView.setListener(new e_2.b() {
                @Override
                public void a(e_2 banner) {
                    Log.v("inmobi", "onBannerRequestSucceeded");
                    if(banner!=null&&adContainer!=null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void a(e_2 banner, d_2 error) {
                    Log.v("inmobi", error.b());
                    onAdFailed();
                }

                @Override
                public void a(e_2 banner, Map<Object, Object> map) {
                    Log.v("inmobi", "onAdInteraction");
                }

                @Override
                public void b(e_2 banner) {
                    Log.v("inmobi", "onAdDisplayed");
                }

                @Override
                public void b(e_2 banner, Map<Object, Object> map) {
                    Log.v("inmobi", "onAdRewardActionCompleted");
                }

                @Override
                public void c(e_2 banner) {
                    Log.v("inmobi", "onAdDismissed");
                }

                @Override
                public void d(e_2 banner) {
                    Log.v("inmobi", "onUserLeftApplication");
                }
            });
            adContainer.addView(bannerView);
            bannerView.setRefreshInterval(120);
            bannerView.a();
        }else{
            // Below API 14 no view is created or added and bannerView keeps its previous value;
            // only onAdFailed runs.
            onAdFailed();
        }
    }


}
