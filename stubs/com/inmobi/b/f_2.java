/*
 * Stand-in for the InMobi SDK: the obfuscated InMobiInterstitial. A load answers on the main
 * looper: received and succeeded for a non-zero placement id, else failed; showing logs that it
 * showed.
 */
package com.inmobi.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class f_2 {
    private final long placementId;
    private final a listener;
    private boolean ready;

    public f_2(Context context, long placementId, a listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == 0) {
                listener.a(this, new d_2("placement id is 0"));
                return;
            }
            listener.a(this);
            ready = true;
            listener.b(this);
        });
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean c() {
        return ready;
    }

    /** Shows the loaded ad once. */
    public void b() {
        if (ready) {
            ready = false;
            Log.d("InMobi", "interstitial shown: " + placementId);
            listener.e(this);
        }
    }

    /**
     * a(f_2) received, a(f_2, d_2) failed, a(f_2, Map) reward, b(f_2) load succeeded,
     * b(f_2, Map) interaction, c(f_2) display failed, d(f_2) will display, e(f_2) displayed,
     * f(f_2) dismissed, g(f_2) user left the app.
     */
    public interface a {
        void a(f_2 interstitial);
        void a(f_2 interstitial, d_2 status);
        void a(f_2 interstitial, Map<Object, Object> params);
        void b(f_2 interstitial);
        void b(f_2 interstitial, Map<Object, Object> params);
        void c(f_2 interstitial);
        void d(f_2 interstitial);
        void e(f_2 interstitial);
        void f(f_2 interstitial);
        void g(f_2 interstitial);
    }
}
