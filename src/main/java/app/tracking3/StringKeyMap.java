/*
 * Behaves like StrictStringMap: non-String keys get false, null or the default without a lookup,
 * and remove(key, value) refuses a null value. Insertion methods are inherited unchanged.
 */
package app.tracking3;

import java.util.HashMap;

public final class StringKeyMap<V> extends HashMap<String, V> {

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
        // A key mapped to null stays after remove(key, null); remove(key) removes it.
        return key instanceof String && value != null && super.remove(key, value);
    }

    @Override
    public V remove(Object key) {
        return key instanceof String ? super.remove(key) : null;
    }
}
