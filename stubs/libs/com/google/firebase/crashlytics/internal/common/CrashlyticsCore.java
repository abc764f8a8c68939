// Stand-in for a Firebase Crashlytics internal class (not served by the registry): a plain
// crash-report stand-in that lets the app run; errors go to the log and nowhere else.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.util.Map;

public class CrashlyticsCore {
    /** Records a non-fatal error with its custom keys. */
    public static void I(CrashlyticsCore core, Throwable error, Map<String, String> keys) {
        Log.w("Crashlytics", "non-fatal " + keys, error);
    }
}
