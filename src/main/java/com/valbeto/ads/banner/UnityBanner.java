/*
 * Shows banners through the Unity monetization and banner services. showBanner only initializes
 * UnityMonetization with the inherited adUnitId in test mode and registers a banner listener. The
 * banner load itself starts from the placement-ready callback, and the loaded view reaches the
 * container in onUnityBannerLoaded. Service errors and banner errors both call onAdFailed, and
 * destroy calls UnityBanners.destroy before the base destroy.
 */
package com.valbeto.ads.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.unity3d.services.UnityServices;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class UnityBanner extends AdNetworkBase {
    Activity activity;
    final LinearLayout container;

    public UnityBanner(Activity activity, String placementId, LinearLayout container) {
        super(activity,placementId,container);
        this.activity = activity;
        this.container = container;

    }

    /**
     * Every showBanner call runs this again, initializing once more and registering a new
     * listener. setBannerListener is a static call on UnityBanners, not tied to this instance.
     */
    private void initializeUnityAds(){
        UnityMonetization.initialize(activity, adUnitId, new IUnityMonetizationListener() {
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                Log.i("Unity","onPlacementContentReady");

                // Load the banner once the "video" placement is ready
                if (placementId.equalsIgnoreCase("video")) {
                    // Loads the fixed "banner" placement, not adUnitId.
                    UnityBanners.loadBanner(activity, "banner");
                }
            }

            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState oldState, UnityMonetization.PlacementContentState newState){
                Log.i("Unity","onPlacementContentStateChange");
            }

            public void onUnityServicesError(UnityServices.UnityServicesError error, String message){
                Log.i("Unity","onUnityServicesError");
                onAdFailed();

            }
        }, true /* Test Mode */ );

        UnityBanners.setBannerListener(new IUnityBannerListener() {
            public void onUnityBannerClick(String placementId){

            }

            public void onUnityBannerError(String message){
                onAdFailed();

            }

            public void onUnityBannerHide(String placementId){

            }

            public void onUnityBannerLoaded(String placementId, View view){
                if(view!=null&&container!=null) {
                    container.setVisibility(View.VISIBLE);
                    container.addView(view);
                }

            }

            public void onUnityBannerShow(String placementId){

            }

            public void onUnityBannerUnloaded(String placementId){

            }
        });

    }


    @Override
    public void showBanner() {
        initializeUnityAds();
    }

    @Override
    public void showInterstitial() {
        loadInterstitialAd();
    }

    @Override
    public void destroy() {
        // UnityBanners.destroy is a static call, so it acts through the class rather than on a
        // view held by this instance.
        UnityBanners.destroy();
        super.destroy();
    }

    public void loadInterstitialAd() {
    }

}
