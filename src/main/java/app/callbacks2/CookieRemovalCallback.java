package app.callbacks2;

import android.webkit.ValueCallback;

import logging.AppLogger;

public final class CookieRemovalCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(final Object object) {
        // The value is cast to Boolean; any other type throws ClassCastException.
        final Boolean removed = (Boolean) object;
        AppLogger.INSTANCE.log("removeAllCookies " + removed);
    }
}
