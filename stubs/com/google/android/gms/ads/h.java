/*
 * Stand-in for the AdMob SDK: the obfuscated InterstitialAd. A load answers on the main looper:
 * loaded for a non-empty ad unit id, else failed; showing logs that it showed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class h {
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(adUnitId);
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.a();
            } else {
                Log.d("AdMob", "interstitial failed: ad unit id not set");
                listener.a(c_2.INVALID_REQUEST);
            }
        });
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad once. */
    public void b() {
        if (loaded) {
            loaded = false;
            Log.d("AdMob", "interstitial shown: " + adUnitId);
            if (listener != null) {
                listener.d();
            }
        }
    }
}
