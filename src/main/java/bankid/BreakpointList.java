/*
 * DialogButton list whose lookup methods accept any object but search only for DialogButton
 * instances.
 */
package bankid;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class BreakpointList extends ArrayList<DialogButton> {
    public static final int INITIAL_VALUE = 0;

    public BreakpointList() {
    }

    @Override
    public final boolean remove(Object obj) {
        // Any non-DialogButton argument, null included, makes remove return false without touching
        // the list.
        DialogButton dialogButton = !(obj instanceof DialogButton) ? null : (DialogButton) obj;
        if (dialogButton != null) {
            return super.remove(dialogButton);
        }
        return false;
    }

    @Override
    public final boolean contains(Object obj) {
        // Same type check as remove: a null or foreign object gives false without searching.
        DialogButton dialogButton = !(obj instanceof DialogButton) ? null : (DialogButton) obj;
        if (dialogButton != null) {
            return super.contains(dialogButton);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null or foreign object gives -1 rather than an equals search; lastIndexOf below does
        // the same.
        DialogButton dialogButton = !(obj instanceof DialogButton) ? null : (DialogButton) obj;
        return dialogButton != null ? super.indexOf(dialogButton) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        DialogButton dialogButton = !(obj instanceof DialogButton) ? null : (DialogButton) obj;
        return dialogButton != null ? super.lastIndexOf(dialogButton) : -1;
    }
}
