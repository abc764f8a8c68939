// Stand-in for an AppsFlyer SDK internal class (not served by the registry): a plain stand-in
// that lets the app run; only its type is used.
package com.appsflyer.internal;

public final class AFi1pSDK {
}
