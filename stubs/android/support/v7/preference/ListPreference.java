/*
 * Stand-in for the preference library's ListPreference, over the framework's
 * android.preference.ListPreference: f() is the obfuscated summary getter, and getSummary()
 * answers f() so that a subclass's override is what shows.
 */
package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

public class ListPreference extends android.preference.ListPreference {
    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence f() {
        return super.getSummary();
    }

    @Override
    public CharSequence getSummary() {
        return f();
    }
}
