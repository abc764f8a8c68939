/*
 * Holds one concurrent hash map, created with initial capacity 16 and exposed through the
 * AbstractMap type.
 */
package app.viewmodel;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapHolder {

    public final AbstractMap map = new ConcurrentHashMap<>(16);
}
