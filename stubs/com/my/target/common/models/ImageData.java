/*
 * Stand-in for the myTarget SDK: an image of a banner, held as a bitmap.
 */
package com.my.target.common.models;

import android.graphics.Bitmap;

public class ImageData {
    private final Bitmap bitmap;

    public ImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
