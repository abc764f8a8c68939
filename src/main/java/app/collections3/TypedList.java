/*
 * ArrayList whose contains, indexOf, lastIndexOf and remove(Object) treat any argument that is not
 * a DialogButton, null included, as absent, returning false or -1 without looking at the list.
 */
package app.collections3;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class TypedList extends ArrayList {
    public static final int INITIAL_INDEX = 0;

    @Override
    public final boolean contains(Object obj) {
        return obj instanceof DialogButton ? super.contains((DialogButton) obj) : false;
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof DialogButton ? super.indexOf((DialogButton) obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof DialogButton ? super.lastIndexOf((DialogButton) obj) : -1;
    }

    @Override
    public final boolean remove(Object obj) {
        // remove(int) is not overridden, so removal by position works as in ArrayList.
        return obj instanceof DialogButton ? super.remove((DialogButton) obj) : false;
    }

}
