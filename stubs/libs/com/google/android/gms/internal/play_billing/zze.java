// Stand-in for a Play Billing internal class (not served by the registry): the library's logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zze {
    private zze() {}

    /** Logs a warning with its cause. */
    public static void zzm(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    /** Logs a warning. */
    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }
}
