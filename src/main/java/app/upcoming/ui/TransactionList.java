/*
 * An ArrayList of DialogButton whose lookup and remove methods first reject any argument that is
 * not a DialogButton, returning false or -1 without searching. Null is not an instance, so
 * contains(null) is false even after adding null.
 */
package app.upcoming.ui;

import java.util.ArrayList;

import app.ui.DialogButton;

public final class TransactionList extends ArrayList<DialogButton> {

    /**
     * Always 0; assigned once in the static block below.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final boolean contains(final Object element) {
        if (!(element instanceof DialogButton)) {
            return false;
        } else {
            return super.contains(element);
        }
    }

    @Override
    public final int indexOf(final Object element) {
        if (!(element instanceof DialogButton)) {
            return -1;
        } else {
            return super.indexOf(element);
        }
    }

    @Override
    public final int lastIndexOf(final Object element) {
        if (!(element instanceof DialogButton)) {
            return -1;
        } else {
            return super.lastIndexOf(element);
        }
    }

    @Override
    public final boolean remove(final Object element) {
        if (!(element instanceof DialogButton)) {
            return false;
        } else {
            return super.remove(element);
        }
    }
}
