/*
 * VisibilityAdapter built with 7 whose reset depends on mode. Mode 1 casts binding to
 * IdeaFormAdapter, throwing ClassCastException for any other type, while every other mode does
 * nothing.
 */
package feedback2;

import app.search.IdeaFormAdapter;
import ui.graphics.VisibilityAdapter;

public final class DismissHandler extends VisibilityAdapter {
    public final int mode;
    public final Object binding;

    public DismissHandler(final Object obj, final int i) {
        super(7);
        this.mode = i;
        this.binding = obj;
    }

    @Override
    public final void reset() {
        switch (mode) {
            case 1:
                ((IdeaFormAdapter) binding).getClass();
                return;
            default:
                return;
        }
    }
}
