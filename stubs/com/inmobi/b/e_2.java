/*
 * Stand-in for the InMobi SDK: the obfuscated InMobiBanner, a plain layout of one colour. A load
 * answers on the main looper: succeeded for a non-zero placement id, else failed.
 */
package com.inmobi.b;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.util.Map;

public class e_2 extends RelativeLayout {
    private final long placementId;
    private b listener;
    private int refreshInterval;

    public e_2(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
    }

    public void setListener(b listener) {
        this.listener = listener;
    }

    /** Seconds between refreshes; kept for the next load. */
    public void setRefreshInterval(int seconds) {
        refreshInterval = seconds;
    }

    /** Loads an ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == 0) {
                listener.a(this, new d_2("placement id is 0"));
            } else {
                listener.a(this);
            }
        });
    }

    /**
     * a(e_2) load succeeded, a(e_2, d_2) failed, a(e_2, Map) interaction, b(e_2) displayed,
     * b(e_2, Map) reward, c(e_2) dismissed, d(e_2) user left the app.
     */
    public interface b {
        void a(e_2 banner);
        void a(e_2 banner, d_2 status);
        void a(e_2 banner, Map<Object, Object> params);
        void b(e_2 banner);
        void b(e_2 banner, Map<Object, Object> params);
        void c(e_2 banner);
        void d(e_2 banner);
    }
}
