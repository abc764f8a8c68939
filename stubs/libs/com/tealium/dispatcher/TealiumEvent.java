// Stand-in for the Tealium SDK (not served by the registry): an event to track.
package com.tealium.dispatcher;

import java.util.Map;

public class TealiumEvent extends Dispatch {
    public TealiumEvent(String eventName, Map<String, ?> data) {
        super(eventName, data);
    }
}
