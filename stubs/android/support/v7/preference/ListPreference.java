/*
 * Stand-in for the preference library's ListPreference, over the framework's
 * android.preference.ListPreference, whose getSummary() a subclass overrides.
 */
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

public class ListPreference extends android.preference.ListPreference {
    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
