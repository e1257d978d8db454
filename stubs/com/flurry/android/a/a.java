/*
 * Stand-in for the Flurry SDK: the obfuscated FlurryAdBanner, a plain view of one colour shown in
 * the ViewGroup it was given. A fetch answers on the main looper: displayed when the agent was
 * initialised with a non-empty API key and the ad space is named, else a fetch failure.
 */
package com.flurry.android.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class a {
    private final ViewGroup container;
    private final String space;
    private final View view;
    private b listener;
    private boolean destroyed;

    public a(Context context, ViewGroup container, String space) {
        this.container = container;
        this.space = space;
        view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * context.getResources().getDisplayMetrics().density)));
        view.setBackgroundColor(Color.rgb(0x7B, 0x1F, 0xA2));
    }

    /** Sets the listener. */
    public void a(b listener) {
        this.listener = listener;
    }

    /** Fetches an ad and displays it in the container. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(com.flurry.android.e.apiKey) || TextUtils.isEmpty(space)) {
                Log.d("FlurryAds", "fetch failed: API key or ad space not set");
                if (listener != null) {
                    listener.a(this, c.FETCH, 1);
                }
                return;
            }
            if (listener != null) {
                listener.a(this);
            }
            container.addView(view);
            container.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.b(this);
            }
        });
    }

    /** Destroys the banner and takes its view out of the container. */
    public void a() {
        destroyed = true;
        container.removeView(view);
    }
}
