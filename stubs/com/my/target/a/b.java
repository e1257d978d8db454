/*
 * Stand-in for the myTarget SDK (an ad service, not rebuilt): the obfuscated MyTargetView, a plain
 * view of one colour. A load answers on the main looper: loaded for a non-zero slot, else no ad.
 */
package com.my.target.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class b extends View {
    private int slotId;
    private a listener;
    private boolean destroyed;

    public b(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xD3, 0x2F, 0x2F));
    }

    /** Sets the slot and the ad size. */
    public void a(int slotId, int adSize) {
        this.slotId = slotId;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((adSize == 1 ? 250 : 50) * getResources().getDisplayMetrics().density)));
    }

    public void setListener(a listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (slotId == 0) {
                listener.a("slot id is 0", this);
            } else {
                listener.a(this);
            }
        });
    }

    /** Destroys the view: no answer is given after this. */
    public void b() {
        destroyed = true;
    }

    /** a(b) loaded, b(b) clicked, a(String, b) no ad with the reason. */
    public interface a {
        void a(b banner);
        void b(b banner);
        void a(String reason, b banner);
    }
}
