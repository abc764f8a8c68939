/*
 * Base class that gives each instance its own insertion-ordered LinkedHashMap, which callers can
 * change directly.
 */
package app.viewmodel;

import java.util.LinkedHashMap;

public abstract class LinkedMapBase {

    public final LinkedHashMap map = new LinkedHashMap<>();
}
