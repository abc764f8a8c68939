/*
 * An ArrayList of DialogButton; lookups and remove answer false or -1 for non-DialogButton
 * arguments, null included, without searching the list.
 */
package app.upcoming.ui;

import java.util.ArrayList;

import app.ui.DialogButton;

public final class TypedSelectionList extends ArrayList<DialogButton> {

    @Override
    public final boolean contains(Object object) {
        if (!(object instanceof DialogButton)) {
            return false;
        } else {
            // After the instance check the cast always succeeds; the search itself is ArrayList's
            // own equals-based scan.
            return super.contains((DialogButton) object);
        }
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof DialogButton)) {
            return -1;
        } else {
            return super.indexOf((DialogButton) object);
        }
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (!(object instanceof DialogButton)) {
            return -1;
        } else {
            return super.lastIndexOf((DialogButton) object);
        }
    }

    @Override
    public final boolean remove(Object object) {
        if (!(object instanceof DialogButton)) {
            return false;
        } else {
            return super.remove((DialogButton) object);
        }
    }
}
