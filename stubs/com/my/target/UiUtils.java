/*
 * Stand-in for the myTarget SDK: sizes by screen density, and backgrounds that change colour
 * while pressed.
 */
package com.my.target;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

public final class UiUtils {
    private final float density;

    private UiUtils(float density) {
        this.density = density;
    }

    public static UiUtils obtain(Context context) {
        return new UiUtils(context.getResources().getDisplayMetrics().density);
    }

    public int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    public static void setButtonBackground(Button button, int color, int touchColor, int radiusPx) {
        button.setBackground(pressable(color, touchColor, radiusPx));
    }

    static StateListDrawable pressable(int color, int touchColor, int radiusPx) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(touchColor, radiusPx));
        states.addState(new int[]{}, shape(color, radiusPx));
        return states;
    }

    private static GradientDrawable shape(int color, int radiusPx) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radiusPx);
        return shape;
    }
}
