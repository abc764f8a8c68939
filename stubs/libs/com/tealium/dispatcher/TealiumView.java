// Stand-in for the Tealium SDK (not served by the registry): a screen view to track.
package com.tealium.dispatcher;

import java.util.Map;

public class TealiumView extends Dispatch {
    public TealiumView(String viewName, Map<String, ?> data) {
        super(viewName, data);
    }
}
