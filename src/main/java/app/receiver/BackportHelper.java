/*
 * Wraps platform calls that exist only on newer API levels and exposes them as static methods. The
 * flag factories build empty flag objects. The Bundle readers use the typed getParcelable overload
 * to read saved-state keys. The package lookups run a query only to see whether it throws. The
 * remaining methods turn on WebView darkening and hook into back navigation.
 */
package app.receiver;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.WebSettings;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.callbacks.ExtendsToken;

import com.braze.ui.contentcards.handlers.IContentCardsUpdateHandler;
import com.braze.ui.contentcards.handlers.IContentCardsViewBindingHandler;

/*
 * Thin wrappers around platform calls from newer API levels.
 */
public abstract class BackportHelper {

    /**
     * Each flag object is built from 0L, so the query behaves as if no optional flags were
     * requested.
     */
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(0L);
    }

    /**
     * Returns null when the key is absent or the stored value is not of the requested class, so
     * callers must check for null.
     */
    public static Object getUpdateHandlerState(Bundle bundle) {
        return bundle.getParcelable(
                "UPDATE_HANDLER_SAVED_INSTANCE_STATE_KEY", IContentCardsUpdateHandler.class);
    }
    public static Object getViewBindingHandlerState(Bundle bundle) {
        return bundle.getParcelable("VIEW_BINDING_HANDLER_SAVED_INSTANCE_STATE_KEY",
                IContentCardsViewBindingHandler.class);
    }
    public static Object getLayoutManagerState(Bundle bundle) {
        return bundle.getParcelable("LAYOUT_MANAGER_SAVED_INSTANCE_STATE_KEY", Parcelable.class);
    }
    public static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    /**
     * The returned ActivityInfo is not kept. The call only tells the caller, through
     * NameNotFoundException, whether the component exists.
     */
    public static void getActivityInfoCompat(PackageManager packageManager, ComponentName componentName, PackageManager.ComponentInfoFlags componentInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getActivityInfo(componentName, componentInfoFlags);
    }

    /**
     * Same pattern for a fixed package name: a normal return means the package was found, and
     * NameNotFoundException means it was not.
     */
    public static void getGsfPackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo("com.google.android.gsf", packageInfoFlags);
    }

    public static void setAlgorithmicDarkening(WebSettings settings) {
        settings.setAlgorithmicDarkeningAllowed(true);
    }

    /**
     * A plain cast, so an object of any other type makes this throw ClassCastException.
     */
    public static OnBackInvokedCallback asBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    /**
     * PRIORITY_OVERLAY puts this callback ahead of default-priority callbacks registered on the
     * same dispatcher.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, ExtendsToken callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
