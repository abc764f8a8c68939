/*
 * Raw ArrayList in the category picker whose object-based contains, indexOf, lastIndexOf and
 * remove answer only for DialogButton arguments. Any other argument, null among them, returns
 * false or -1 at once, even if an equal element was stored through the raw type.
 */
package app.category.picker;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class TypedItemList extends ArrayList {
    public static final int INITIAL_VALUE = 0;

    @Override // java.util.ArrayList, java.util.List, java.util.AbstractList, java.util.Collection
    public final boolean contains(Object element) {
        if (!(element instanceof DialogButton)) {
            return false;
        }
        // An accepted argument falls through to ArrayList, which matches by equals; remove, for
        // example, drops only the first equal element and shifts the later ones down.
        return super.contains(element);
    }

    @Override // java.util.ArrayList, java.util.List, java.util.AbstractList
    public final int indexOf(Object element) {
        if (!(element instanceof DialogButton)) {
            return -1;
        }
        return super.indexOf(element);
    }

    @Override // java.util.ArrayList, java.util.AbstractList
    public final int lastIndexOf(Object element) {
        if (!(element instanceof DialogButton)) {
            return -1;
        }
        return super.lastIndexOf(element);
    }

    @Override // java.util.ArrayList, java.util.List, java.util.AbstractList, java.util.Collection
    public final boolean remove(Object element) {
        if (!(element instanceof DialogButton)) {
            return false;
        }
        return super.remove(element);
    }
}
