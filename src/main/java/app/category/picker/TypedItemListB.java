/*
 * List of DialogButton whose object-based lookups and remove first require a DialogButton
 * argument, and return false or -1 for anything else. Because add is typed, other values reach the
 * list only through raw or unchecked use, so for typed callers the check skips a scan that could
 * not match.
 */
package app.category.picker;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class TypedItemListB extends ArrayList<DialogButton> {
    @Override // java.util.ArrayList, java.util.List, java.util.AbstractList, java.util.Collection
    public final boolean contains(Object element) {
        // A null added through the typed add cannot be found here, because instanceof is false for
        // null.
        if (!(element instanceof DialogButton)) {
            return false;
        }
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
