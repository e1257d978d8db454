/*
 * Stand-in for the myTarget SDK: the frame a banner view is shown in.
 */
package com.my.target;

import android.content.Context;
import android.widget.FrameLayout;

public class AdContainerView extends FrameLayout {
    public AdContainerView(Context context) {
        super(context);
    }
}
