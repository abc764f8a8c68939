// Stand-in for the AT Internet tracker SDK (not served by the registry): a plain stand-in that
// lets the app run; it hands out trackers by name.
package com.atinternet.tracker;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ATInternet {
    private static final ATInternet INSTANCE = new ATInternet();
    private final Map<String, Tracker> trackers = new HashMap<>();

    private ATInternet() {}

    public static ATInternet getInstance() {
        return INSTANCE;
    }

    /** The tracker of this name, made with this configuration the first time. */
    public synchronized Tracker getTracker(Context context, String name, HashMap<String, Object> configuration) {
        Tracker tracker = trackers.get(name);
        if (tracker == null) {
            tracker = new Tracker(new Configuration(configuration));
            trackers.put(name, tracker);
        }
        return tracker;
    }
}
