/*
 * ArrayList whose lookup and removal by object act only on DialogButton arguments. Any other type,
 * including null, is reported as not found (false or -1) without consulting the list.
 */
package app.collections2;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class FilteredList extends ArrayList {
    @Override
    public final boolean contains(Object obj) {
        boolean result = false;
        // instanceof is false for null, so contains(null) is false even if null was added.
        if ((obj instanceof DialogButton)) {
            result = super.contains((DialogButton) obj);
        }
        return result;
    }

    @Override
    public final int indexOf(Object obj) {
        int result = -1;
        if ((obj instanceof DialogButton)) {
            result = super.indexOf((DialogButton) obj);
        }
        return result;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int result = -1;
        if ((obj instanceof DialogButton)) {
            result = super.lastIndexOf((DialogButton) obj);
        }
        return result;
    }

    @Override
    public final boolean remove(Object obj) {
        boolean result = false;
        // Only remove(Object) is narrowed; remove(int) by index is inherited unchanged.
        if ((obj instanceof DialogButton)) {
            result = super.remove((DialogButton) obj);
        }
        return result;
    }
}
