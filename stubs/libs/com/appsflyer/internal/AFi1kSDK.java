// Stand-in for an AppsFlyer SDK internal class (not served by the registry): a plain stand-in
// that lets the app run; its one called member does nothing.
package com.appsflyer.internal;

public final class AFi1kSDK {
    public static void V(AFi1kSDK target, AFi1pSDK task, Runnable next) {
    }
}
