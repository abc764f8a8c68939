// Stand-in for the AT Internet tracker SDK (not served by the registry): a tracker's settings.
package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;

public class Configuration extends HashMap<String, Object> {
    public Configuration(Map<String, Object> values) {
        if (values != null) {
            putAll(values);
        }
    }
}
