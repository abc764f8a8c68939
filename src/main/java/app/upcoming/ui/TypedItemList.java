/*
 * An ArrayList of DialogButton whose contains, indexOf, lastIndexOf and remove reject arguments of
 * any other type, including null, answering false or -1 before searching.
 */
package app.upcoming.ui;

import java.util.ArrayList;

import app.ui.DialogButton;

public final class TypedItemList extends ArrayList<DialogButton> {

    @Override
    public boolean contains(final Object object) {
        if (!(object instanceof DialogButton)) {
            return false;
        } else {
            // Once the instance check passes, the cast cannot fail, and the search uses the
            // element's equals as ArrayList normally does.
            return super.contains((DialogButton) object);
        }
    }

    @Override
    public int indexOf(final Object object) {
        if (!(object instanceof DialogButton)) {
            return -1;
        } else {
            return super.indexOf((DialogButton) object);
        }
    }

    @Override
    public int lastIndexOf(final Object object) {
        if (!(object instanceof DialogButton)) {
            return -1;
        } else {
            return super.lastIndexOf((DialogButton) object);
        }
    }

    @Override
    public boolean remove(final Object object) {
        if (!(object instanceof DialogButton)) {
            return false;
        } else {
            return super.remove((DialogButton) object);
        }
    }
}
