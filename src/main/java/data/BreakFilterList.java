/*
 * An ArrayList whose contains, indexOf, lastIndexOf and remove treat any argument that is not a
 * DialogButton as absent, without looking at the elements.
 */
package data;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class BreakFilterList extends ArrayList {
    public static final int code;

    static {
        code = 0;
    }

    @Override
    public final boolean contains(final Object obj) {
        // instanceof is false for null too, so contains(null) returns false even if null was
        // added, and indexOf(null) returns -1.
        if (!(obj instanceof DialogButton)) {
            return false;
        }
        return super.contains((DialogButton) obj);
    }

    @Override
    public final int indexOf(final Object obj) {
        if (!(obj instanceof DialogButton)) {
            return -1;
        }
        return super.indexOf((DialogButton) obj);
    }

    @Override
    public final int lastIndexOf(final Object obj) {
        if (!(obj instanceof DialogButton)) {
            return -1;
        }
        return super.lastIndexOf((DialogButton) obj);
    }

    @Override
    public final boolean remove(final Object obj) {
        if (!(obj instanceof DialogButton)) {
            return false;
        }
        return super.remove((DialogButton) obj);
    }
}
