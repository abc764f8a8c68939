// Stand-in for an AppsFlyer SDK internal class (not served by the registry): a plain stand-in
// that lets the app run; its one called member does nothing.
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public final class AFb1vSDK {
    public static void Code(AFb1vSDK target, Context context, Intent intent) {
    }
}
