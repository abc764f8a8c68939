/*
 * Raw ArrayList with a DialogButton guard on contains, indexOf, lastIndexOf and remove: an
 * argument of any other type short-circuits to false or -1 without the list being scanned.
 */
package app.accountdetail;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class TypedListG extends ArrayList {
    public static final int INITIAL_VALUE = 0;

    @Override // java.util.ArrayList, java.util.List, java.util.AbstractList, java.util.Collection
    public final boolean contains(Object element) {
        // The guard also catches null, so even with a null stored, contains(null) is false and
        // remove(null) leaves it in place.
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
        // For an accepted argument this returns the highest matching index, or -1 when it is
        // absent; for example, [a, b, a] gives 2 for a.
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
