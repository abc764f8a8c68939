// Stand-in for Square's Coordinators (not served by the registry): the controller of a view,
// attached and detached with it.
package com.squareup.coordinators;

import android.view.View;

public class Coordinator {
    private boolean attached;

    /** The view was attached to its window. */
    public void attach(View view) {
    }

    /** The view was detached from its window. */
    public void detach(View view) {
    }

    public final boolean isAttached() {
        return attached;
    }

    final void setAttached(boolean attached) {
        this.attached = attached;
    }
}
