/*
 * Pairs a list of items, which can be reassigned, with a fixed enabled flag.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public List items;
    public final boolean enabled;

    public ItemList(ArrayList items, boolean enabled) {
        this.items = items;
        this.enabled = enabled;
    }
}
