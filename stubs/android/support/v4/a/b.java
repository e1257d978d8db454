/*
 * Stand-in for the support library's obfuscated ContextCompat entry point; hands on to the real
 * ContextCompat of com.android.support:support-compat.
 */
package android.support.v4.a;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class b {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
