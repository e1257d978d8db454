/*
 * Stand-in for the AdMob SDK: the obfuscated banner AdView, a plain view of one colour. A load
 * answers on the main looper: loaded for a non-empty ad unit id, else failed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class e extends View {
    private d adSize;
    private String adUnitId;
    private a_2 listener;
    private boolean destroyed;

    public e(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
    }

    public void setAdSize(d adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId) || adSize == null) {
                Log.d("AdMob", "banner failed: ad unit id or ad size not set");
                listener.a(c_2.INVALID_REQUEST);
            } else {
                listener.a();
            }
        });
    }

    /** Destroys the view: no answer is given after this. */
    public void c() {
        destroyed = true;
    }
}
