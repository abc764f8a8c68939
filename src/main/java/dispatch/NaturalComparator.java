/*
 * Comparator that orders values by their own compareTo. A first argument that is not Comparable
 * throws ClassCastException.
 */
package dispatch;

import java.util.Comparator;

public enum NaturalComparator implements Comparator {
    INSTANCE;

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ((Comparable) first).compareTo(second);
    }
}
