// Stand-in for an AppsFlyer SDK internal class (not served by the registry): a plain stand-in
// that lets the app run; its one called member does nothing.
package com.appsflyer.internal;

public final class AFd1fSDK {
    public static void V(AFd1fSDK target, Throwable error, String message) {
    }
}
