/*
 * Stand-in for the Facebook Audience Network SDK: the obfuscated banner AdView, a plain view of
 * one colour. A load answers on the main looper: loaded for a non-empty placement id, else failed.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class h extends View implements a {
    private final String placementId;
    private d listener;
    private boolean destroyed;

    public h(Context context, String placementId, g size) {
        super(context);
        this.placementId = placementId;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (size.height * getResources().getDisplayMetrics().density)));
        setBackgroundColor(Color.rgb(0x3B, 0x59, 0x98));
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.a(this, new c("placement id is empty"));
            } else {
                listener.a(this);
            }
        });
    }

    /** Destroys the view: no answer is given after this. */
    public void b() {
        destroyed = true;
    }
}
