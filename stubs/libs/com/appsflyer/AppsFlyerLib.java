// Stand-in for the AppsFlyer attribution SDK (not served by the registry): a plain stand-in that
// lets the app run; events are written to the log and sent nowhere.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d("AppsFlyer", eventName + " " + eventValues);
    }

    /** The push token that uninstall measurement would use: logged, sent nowhere. */
    public void updateServerUninstallToken(Context context, String token) {
        Log.d("AppsFlyer", "uninstall token " + token);
    }
}
