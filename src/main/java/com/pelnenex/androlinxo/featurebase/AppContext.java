package com.pelnenex.androlinxo.featurebase;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import app.helpers.BaseApplication;

/**
 * The application's context for code that holds none: strings, resources, the content resolver.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return BaseApplication.instance;
    }

    public static Context get() {
        return getContext();
    }

    public static Context context() {
        return getContext();
    }

    public static Context getInstance() {
        return getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }
}
