/*
 * An ArrayList whose contains, indexOf, lastIndexOf and remove report any non-DialogButton
 * argument as not present, without searching the elements.
 */
package data;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class BreakFilterListCopy extends ArrayList {
    public static final int code;

    static {
        code = 0;
    }

    @Override
    public final boolean contains(final Object obj) {
        // Null also fails instanceof, so lookups and removal of null report absent even after null
        // was added.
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
