/*
 * Stand-in for the myTarget SDK: an image view that shows an ImageData.
 */
package com.my.target;

import android.content.Context;
import android.widget.ImageView;

import com.my.target.common.models.ImageData;

public class AdImageView extends ImageView {
    public AdImageView(Context context) {
        super(context);
    }

    public void setImageData(ImageData imageData) {
        setImageBitmap(imageData.getBitmap());
    }
}
