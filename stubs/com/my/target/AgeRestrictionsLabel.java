/*
 * Stand-in for the myTarget SDK: the age-restrictions label, a text in a bordered box whose
 * background colour keeps the border.
 */
package com.my.target;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class AgeRestrictionsLabel extends TextView {
    private final GradientDrawable box = new GradientDrawable();

    public AgeRestrictionsLabel(Context context) {
        super(context);
        setBackground(box);
    }

    public void setBorder(int widthPx, int color) {
        box.setStroke(widthPx, color);
    }

    @Override
    public void setBackgroundColor(int color) {
        box.setColor(color);
    }
}
