/*
 * ArrayList of DialogButton whose lookup and remove overrides check the argument's type before
 * delegating. Any other argument gets a not-found answer without a search. All other ArrayList
 * behaviour is inherited unchanged.
 */
package app.callbacks2;

import app.ui.DialogButton;

import java.util.ArrayList;

public final class DialogButtonList extends ArrayList<DialogButton> {

    public static final int INITIAL = 0;

    @Override
    public final boolean contains(Object obj) {
        // Null fails instanceof, so contains(null) returns false even when the list holds a null
        // element. In the same case indexOf and lastIndexOf return -1 and remove returns false.
        if (obj instanceof DialogButton) {
            DialogButton button = (DialogButton) obj;
            return super.contains(button);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof DialogButton) {
            DialogButton button = (DialogButton) obj;
            return super.indexOf(button);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof DialogButton) {
            DialogButton button = (DialogButton) obj;
            return super.lastIndexOf(button);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof DialogButton) {
            DialogButton button = (DialogButton) obj;
            return super.remove(button);
        }
        return false;
    }
}
