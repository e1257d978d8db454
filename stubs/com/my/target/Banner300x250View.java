/*
 * Stand-in for the myTarget SDK: the 300x250 banner layout, with main image, description and
 * disclaimer.
 */
package com.my.target;

import android.content.Context;

public class Banner300x250View extends NativeBannerView {
    public Banner300x250View(Context context) {
        super(context, true);
        setMinimumHeight(UiUtils.obtain(context).dpToPx(250));
    }
}
