/*
 * Gives a list preference a fixed summary, read once at construction from a styled attribute and
 * returned whatever entry is selected.
 */
package com.valbeto.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

import com.valbeto.R;

public class MyListPreference extends ListPreference {
    CharSequence summary;

    public MyListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed summary text comes from the custom "mysummary" attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyListPreference);
        // If the attribute is not set, getString returns null, so getSummary returns null.
        summary = a.getString(R.styleable.MyListPreference_mysummary);
        a.recycle();
    }

    @Override
    public CharSequence getSummary() {
        return summary;
    }
}
