package com.pelnenex.androlinxo.featurebase;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

/**
 * The application's context for code that holds none: strings, resources, the content resolver.
 * The application sets it first thing in onCreate.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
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
