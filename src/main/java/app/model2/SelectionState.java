/*
 * Mutable pair of an item list and a label, both null initially.
 */
package app.model2;

import java.util.List;

public final class SelectionState {
    public List items;
    public String label;
}
