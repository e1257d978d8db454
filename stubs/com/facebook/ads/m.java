/*
 * Stand-in for the Facebook Audience Network SDK: the obfuscated InterstitialAd. A load answers on
 * the main looper: loaded for a non-empty placement id, else failed; showing logs that it showed.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class m implements a {
    private final String placementId;
    private o listener;
    private boolean loaded;
    private boolean destroyed;

    public m(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Sets the listener. */
    public void a(o listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            loaded = !TextUtils.isEmpty(placementId);
            if (loaded) {
                listener.a(this);
            } else {
                listener.a(this, new c("placement id is empty"));
            }
        });
    }

    /** Destroys the ad: no answer is given after this. */
    public void b() {
        destroyed = true;
        loaded = false;
    }

    /** Shows the loaded ad once; false when none is loaded. */
    public boolean d() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Log.d("FacebookAds", "interstitial shown: " + placementId);
        if (listener != null) {
            listener.d(this);
        }
        return true;
    }
}
