/*
 * Holds dialog buttons in an array list whose lookup and removal by object first check the
 * argument's type. Any argument that is not a dialog button yields false or -1 at once and never
 * reaches the inherited equality search.
 */
package app.collections;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class BreakItemList extends ArrayList<DialogButton> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public boolean contains(Object itemToLookFor) {
        // Null also fails this check, so a null element that was added can't be found or removed
        // through these four methods.
        if (!(itemToLookFor instanceof DialogButton)) {
            return false;
        }

        DialogButton breakItem = (DialogButton) itemToLookFor;
        return super.contains(breakItem);
    }

    @Override
    public int indexOf(Object itemToLookFor) {
        if (!(itemToLookFor instanceof DialogButton)) {
            return -1;
        }

        DialogButton breakItem = (DialogButton) itemToLookFor;
        return super.indexOf(breakItem);
    }

    @Override
    public int lastIndexOf(Object itemToLookFor) {
        if (!(itemToLookFor instanceof DialogButton)) {
            return -1;
        }

        DialogButton breakItem = (DialogButton) itemToLookFor;
        return super.lastIndexOf(breakItem);
    }

    @Override
    public boolean remove(Object o) {
        if (!(o instanceof DialogButton)) {
            return false;
        }
        DialogButton breakItem = (DialogButton) o;
        return super.remove(breakItem);
    }
}
