/*
 * Stand-in for the myTarget SDK: the close button of a banner, showing a bitmap.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageButton;

public class CloseButton extends ImageButton {
    public CloseButton(Context context) {
        super(context);
    }

    /** Shows the bitmap; the SDK's flag changes nothing in this stand-in. */
    public void setBitmap(Bitmap bitmap, boolean placeholder) {
        setImageBitmap(bitmap);
    }
}
