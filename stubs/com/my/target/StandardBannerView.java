/*
 * Stand-in for the myTarget SDK: the standard banner layout, 90 dp high for a "standard_728x90"
 * type and 50 dp for the others.
 */
package com.my.target;

import android.content.Context;

public class StandardBannerView extends NativeBannerView {
    public StandardBannerView(String type, Context context) {
        super(context, false);
        setMinimumHeight(UiUtils.obtain(context).dpToPx(type.endsWith("728x90") ? 90 : 50));
    }
}
