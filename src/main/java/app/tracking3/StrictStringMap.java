/*
 * A HashMap keyed by String that answers lookups and removals for non-String keys without touching
 * the table: containsKey returns false, get and remove(key) return null, and getOrDefault returns
 * the default.
 */
package app.tracking3;

import java.util.HashMap;

/**
 * A map whose lookups and removals only consider keys that are Strings.
 *
 * @param <V> the type of the values
 */
public final class StrictStringMap<V> extends HashMap<String, V> {

    // /////////////////////////////////////////////////////////////////////////
    // public
    // /////////////////////////////////////////////////////////////////////////

    public static final int INITIAL_VALUE = 0;

    @Override
    public boolean containsKey(Object key) {
        return key instanceof String && super.containsKey(key);
    }

    @Override
    public V get(Object key) {
        return key instanceof String ? super.get(key) : null;
    }

    @Override
    public V getOrDefault(Object key, V defaultValue) {
        return key instanceof String ? super.getOrDefault(key, defaultValue) : defaultValue;
    }

    @Override
    public boolean remove(Object key, Object value) {
        // Also returns false for a null value, so this two-argument form cannot remove an entry
        // mapped to null even when the key matches.
        return key instanceof String && value != null && super.remove(key, value);
    }

    @Override
    public V remove(Object key) {
        return key instanceof String ? super.remove(key) : null;
    }
}
