/*
 * Stand-in for Unity Ads: static banner loading. A load answers the one listener on the main
 * looper with a plain view of one colour for a non-empty placement, else an error.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public final class UnityBanners {
    private static IUnityBannerListener listener;
    private static View banner;

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onUnityBannerError("placement is empty");
                return;
            }
            banner = new View(activity);
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density)));
            banner.setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
            listener.onUnityBannerLoaded(placementId, banner);
        });
    }

    /** Takes the loaded banner out of its parent. */
    public static void destroy() {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
