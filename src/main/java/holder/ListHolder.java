/*
 * Mutable holder exposing one public raw List field, items, with no checks.
 */
package holder;

import java.util.List;

public final class ListHolder {
    public List items;
}
