package app.addbank;

import app.fragment.KeyedFragment;
import app.ui.listeners.MarkerD;
import app.ui.listeners.MarkerE;

/**
 * Pairs a KeyedFragment with an integer index; both fields are fixed at construction.
 */
public final class IndexedItem implements MarkerD, MarkerE {
    public final int index;

    public final KeyedFragment source;


    public IndexedItem(final KeyedFragment source, int i) {
        this.index = i;
        this.source = source;
    }

}
