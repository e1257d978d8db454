/*
 * Stand-in for the Tappx SDK: the obfuscated TappxBanner, a plain view of one colour. A load
 * answers on the main looper: loaded for a non-empty key, else failed.
 */
package com.tappx.sdk.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class f extends View {
    private final String key;
    private g listener;
    private boolean destroyed;

    public f(Context context, String key) {
        super(context);
        this.key = key;
        setBackgroundColor(Color.rgb(0x00, 0x96, 0x88));
    }

    public void setAdSize(a size) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
    }

    public void setListener(g listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                listener.a(this, new e("Tappx key is empty"));
            } else {
                listener.a(this);
            }
        });
    }

    /** Destroys the view: no answer is given after this. */
    public void a() {
        destroyed = true;
    }

    public enum a {
        SMART_BANNER
    }
}
