package app.category.picker;

import app.ui.DialogButton;

import java.util.ArrayList;

/**
 * Lookups and removal answer only for DialogButton arguments. Null or any other type reads as
 * absent, even when such an element was stored through add.
 */
public final class TypedItemListB extends ArrayList<DialogButton> {
    @Override // java.util.ArrayList, java.util.List, java.util.AbstractList, java.util.Collection
    public final boolean contains(Object obj) {
        if (!(obj instanceof DialogButton)) {
            return false;
        }
        return super.contains((DialogButton) obj);
    }

    @Override // java.util.ArrayList, java.util.List, java.util.AbstractList
    public final int indexOf(Object obj) {
        // A null or foreign-typed argument returns -1 before the list is scanned.
        if (!(obj instanceof DialogButton)) {
            return -1;
        }
        return super.indexOf((DialogButton) obj);
    }

    @Override // java.util.ArrayList, java.util.AbstractList
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof DialogButton)) {
            return -1;
        }
        return super.lastIndexOf((DialogButton) obj);
    }

    @Override // java.util.ArrayList, java.util.List, java.util.AbstractList, java.util.Collection
    public final boolean remove(Object obj) {
        // Removal ignores non-DialogButton arguments and reports false.
        if (!(obj instanceof DialogButton)) {
            return false;
        }
        return super.remove((DialogButton) obj);
    }
}
