// Stand-in for the Tealium SDK (not served by the registry): something to track, with its data.
package com.tealium.dispatcher;

import java.util.Map;

public abstract class Dispatch {
    private final String name;
    private final Map<String, ?> data;

    protected Dispatch(String name, Map<String, ?> data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Map<String, ?> getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + name + " " + data;
    }
}
