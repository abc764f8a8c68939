package app.model2;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public List items;
    public final boolean enabled;

    /**
     * Keeps the given list by reference; items can be reassigned later, enabled cannot.
     */
    public ItemList(ArrayList arrayList, boolean z) {
        this.items = arrayList;
        this.enabled = z;
    }
}
