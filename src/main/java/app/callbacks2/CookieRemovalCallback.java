/*
 * Logs the Boolean result of a cookie removal after the text removeAllCookies; a null result
 * prints as null.
 */
package app.callbacks2;

import android.webkit.ValueCallback;

import logging.AppLogger;

public final class CookieRemovalCallback implements ValueCallback<Boolean> {

    @Override
    public final void onReceiveValue(final Boolean removed) {
        AppLogger.INSTANCE.log("removeAllCookies " + removed);
    }
}
