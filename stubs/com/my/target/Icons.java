/*
 * Stand-in for the myTarget SDK: the placeholder close icon, a dark square of the given size.
 */
package com.my.target;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class Icons {
    private Icons() {
    }

    public static Bitmap createCloseIcon(int sizePx) {
        Bitmap icon = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.DKGRAY);
        return icon;
    }
}
